package sync;

import com.elderex.days.database.album;
import com.elderex.days.sycn.sycnActivity;
import com.google.gson.Gson;

import org.litepal.LitePal;

/** Cloud albums (JSON each, joined by "---"): the missing ones are saved. */
public class AlbumsCallback extends PullCallback {
    public AlbumsCallback(sycnActivity activity) {
        super(activity);
    }

    @Override
    public void store(String body) {
        for (String json : body.split("---")) {
            if (json.trim().isEmpty()) {
                continue;
            }
            album cloud = new Gson().fromJson(json, album.class);
            if (LitePal.where("createtime = ?", String.valueOf(cloud.getCreatetime())).findFirst(album.class) == null) {
                cloud.clearSavedState(); // the row id is the other phone's
                cloud.save();
            }
        }
    }

    @Override
    public void next() {
        sycnActivity.fetchHeader(activity);
    }
}
