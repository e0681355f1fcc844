/*
 * Stand-in for PictureSelector's WeChat-look preview (com.luck.picture.lib, not served by Maven
 * Central): the preview of PicturePreviewActivity with a strip of the ticked items under it
 * (extra EXTRA_SELECTED); a tap on a thumbnail turns the pager to that item. It previews the ticked
 * items themselves (extra EXTRA_SELECTION) or, in the WeChat look, the open folder. Members carry
 * the short names their callers use: M the pager, c0 the kind of media the pager holds (null: all),
 * W(type, kind) whether media of that type are of that kind, Q whether the pager holds the ticked
 * items, b0 whether folder positions count a camera cell first (the stand-in shows none).
 */
package com.luck.picture.lib;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.days.ui.WeChatPreviewAdapter;
import callbacks.PreviewCallback;

public class PictureSelectorPreviewWeChatStyleActivity extends PicturePreviewActivity {
    public static final String EXTRA_SELECTED = "com.luck.picture.lib.selected";
    public static final String EXTRA_SELECTION = "com.luck.picture.lib.selection";

    public ViewPager M;
    public String c0;
    public boolean Q;
    public boolean b0;
    public WeChatPreviewAdapter strip;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        M = pager;
        Q = getIntent().getBooleanExtra(EXTRA_SELECTION, false);
        int mode = PictureSelectionConfig.b_3.a.chooseMode;
        c0 = mode == 1 ? "image" : mode == 2 ? "video" : mode == 3 ? "audio" : null;
        strip = new WeChatPreviewAdapter(PictureSelectionConfig.b_3.a);
        List<LocalMedia> ticked = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_SELECTED);
        if (ticked != null) {
            strip.items = ticked;
        }
        strip.listener = new PreviewCallback(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        list.setAdapter(strip);
        ((FrameLayout) pager.getParent()).addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markShown();
            }
        });
        markShown();
    }

    /** Frames the thumbnail of the item the pager shows. */
    private void markShown() {
        LocalMedia shown = T.getItem(pager.getCurrentItem());
        for (LocalMedia media : strip.items) {
            media.checked = shown != null && media.path.equals(shown.path);
        }
        strip.notifyDataSetChanged();
    }

    public boolean W(String mimeType, String kind) {
        return kind == null || (mimeType != null && mimeType.startsWith(kind));
    }
}
