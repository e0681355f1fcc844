/*
 * Robolectric tests that drive the main screen's album list through its long-press menu. They
 * check the effects in the LitePal database, on disk and in started activities. launchWithAlbum
 * starts the launcher activity and creates one album; choose lays out the list, long-presses its
 * first row and clicks a menu entry by its text. type fills and confirms or cancels the input
 * dialog, and idle lets background threads and the main looper run. Since choose never runs the
 * looper, steps whose action completes later call idle before asserting.
 */
package app.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.days.database.album;
import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.daysasd.R;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.After;
import app.gallery.DayRowMenuTest;

/** Albums on the main screen (JOBS 2): each action of the album row's long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobTest {
    @After
    public void settle() throws InterruptedException {
        DayRowMenuTest.settle();
    }


    /**
     * Each round sleeps 20ms of real time for worker threads, then advances the main looper clock
     * by 100ms, about 300ms real and 1.5s looper time in total.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * A fixed 1080 by 4000 layout makes the list and dialog create their child views so they can
     * be searched and clicked.
     */
    private static View layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return root;
    }

    /** The clickable view that shows text, or null. */
    private static View find(View view, String text) {
        // A matching label is often a child of a clickable row, so it walks up to the nearest
        // ancestor with a click listener, stopping at the root; the search is depth-first in child
        // order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Long-presses the album row and picks menuItem from its menu. The looper stays still while an
     * input dialog is open: its margin listener relayouts on every frame.
     */
    private static void choose(MainActivity activity, String menuItem) {
        // The first row is the album created by launchWithAlbum.
        View row = ((ViewGroup) layOut(activity.binding.albumRecyclerView)).getChildAt(0);
        assertTrue(row.performLongClick());
        // The long press opens the menu as a dialog, and its decor view is laid out so its entries
        // exist before find searches them.
        View item = find(layOut(ShadowDialog.getLatestDialog().getWindow().getDecorView()), menuItem);
        assertNotNull(menuItem + " is offered", item);
        item.performClick();
    }

    /**
     * R.id.textInputEditText_url is the field of the text input dialog; the idle afterwards lets
     * the confirmed change be stored before callers assert.
     */
    private static void type(String text, boolean confirm) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textInputEditText_url)).setText(text);
        dialog.findViewById(confirm ? R.id.button_confirm : R.id.button_cancel).performClick();
        idle();
    }

    /**
     * Reloads the row by id, so assertions see what was persisted rather than the stale in-memory
     * copy.
     */
    private static album stored(album a) {
        return LitePal.find(album.class, a.getId());
    }

    /** Starts the launcher activity, switches to the albums (long press) and creates the album 旅行. */
    private static MainActivity launchWithAlbum() throws InterruptedException {
        // Sets the "wellcome" flag to false before the activity starts.
        MMKV.defaultMMKV().encode("wellcome", false);
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        idle();
        // The long press switches the main screen to the album list, and the action button then
        // opens the name input answered below.
        activity.binding.albumButton.performLongClick();
        activity.binding.actionButton.performClick();
        type("旅行", true);
        return activity;
    }

    @Test
    public void createRenamePinCoverHideOrganiseAndDeleteAnAlbum() throws Exception {
        MainActivity activity = launchWithAlbum();
        album saved = LitePal.where("name = ?", "旅行").findFirst(album.class);
        assertNotNull("the new album is stored", saved);
        // A newly created album is stored with need_sycn set to 1.
        assertEquals(1, saved.getNeed_sycn());

        // An empty photo file, a record pointing at it and an in-memory cover path give the rename
        // real files to move along with the folder.
        File folder = new File(saved.getAlbumsPath());
        assertTrue(folder.mkdirs());
        File photo = new File(folder, "1.jpg");
        assertTrue(photo.createNewFile());
        long now = System.currentTimeMillis();
        new record_("海", now, photo.getPath(), now, 1, saved.getCreatetime()).save();
        activity.albums.get(0).setPicture_cut(photo.getPath());
        choose(activity, "重命名");
        type("海边", true);
        assertEquals("海边", stored(saved).getName());
        assertTrue("the record's photo moved with the folder", new File(LitePal.findFirst(record_.class).getPicture()).exists());
        assertTrue("so did the cover", new File(stored(saved).getPicture_cut()).exists());

        // Once pinned, the same menu offers 取消置顶 in place of 置顶, which undoes the pin.
        choose(activity, "置顶");
        idle();
        assertTrue(stored(saved).isTop());
        choose(activity, "取消置顶");
        idle();
        assertFalse(stored(saved).isTop());

        // Three bytes are enough here because only the picked path is checked, not the image.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sea.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        choose(activity, "更换封面");
        Intent pickerStart = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), pickerStart.getComponent().getClassName());
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pickerStart).setup().get();
        // The picker's own result is fed back so it returns the chosen file to the main screen.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(picture.getPath(), stored(saved).getPicture_cut());
        choose(activity, "移除封面");
        idle();
        assertFalse(stored(saved).hasCover());

        // The path is taken before hiding so the same file can be checked after showing again.
        File nomedia = new File(stored(saved).getnomediaPath());
        choose(activity, "在手机相册隐藏");
        idle();
        assertTrue("hidden by a .nomedia file", nomedia.exists());
        choose(activity, "在手机相册显示");
        idle();
        assertFalse(nomedia.exists());

        choose(activity, "整理相册");
        idle();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(galleryCircleActivity.class.getName(), gallery.getComponent().getClassName());
        // The album travels to the gallery screen as the Serializable extra "day".
        assertEquals(saved.getCreatetime(), ((album) gallery.getSerializableExtra("day")).getCreatetime());
        // Renaming the row behind the screen's back shows whether a RESULT_OK from the gallery
        // reloads the list from the database.
        album sorted = stored(saved);
        sorted.setName("山间");
        sorted.update(sorted.getId());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, null);
        idle();
        assertEquals("the albums reload when the gallery returns", "山间", activity.albums.get(0).getName());

        // Deletion waits for the confirm button of a second dialog.
        choose(activity, "删除夕拾本");
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        idle();
        assertEquals(0, LitePal.count(album.class));
    }

    /** The cover set from the album's menu shows on its row, and again once the albums are reloaded. */
    @Test
    public void coverSetFromTheMenuShowsOnTheRow() throws Exception {
        MainActivity activity = launchWithAlbum();

        // A real 20 by 20 PNG is written so the row's image loading can decode it, unlike the
        // three-byte file in the other test.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sea.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        choose(activity, "设置封面");
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ImageView cover = null;
        // The cover loads asynchronously, so this polls up to 20 idle rounds, re-laying out the
        // list each time, until the first row's icon has a drawable.
        for (int i = 0; i < 20 && (cover == null || cover.getDrawable() == null); i++) {
            idle();
            cover = ((ViewGroup) layOut(activity.binding.albumRecyclerView)).getChildAt(0).findViewById(android.R.id.icon);
        }
        assertNotNull("the row shows the cover", cover.getDrawable());
        // Two long presses switch away from the albums and back, reloading the list before the
        // cover is checked again.
        activity.binding.albumButton.performLongClick();
        activity.binding.albumButton.performLongClick();
        idle();
        cover = ((ViewGroup) layOut(activity.binding.albumRecyclerView)).getChildAt(0).findViewById(android.R.id.icon);
        assertNotNull("the cover stays after the list is reloaded", cover.getDrawable());
    }
}
