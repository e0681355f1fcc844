/*
 * Replaces the activity's media list after a folder load. Flag B is set first, then a finishing
 * activity stops the rest. Otherwise an empty result clears X's list, the list is passed to X.e,
 * and V is given offsets (0, 0) and scrolled to position 0 before s() runs.
 */
package app.callbacks2;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class FolderLoadListener extends r.e_2 {

    public final PictureSelectorActivity activity;

    public FolderLoadListener(PictureSelectorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void w(List<LocalMedia> mediaList, int currentPage, boolean isAdapterEmpty) {
        // 更新加载状态
        activity.B = isAdapterEmpty;

        // 防护：Activity 是否正在销毁
        if (activity.isFinishing()) return;

        // 空数据处理逻辑
        if (mediaList.size() == 0) {
            u8.f_2 adapter = activity.X;
            // 清空适配器数据
            if (adapter.k() > 0) adapter.d_3.clear();
        }

        // 更新适配器数据
        activity.X.e(mediaList);
        activity.V.onScrolled(0,0);

        activity.V.scrollToPosition(0);
        activity.s();
    }
}
