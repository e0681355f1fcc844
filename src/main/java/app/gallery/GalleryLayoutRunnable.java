/*
 * Posted work chosen by kind: kind 0 only shows the floating button, and any other kind rebuilds
 * the list for the activity's current viewType. For view types 0, 1 and 3 it hides the content,
 * sets the side margins of today, and attaches a new layout manager and adapter to title. After
 * that it refreshes the view-type icon, hides icon, restores the saved scroll offset, and shows
 * the empty view when there is at most one record.
 */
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
    public final galleryCircleActivity activity;

    public GalleryLayoutRunnable(galleryCircleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((FloatingActionButton) activity.binding.textView35).show();
                break;
            default:
                //变更布局样式
                int spanCount = 3;
                // A viewType other than 0, 1 or 3 matches no case. The list then keeps its old
                // manager and adapter, while the steps after the switch still run.
                switch (activity.viewType) {
                    case 0:
                        galleryCircleActivity.showContent(activity, false);
                        //垂直列表布局
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) (((SpringBackLayout) activity.binding.today).getLayoutParams());
                        // The list style runs edge to edge, with both side margins set to 0.
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        ((SpringBackLayout) activity.binding.today).setLayoutParams(params);

                        // Each rebuild creates a new inner adapter bound to this activity and
                        // stores it back on the activity.
                        activity.timelineAdapter = activity.new TimelineAdapter();
                        activity.linearLayoutManager = new LinearLayoutManager(activity);
                        ((RecyclerViewAtViewPager2) activity.binding.title).setLayoutManager(activity.linearLayoutManager);
                        ((RecyclerViewAtViewPager2) activity.binding.title).setAdapter(activity.timelineAdapter);
                        break;
                    case 1:
                        // The column count depends on orientation and size: a portrait phone gets
                        // 3, a portrait tablet 5, and landscape 6. A tablet held sideways takes
                        // the else branch and gets 6, because the tablet check runs only in
                        // portrait.
                        if (UiHelper.isPortrait(activity)) {
                            spanCount = 3;
                            if (UiHelper.isTablet(activity)) {
                                spanCount = 5;
                            }
                        } else {
                            spanCount = 6;
                        }
                        galleryCircleActivity.showContent(activity, false);
                        activity.gridLayoutManager = new GridLayoutManager(activity, spanCount);
                        // The span lookup gets the same spanCount as the manager, so both agree on
                        // how wide a row is.
                        activity.gridLayoutManager.setSpanSizeLookup(new GalleryCircleSpanSizeLookup(activity, spanCount));
                        params = (ConstraintLayout.LayoutParams) (((SpringBackLayout) activity.binding.today).getLayoutParams());
                        // The grid styles get 16dp side margins, converted to pixels for the
                        // current display.
                        params.leftMargin = UiHelper.dpToPx(activity, 16.0F);
                        params.rightMargin = UiHelper.dpToPx(activity, 16.0F);
                        ((SpringBackLayout) activity.binding.today).setLayoutParams(params);

                        activity.circleAdapter = activity.new CircleAdapter();
                        ((RecyclerViewAtViewPager2) activity.binding.title).setLayoutManager(activity.gridLayoutManager);
                        ((RecyclerViewAtViewPager2) activity.binding.title).setAdapter(activity.circleAdapter);
                        break;
                    case 3:
                        galleryCircleActivity.showContent(activity, false);
                        //网格布局
                        params = (ConstraintLayout.LayoutParams) (((SpringBackLayout) activity.binding.today).getLayoutParams());
                        params.leftMargin = UiHelper.dpToPx(activity, 16.0F);
                        params.rightMargin = UiHelper.dpToPx(activity, 16.0F);
                        ((SpringBackLayout) activity.binding.today).setLayoutParams(params);

                        activity.gridLayoutManager = new GridLayoutManager(activity, 3);
                        // Unlike viewType 1, the lookup here is built from the activity alone, and
                        // the adapter is kept only in a local variable rather than stored on the
                        // activity.
                        activity.gridLayoutManager.setSpanSizeLookup(new GridSpanLookup(activity));
                        ((RecyclerViewAtViewPager2) activity.binding.title).setLayoutManager(activity.gridLayoutManager);
                        galleryCircleActivity.GridAdapter gridAdapter = activity.new GridAdapter();
                        ((RecyclerViewAtViewPager2) activity.binding.title).setAdapter(gridAdapter);
                        break;
                }
                activity.updateViewTypeIcon();
                activity.binding.icon.setVisibility(View.INVISIBLE);
                // A newly set manager starts at the top, so a non-zero saved offset is replayed
                // with scrollBy. It is also copied into scrollY, which the scroll listener keeps
                // adding dy to.
                if (activity.savedScrollY != 0) {
                    ((RecyclerViewAtViewPager2) activity.binding.title).scrollBy(0, activity.savedScrollY);
                    activity.scrollY = activity.savedScrollY;
                }
                // One record or fewer counts as empty here, so a list holding a single entry still
                // shows the empty view.
                if (activity.records.size() <= 1) {
                    galleryCircleActivity.showEmptyView(activity);
                }

        }
    }
}
