/*
 * Pull step for days: each JSON block between <json> markers becomes a day. It is saved only when
 * no local day has the same createtime, and then the labels step starts.
 */
package sync;

import com.elderex.days.database.day;
import com.elderex.days.sycn.sycnActivity;
import com.google.gson.Gson;

import org.litepal.LitePal;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Cloud days, as uploaded ("<time>ct<time><json>day<json>" each): the missing ones are saved. */
public class DaysCallback extends PullCallback {
    public DaysCallback(sycnActivity activity) {
        super(activity);
    }

    @Override
    public void store(String body) {
        // The lazy, DOTALL group spans line breaks but stops at the next marker, so each pair of
        // markers yields one day.
        Matcher m = Pattern.compile("<json>(.*?)<json>", Pattern.DOTALL).matcher(body);
        while (m.find()) {
            day cloud = new Gson().fromJson(m.group(1), day.class);
            if (LitePal.where("createtime = ?", String.valueOf(cloud.getCreateTime())).findFirst(day.class) == null) {
                // A day that came from the cloud is not queued for upload again.
                cloud.setNeed_sycn(0);
                cloud.clearSavedState(); // the row id is the other phone's
                cloud.save();
            }
        }
    }

    @Override
    public void next() {
        sycnActivity.fetchTypes(activity);
    }
}
