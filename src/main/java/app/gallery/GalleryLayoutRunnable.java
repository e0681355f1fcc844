package app.gallery;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.days.galleryCircle.GalleryCircleSpanSizeLookup;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import app.ui2.UiHelper;

public final class GalleryLayoutRunnable implements Runnable {
    public final int kind;
    public final com.elderex.days.galleryCircle.GalleryCircleHolder holder;

    public GalleryLayoutRunnable(com.elderex.days.galleryCircle.GalleryCircleHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Kind 0 only touches the FAB. Any other kind rebuilds the list for the current viewType.
        switch (kind) {
            case 0:
                ((FloatingActionButton) holder.activity.binding.fab).p();
                break;
            default:
                //变更布局样式
                int spanCount = 3;
                // viewType values other than 0, 1 and 3 leave the layout manager and adapter as
                // they were, but the steps after the switch still run.
                switch (holder.activity.viewType) {
                    // The list view uses the full width, so the side margins are reset to 0.
                    case 0:
                        galleryCircleActivity.setLoading(holder.activity, false);
                        //垂直列表布局
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) (((SpringBackLayout) holder.activity.binding.springBackLayout).getLayoutParams());
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        ((SpringBackLayout) holder.activity.binding.springBackLayout).setLayoutParams(params);

                        // A new adapter and layout manager are made on every run, replacing the
                        // previous ones.
                        holder.activity.recordListAdapter = holder.activity.new RecordListAdapter();
                        holder.activity.linearLayoutManager = new LinearLayoutManager(holder.activity);
                        ((RecyclerViewAtViewPager2) holder.activity.binding.recyclerView).setLayoutManager(holder.activity.linearLayoutManager);
                        ((RecyclerViewAtViewPager2) holder.activity.binding.recyclerView).setAdapter(holder.activity.recordListAdapter);
                        break;
                    case 1:
                        // Portrait phones get 3 columns, portrait tablets 5, and any landscape
                        // screen 6.
                        if (UiHelper.isPortrait(holder.activity)) {
                            spanCount = 3;
                            if (UiHelper.isTablet(holder.activity)) {
                                spanCount = 5;
                            }
                        } else {
                            spanCount = 6;
                        }
                        galleryCircleActivity.setLoading(holder.activity, false);
                        holder.activity.gridLayoutManager = new GridLayoutManager(holder.activity, spanCount);
                        // The lookup gets the same spanCount so that its span sizes match the
                        // grid.
                        holder.activity.gridLayoutManager.K = new GalleryCircleSpanSizeLookup(holder, spanCount);
                        params = (ConstraintLayout.LayoutParams) (((SpringBackLayout) holder.activity.binding.springBackLayout).getLayoutParams());
                        params.leftMargin = UiHelper.dpToPx(holder.activity, 16.0F);
                        params.rightMargin = UiHelper.dpToPx(holder.activity, 16.0F);
                        ((SpringBackLayout) holder.activity.binding.springBackLayout).setLayoutParams(params);

                        holder.activity.pictureAdapter = holder.activity.new PictureAdapter();
                        ((RecyclerViewAtViewPager2) holder.activity.binding.recyclerView).setLayoutManager(holder.activity.gridLayoutManager);
                        ((RecyclerViewAtViewPager2) holder.activity.binding.recyclerView).setAdapter(holder.activity.pictureAdapter);
                        break;
                    case 3:
                        galleryCircleActivity.setLoading(holder.activity, false);
                        //网格布局
                        params = (ConstraintLayout.LayoutParams) (((SpringBackLayout) holder.activity.binding.springBackLayout).getLayoutParams());
                        params.leftMargin = UiHelper.dpToPx(holder.activity, 16.0F);
                        params.rightMargin = UiHelper.dpToPx(holder.activity, 16.0F);
                        ((SpringBackLayout) holder.activity.binding.springBackLayout).setLayoutParams(params);

                        // Always 3 columns here, whatever the orientation. This adapter is not
                        // kept on the activity.
                        GridLayoutManager layoutManager = new GridLayoutManager(holder.activity, 3);
                        layoutManager.K = new GridSpanLookup(holder.activity);
                        ((RecyclerViewAtViewPager2) holder.activity.binding.recyclerView).setLayoutManager(layoutManager);
                        galleryCircleActivity.GridAdapter gridAdapter = holder.activity.new GridAdapter();
                        ((RecyclerViewAtViewPager2) holder.activity.binding.recyclerView).setAdapter(gridAdapter);
                        break;
                }
                holder.activity.updateViewType();
                holder.activity.binding.loadingView.setVisibility(View.INVISIBLE);
                // Restores a saved offset only after the new adapter is set, and records it as the
                // last offset.
                if (holder.activity.pendingScrollY != 0) {
                    ((RecyclerViewAtViewPager2) holder.activity.binding.recyclerView).scrollBy(0, holder.activity.pendingScrollY);
                    holder.activity.lastScrollY = holder.activity.pendingScrollY;
                }
                // A list of one item counts as empty too.
                if (holder.activity.dataList.size() <= 1) {
                    galleryCircleActivity.showEmptyView(holder.activity);
                }

        }
    }
}
