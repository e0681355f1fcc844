/*
 * Pull step for labels: each title and createtime pair found by the pattern becomes a box unless
 * one with that createtime exists. The whole reply is then kept under "types" in MMKV, and the
 * albums step starts.
 */
package sync;

import com.elderex.days.database.box;
import com.elderex.days.sycn.sycnActivity;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Cloud labels ("<title>t<title><createtime>ct<createtime>" each): the missing ones are saved. */
public class TypesCallback extends PullCallback {
    public TypesCallback(sycnActivity activity) {
        super(activity);
    }

    @Override
    public void store(String body) {
        // Only integer createtimes, possibly negative, match; a pair holding anything else is
        // skipped.
        Matcher m = Pattern.compile("<title>(.*?)<title><createtime>(-?\\d+)<createtime>").matcher(body);
        while (m.find()) {
            if (LitePal.where("createtime = ?", m.group(2)).findFirst(box.class) == null) {
                new box(m.group(1), Long.parseLong(m.group(2))).save();
            }
        }
        MMKV.defaultMMKV().encode("types", body);
    }

    @Override
    public void next() {
        sycnActivity.fetchAlbums(activity);
    }
}
