/*
 * Final pull step: each <json> block becomes a record_, saved only when no local record has the
 * same createtime. next() then posts RecordStatusRunnable kind 1 to finish the pull.
 */
package sync;

import com.elderex.days.database.record_;
import com.elderex.days.sycn.sycnActivity;
import com.google.gson.Gson;

import org.litepal.LitePal;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Cloud records ("<time>ct<time><json>record<json>" each): the missing ones are saved; the pull ends. */
public class RecordsCallback extends PullCallback {
    public RecordsCallback(sycnActivity activity) {
        super(activity);
    }

    @Override
    public void store(String body) {
        Matcher m = Pattern.compile("<json>(.*?)<json>", Pattern.DOTALL).matcher(body);
        while (m.find()) {
            record_ cloud = new Gson().fromJson(m.group(1), record_.class);
            if (LitePal.where("createtime = ?", String.valueOf(cloud.getCreateTime())).findFirst(record_.class) == null) {
                // A record that came from the cloud is not queued for upload again.
                cloud.setNeedSycn(0);
                cloud.clearSavedState(); // the row id is the other phone's
                cloud.save();
            }
        }
    }

    @Override
    public void next() {
        // This also runs when the reply was empty or "failed", because onResponse calls next()
        // either way.
        activity.handler.post(new RecordStatusRunnable(activity, 1));
    }
}
