/*
 * Stand-in for PictureSelector's preview of the open folder (com.luck.picture.lib, not served by
 * Maven Central): a pager of the media the grid has loaded (extra EXTRA_MEDIA, from EXTRA_POSITION
 * on) that loads the folder's next page as the last pages come into view. Members carry the short
 * names their callers use: B whether more pages may follow, T the pager's adapter, H(activity)
 * loads the next page; a tap on a picture goes back to the grid.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.callbacks2.PreviewResultListener;
import app.days.ui.PicturePreviewAdapter;

public class PicturePreviewActivity extends Activity implements PicturePreviewAdapter.PreviewCallback {
    public static final String EXTRA_MEDIA = "com.luck.picture.lib.media";
    public static final String EXTRA_POSITION = "com.luck.picture.lib.position";
    public static final String EXTRA_BUCKET = "com.luck.picture.lib.bucket";
    public static final String EXTRA_PAGE = "com.luck.picture.lib.page";
    public static final String EXTRA_HAS_MORE = "com.luck.picture.lib.has_more";

    public boolean B;
    public PicturePreviewAdapter T;
    public ViewPager pager;
    private long bucketId;
    private int page;
    private TextView counter;

    /** Loads the next page of the folder into the pager. */
    public static void H(PicturePreviewActivity activity) {
        if (activity.B) {
            activity.page++;
            PictureSelectorActivity.loadPage(activity.bucketId, activity.page, new PreviewResultListener(activity));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bucketId = getIntent().getLongExtra(EXTRA_BUCKET, -1);
        page = getIntent().getIntExtra(EXTRA_PAGE, 1);
        B = getIntent().getBooleanExtra(EXTRA_HAS_MORE, false);
        T = new PicturePreviewAdapter(this, PictureSelectionConfig.b_3.a, this);
        List<LocalMedia> media = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_MEDIA);
        if (media != null) {
            T.items.addAll(media);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        pager = new ViewPager(this);
        pager.setAdapter(T);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter();
                if (position >= T.getCount() - 2) {
                    H(PicturePreviewActivity.this);
                }
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        counter = new TextView(this);
        counter.setTextColor(0xFFFFFFFF);
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        showCounter();
    }

    private void showCounter() {
        counter.setText((pager.getCurrentItem() + 1) + "/" + T.getCount());
    }
}
