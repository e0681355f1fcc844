/*
 * Appends one more page of media to the picker's list while the activity is alive. When the third
 * argument is true, M is hidden and a non-empty page is added to X.h() with a range-insert notice,
 * while an empty page calls O(). A page under 10 items also calls V.onScrolled. When the argument
 * is false and X.l() holds, an empty-state text and icon are shown through T.
 */
package app.callbacks2;

import android.view.View;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.daysasd.R;

import java.util.List;

public class PageLoadListener extends r.e_2 {

    public final PictureSelectorActivity activity;
    /**
     * Only compared with -1: -1 selects R.string.picture_empty, and any other value, 0 included,
     * selects R.string.picture_data_null.
     */
    public final long emptyCode;

    public PageLoadListener(PictureSelectorActivity pictureSelectorActivity, long emptyCount) {
        super();
        // 依赖注入：通过构造函数传入外部对象和控制参数
        this.activity = pictureSelectorActivity;
        emptyCode = emptyCount;
    }

    @Override
    public void w(List<LocalMedia> mediaList,
                  int currentPage,
                  boolean isAdapterEmpty) {
        if (!activity.isFinishing()) {
            // 更新加载状态标志位
            activity.B = isAdapterEmpty;

            //获取中是否有文件
            if (isAdapterEmpty) {
                // 视图可见时将其隐藏
                if (activity.M.getVisibility() == View.VISIBLE) {
                    activity.M.setVisibility(View.GONE);
                }

                final int loadedSize = mediaList.size();
                if (loadedSize > 0) {

                    // 记录当前列表大小用于差异更新
                    final int oldSize = activity.X.k();
                    // 批量追加新数据（保持与原有列表合并）
                    activity.X.h().addAll(mediaList);
                    // 获取合并后的总数
                    final int totalSize = activity.X.getItemCount();
                    // 通知适配器仅更新变化范围
                    activity.X.notifyItemRangeInserted(totalSize - loadedSize, loadedSize);
                } else {
                    // A page with no items does not touch X's list; O() is called instead.
                    activity.O();
                }

                // 本次加载少于 10 条时按当前滚动位置再次触发
                if (loadedSize < 10) {
                    // A page with fewer than 10 items, including an empty one, calls V.onScrolled with the
                    // current scroll offsets.
                    activity.V.onScrolled(activity.V.getScrollX(),activity.V.getScrollY());
                }
            } else {

                //提示无数据
                if (activity.X.l()) {
                    // 根据 emptyCode 选择不同的文本提示
                    String empty = activity.getString(emptyCode == -1 ?
                            R.string.picture_empty : R.string.picture_data_null);
                    activity.T(empty, R.drawable.picture_icon_no_data);
                }
            }
        }
    }
}
