/*
 * Keeps galleryPicturesBrowseActivity.position in step with the pager. A selected page becomes the
 * position and its record is selected. When scrolling settles to idle (state 0), the position is
 * reset to the pager's current item if they differ, without selecting it again.
 */
package gallery;

import androidx.viewpager.widget.ViewPager;

import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.myViews.NoScrollViewPager;

public class PagerChangeListener implements ViewPager.OnPageChangeListener {
    public final galleryPicturesBrowseActivity activity;

    public PagerChangeListener(galleryPicturesBrowseActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        activity.position=i;
        activity.selectRecord(activity.position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        if(i==0){
            if(((NoScrollViewPager)activity.binding.viewPager).getCurrentItem()!=activity.position){
                activity.position=((NoScrollViewPager)activity.binding.viewPager).getCurrentItem();
            }
        }
    }
}
