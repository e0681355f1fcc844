/*
 * Robolectric tests for the festival list and festival details screens. FestivalListTask builds
 * the rows off the main thread, so awaitList waits for the activity's adapter to appear or, after
 * a reload, to be replaced. The list test taps a festival row, opens the details from the Intent
 * it started, then moves the activity's calendar and reloads to check festival and solar-term
 * dates. The details tests press share and save and check the chooser Intent, a failure toast when
 * the media store keeps no file, or the image written to the share_card folder.
 */
package com.elderex.days.festivals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.daysasd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.Calendar;

import state.AppState;

import app.callbacks.CallbackAdapter;

@RunWith(RobolectricTestRunner.class)
public class FestivalsTest {

    /** Waits for FestivalListTask to hand its rows to the list. */
    private static void awaitList(festivalsActivity activity, RecyclerView.Adapter<?> old) throws InterruptedException {
        // Polls up to 200 rounds of 50 ms; passing the previous adapter as old makes the loop wait
        // for a reload's new adapter, not the one already shown.
        for (int i = 0; i < 200 && (activity.adapter == null || activity.adapter == old); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.adapter);
    }

    private static festival firstFestivalRow(festivalsActivity activity) {
        for (festival item : activity.festivals) {
            // Rows of viewtype 2 are the dated festival rows that the other asserts read names and
            // times from.
            if (item.getViewtype() == 2) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void listsComingFestivalsAndOpensDetailsOfATappedOne() throws Exception {
        ActivityController<festivalsActivity> controller = Robolectric.buildActivity(festivalsActivity.class, new Intent()).setup();
        festivalsActivity activity = controller.get();
        awaitList(activity, null);
        // The list opens with a row of viewtype 1 and then one of viewtype 3 before the festival
        // rows.
        assertEquals(1, activity.festivals.get(0).getViewtype());
        assertEquals(3, activity.festivals.get(1).getViewtype());
        festival first = firstFestivalRow(activity);
        assertNotNull(first);
        // The nearest festival reads 今天 on its day, and 还有 followed by the rest on later days.
        assertTrue(first.getTime().equals("今天") || first.getTime().startsWith("还有"));

        RecyclerView list = activity.binding.recyclerView;
        // An exact 1080 by 1920 layout creates the row views so the tapped festival's holder can
        // be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The adapter position is the festival's index in activity.festivals.
        int position = activity.festivals.indexOf(first);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(festivalDetailsActivity.class.getName(), started.getComponent().getClassName());

        festivalDetailsActivity details = Robolectric.buildActivity(festivalDetailsActivity.class, started).setup().get();
        // The details pager must open on the tapped festival's card.
        assertEquals(first.getName(), details.festivals.get(details.binding.cardPager.getCurrentItem()).getName());

        // As of 2026-01-01 the list holds the last lunar year's 腊八节 and 小年.
        RecyclerView.Adapter<?> old = activity.adapter;
        // Calendar months start at zero, so JANUARY with day 1 sets the reference date the task
        // counts from.
        activity.calendar.set(2026, Calendar.JANUARY, 1);
        // A new task rebuilds the list from the changed calendar; awaitList with old waits for the
        // adapter it hands over.
        new FestivalListTask(activity).start();
        awaitList(activity, old);
        // Each row adds its name and then its date, for example 腊八节2026年1月26日, and the whole
        // string is the failure message.
        StringBuilder shown = new StringBuilder();
        for (festival item : activity.festivals) {
            shown.append(item.getName()).append(item.getDate());
        }
        assertTrue(shown.toString(), shown.toString().contains("腊八节2026年1月26日") && shown.toString().contains("小年2026年2月11日"));

        // As of 2027-01-10, 小寒 of the leap year 2028 falls on 2028-01-06.
        old = activity.adapter;
        activity.calendar.set(2027, Calendar.JANUARY, 10);
        new FestivalListTask(activity).start();
        awaitList(activity, old);
        shown.setLength(0);
        for (festival item : activity.festivals) {
            shown.append(item.getName()).append(item.getDate());
        }
        assertTrue(shown.toString(), shown.toString().contains("小寒2028年1月6日"));
    }

    @Test
    public void solarTermFilterKeepsOnlySolarTerms() throws Exception {
        festivalsActivity activity = Robolectric.buildActivity(festivalsActivity.class, new Intent()).setup().get();
        awaitList(activity, null);
        RecyclerView.Adapter<?> old = activity.adapter;
        // Picks the entry at position 2 titled 二十四节气 through a CallbackAdapter built with the
        // activity and 10, which reloads the list.
        new CallbackAdapter(activity, 10).onItemChosen(2, "二十四节气");
        awaitList(activity, old);
        assertEquals("二十四节气", activity.binding.typeLabel.getText().toString());
        int rows = 0;
        for (festival item : activity.festivals) {
            if (item.getViewtype() == 2) {
                // Every dated row under this filter must have isFestival false.
                assertFalse(item.getName(), item.isFestival());
                assertNotEquals("除夕 is a festival", "除夕", item.getName());
                rows++;
            }
        }
        // A year holds the 24 solar terms.
        assertTrue(rows >= 23);
    }

    /** Festival details: share hands the chooser the card image that the media store took. */
    @Test
    public void detailsShareSendsTheCard() throws Exception {
        // The title extra opens the details on the festival of that name.
        festivalDetailsActivity details = Robolectric.buildActivity(festivalDetailsActivity.class, new Intent().putExtra("title", "冬至")).setup().get();
        details.findViewById(R.id.button_share).performClick();
        Intent chooser = null;
        // The assignment in the loop condition keeps the last result, so chooser holds the started
        // Intent once one appears.
        for (int i = 0; i < 100 && (chooser = shadowOf(details).getNextStartedActivity()) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share Intent as EXTRA_INTENT, and that Intent carries the card's
        // Uri as EXTRA_STREAM.
        Uri card = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // A non-null bitmap shows that the Uri leads to readable image data.
        assertNotNull(BitmapFactory.decodeStream(details.getContentResolver().openInputStream(card)));
    }

    /** Festival details: a media store that keeps no picture (insertImage gives null) ends in a message, not a crash. */
    @Test
    public void detailsShareWithoutAGalleryTells() throws Exception {
        // Registers NoGallery under the media store authority, so this test's media store calls
        // reach it.
        Robolectric.setupContentProvider(NoGallery.class, MediaStore.AUTHORITY);
        festivalDetailsActivity details = Robolectric.buildActivity(festivalDetailsActivity.class, new Intent().putExtra("title", "冬至")).setup().get();
        details.findViewById(R.id.button_share).performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 分享失败 is the message shown when the card cannot be stored for sharing.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /** Takes a row but no file, so MediaStore.Images.Media.insertImage gives null. */
    public static class NoGallery extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        /**
         * Returns a content Uri with id 1 appended, as a stored row would have, while no data is
         * kept behind it.
         */
        public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** Festival details: save draws the shown card into the gallery folder. */
    @Test
    public void detailsSaveWritesTheCard() throws Exception {
        festivalDetailsActivity details = Robolectric.buildActivity(festivalDetailsActivity.class, new Intent().putExtra("title", "冬至")).setup().get();
        assertEquals("冬至", details.festivals.get(details.binding.cardPager.getCurrentItem()).getName());
        details.findViewById(R.id.button_save).performClick();
        // The save writes into the share_card folder under AppState.rootDir.
        File dir = new File(AppState.rootDir + "share_card/");
        // Polls the folder only, up to 100 rounds of 50 ms; dir.list() is null while the folder
        // does not yet exist.
        for (int i = 0; i < 100 && (dir.list() == null || dir.list().length == 0); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, dir.list().length);
    }
}
