/*
 * Tests for dayDetailsActivity, which loads a day by its id extra and shows its title, date, cover
 * and a white-noise player. The chosen track is the MMKV key bgm, an index into musicTracks where
 * -1 means none. Track files under AppState.musicDir get media info registered with
 * ShadowMediaPlayer so they can be played. Each test pauses, stops and destroys the controller to
 * run the activity's teardown.
 */
package com.elderex.days.dayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.daysasd.R;

import com.elderex.days.database.day;
import com.tencent.mmkv.MMKV;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.litepal.LitePal;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import standin.StandInRule;
import state.AppState;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DayDetailsActivityTest {
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    /** The day given by "id" is shown with its date, and the saved white-noise choice is selected. */
    @Test
    public void showsDayAndSavedMusic() throws InterruptedException {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 3);
        day d = new day();
        d.setTitle("毕业");
        d.setType("0");
        d.setEndTime(end.getTimeInMillis());
        d.setCreateTime(System.currentTimeMillis());
        d.save();
        MMKV.defaultMMKV().encode("bgm", 2);
        // bgm 2 is expected to select 河流; MediaInfo gives a 1000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppState.musicDir + "河流.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dayDetailsActivity.class).putExtra("id", d.getId());
        ActivityController<dayDetailsActivity> controller = Robolectric.buildActivity(dayDetailsActivity.class, intent).setup();
        dayDetailsActivity activity = controller.get();

        assertEquals("毕业", activity.binding.title.getText().toString());
        // The date line is the day's target day in yyyy年MM月dd日 form.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(activity.currentDay.getTargetDay_long()),
                activity.binding.date.getText().toString());
        // The track is picked off the main thread, so this polls up to 100 × 20 ms without idling.
        for (int i = 0; i < 100 && activity.playingTrack == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("河流", activity.playingTrack.title);
        assertEquals(11, activity.musicTracks.size());
        controller.pause().stop().destroy();
    }

    /** With no track chosen the music button stays; a tapped track is stored, downloaded, then played; the cover is cropped again. */
    @Test
    public void chooseDownloadPlayAndRecrop() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.png");
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        day d = new day();
        d.setTitle("毕业");
        d.setType("0");
        // Three days ahead is 259,200,000 ms; the trailing L makes the last multiply long.
        d.setEndTime(System.currentTimeMillis() + 3 * 24 * 3600 * 1000L);
        d.setPicture(picture.getAbsolutePath());
        d.save();
        // -1 means no track is chosen, and the music button must still show.
        MMKV.defaultMMKV().encode("bgm", -1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dayDetailsActivity.class).putExtra("id", d.getId());
        ActivityController<dayDetailsActivity> controller = Robolectric.buildActivity(dayDetailsActivity.class, intent).setup();
        dayDetailsActivity activity = controller.get();
        for (int i = 0; i < 100 && activity.musicTracks == null; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.buttonMusic.getVisibility());

        // Media info is registered for the first track's local path before the tap, so the file
        // can play once downloaded.
        String track = activity.musicTracks.get(0).localPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track), new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity.binding.buttonMusic.performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_target);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Tapping the first row stores index 0 in bgm right away, before any download.
        list.getChildAt(0).findViewById(R.id.item_music).performClick();
        assertEquals(0, MMKV.defaultMMKV().decodeInt("bgm", -1));
        // Waits up to 500 × 20 ms, moving the looper clock 20 ms each time, until the downloaded
        // track is playing.
        for (int i = 0; i < 500 && activity.playingTrack == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(new File(track).length() > 0);
        assertEquals("钢琴", activity.playingTrack.title);
        assertTrue(activity.mediaPlayer.isPlaying());

        // Tapping the cover starts a crop for a result; the crop screen is never built, so the
        // test writes the PNG to the output path itself.
        activity.binding.profileImage.performClick();
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        // The returned OutputUri's path is stored as the day's path_cover_details.
        assertEquals(output.getPath(), LitePal.find(day.class, d.getId()).getPath_cover_details());
        controller.pause().stop().destroy();
    }
}
