package picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.daysasd.R;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorPreviewWeChatStyleActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.callbacks2.PictureSelectorBuilder;

@RunWith(RobolectricTestRunner.class)
public class PickerFlowTest {
    private final List<LocalMedia> picked = new ArrayList<>();
    private boolean cancelled;

    /** Opens the picker as the app does (several items, up to 50) and answers the system picker with uris. */
    private PictureSelectorActivity pick(List<Uri> uris) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new PictureSelectorBuilder(PictureSelector.create(caller), 1).setMaxSelectNum(50).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                picked.addAll(result);
            }

            @Override
            public void onCancel() {
                cancelled = true;
            }
        });
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        ClipData clip = ClipData.newRawUri("", uris.get(0));
        for (Uri uri : uris.subList(1, uris.size())) {
            clip.addItem(new ClipData.Item(uri));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private static Uri picture(String folder, int n) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder);
        dir.mkdirs();
        File file = new File(dir, "p" + n + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(n);
        }
        return Uri.fromFile(file);
    }

    private static View bound(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, ViewGroup parent, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Picks from two folders: the grid pages them in, the folder list splits them, previews page on, 完成 hands back the ticked ones. */
    @Test
    public void severalPicksAreShownByFolderPagedAndHandedBack() throws Exception {
        List<Uri> uris = new ArrayList<>();
        for (int i = 0; i < 45; i++) {
            uris.add(picture(i < 30 ? "Camera" : "Screenshots", i));
        }
        PictureSelectorActivity picker = pick(uris);

        // The first page and the one the grid preloads as its end comes into view; more may follow.
        assertEquals(40, picker.X.getItemCount());
        assertTrue(picker.B);

        // A preview from the grid holds what it has loaded and loads the rest as its end is reached.
        picker.preview(0);
        PicturePreviewActivity preview = Robolectric.buildActivity(PicturePreviewActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        assertEquals(40, preview.T.getCount());
        preview.pager.setCurrentItem(39, false);
        assertEquals(45, preview.T.getCount());

        // The folder list: all, then each folder the pictures came from, with their counts.
        ViewGroup bar = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        bar = (ViewGroup) bar.getChildAt(0);
        ((TextView) bar.getChildAt(0)).performClick();
        FolderPopupWindow folders = (FolderPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(folders.isShowing());
        RecyclerView list = folders.getContentView().findViewById(R.id.folder_list);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = list.getAdapter();
        assertEquals(3, rows.getItemCount());
        assertEquals("全部(45)", ((TextView) ((ViewGroup) bound(rows, list, 0)).getChildAt(1)).getText().toString());
        View screenshots = bound(rows, list, 2);
        assertEquals("Screenshots(15)", ((TextView) ((ViewGroup) screenshots).getChildAt(1)).getText().toString());
        screenshots.performClick();
        assertFalse(folders.isShowing());
        assertEquals("Screenshots", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals(15, picker.X.getItemCount());

        // Untick the first screenshot; 预览 shows the ticked ones over a strip whose thumbnails turn the pager.
        FrameLayout cell = (FrameLayout) bound(picker.X, picker.V, 0);
        cell.getChildAt(1).performClick();
        bar.getChildAt(3).performClick();
        PictureSelectorPreviewWeChatStyleActivity ticked = Robolectric.buildActivity(PictureSelectorPreviewWeChatStyleActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(44, ticked.T.getCount());
        RecyclerView strip = (RecyclerView) ((ViewGroup) ticked.M.getParent()).getChildAt(2);
        strip.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, ticked.M.getCurrentItem());
        assertTrue(ticked.strip.getItem(3).checked);

        // 完成: the ticked ones come back in pick order.
        bar.getChildAt(4).performClick();
        assertEquals(44, picked.size());
        assertEquals(uris.get(0).getPath(), picked.get(0).path);
        assertFalse(picked.contains(picker.X.h().get(0)));
        assertTrue(picker.isFinishing());
    }

    /** A pick of which nothing can be read is refused with a message; confirming it cancels the pick. */
    @Test
    public void unreadablePickIsRefusedAndCancelled() throws Exception {
        List<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(new File("/nonexistent/a.png")));
        uris.add(Uri.fromFile(new File("/nonexistent/b.png")));
        PictureSelectorActivity picker = pick(uris);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((e9.b_2) ShadowDialog.getLatestDialog()).confirm.performClick();
        assertTrue(cancelled);
        assertTrue(picked.isEmpty());
        assertTrue(picker.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
