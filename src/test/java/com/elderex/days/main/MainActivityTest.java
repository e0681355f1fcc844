/*
 * Robolectric tests for the main screen: the first-start consent dialog, the order of saved days,
 * the effect of settings stored in MMKV, the header, tip rows and menus, label broadcasts, and the
 * gallery and history card. Each test seeds days, labels or MMKV keys and starts the activity
 * through launch(). Where rows matter, it waits with shownTitles for the list loaded on a worker
 * thread before reading the laid-out titles. Broadcasts with the "MainActivity" action and an
 * "action" code drive label and setting changes, and they take effect once the main looper is
 * idled. DayRowMenuTest's helpers find, lay out and idle, and its settle runs after each test.
 */
package com.elderex.days.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.elderex.days.database.album;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.dateCounter.dateCounterActivity;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayControll.editLabelsActivity;
import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.search.searchActivity;
import com.elderex.days.setting.SettingActivity;
import com.elderex.days.sycn.sycnActivity;
import com.elderex.days.timeLapses.SetBirthActivity;
import com.elderex.days.todayHistory.todayHistoryActivity;
import com.elderex.daysasd.R;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.actions.DialogStore;
import app.gallery.DayRowMenuTest;
import http.HttpCallbackHolder;
import http.HttpResponse;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import standin.StandInRule;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainActivityTest {
    /**
     * A JUnit class rule, set up once before the first test of the class and torn down after the
     * last.
     */
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static void saveDay(String title, long endTime, long createTime) {
        day d = new day();
        d.setTitle(title);
        d.setType("0");
        d.setEndTime(endTime);
        d.setStartTime(createTime);
        d.setCreateTime(createTime);
        d.save();
    }

    /** Turns off the today/week/month/year rows and the festival row, so that only saved days are listed. */
    private static void periodRowsOff() {
        for (String key : new String[]{"switch_day", "switch_week", "switch_month", "switch_year", "showFestival"}) {
            MMKV.defaultMMKV().encode(key, false);
        }
    }

    private static MainActivity launch() {
        // A MAIN intent with the LAUNCHER category, aimed at MainActivity by class name.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Waits for the rows loaded on the worker thread and lays the list out. */
    private static List<String> shownTitles(MainActivity activity) throws InterruptedException {
        // Waits up to 100 rounds of 20 ms (about two seconds) for listShown to be set; on timeout,
        // the list is read as it stands.
        for (int i = 0; i < 100 && !activity.listShown; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = activity.binding.recyclerView;
        // The 4000-pixel height leaves room to bind every row; rows without an R.id.title view are
        // left out of the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @After
    public void settle() throws InterruptedException {
        DayRowMenuTest.settle();
    }

    @Test
    public void firstStartAsksConsentThenListsTheSavedDays() throws InterruptedException {
        long now = System.currentTimeMillis();
        // 考试 ends in 3 days and 旅行 in 30. Both were created within the last two seconds, 考试 the
        // later of the two.
        saveDay("旅行", now + 30 * DAY, now - 2000);
        saveDay("考试", now + 3 * DAY, now - 1000);
        periodRowsOff();

        MainActivity activity = launch();
        Dialog consent = DialogStore.dialog;
        assertTrue(consent.isShowing());
        // Confirming with the box unticked must leave the dialog open.
        consent.findViewById(R.id.button_confirm).performClick();
        assertTrue("unticked box keeps the dialog", consent.isShowing());

        ((CheckBox) consent.findViewById(R.id.checkBox)).setChecked(true);
        consent.findViewById(R.id.button_confirm).performClick();
        assertFalse(consent.isShowing());
        // decodeBool defaults to true here, so reading false proves the confirm wrote "wellcome"
        // as false.
        assertFalse(MMKV.defaultMMKV().decodeBool("wellcome", true));

        List<String> titles = shownTitles(activity);
        assertEquals(2, titles.size());
        // Under the default sort, 考试 comes first.
        assertEquals("考试", titles.get(0));
        assertEquals("旅行", titles.get(1));
    }

    @Test
    public void sortDaysOneListsNewestCreatedFirst() throws InterruptedException {
        long now = System.currentTimeMillis();
        // The creation times are swapped compared with the first test: 旅行 is now the newer day
        // even though it ends later. Seeing it first shows that "sort_days" 1 orders the list by
        // creation time.
        saveDay("旅行", now + 30 * DAY, now - 1000);
        saveDay("考试", now + 3 * DAY, now - 2000);
        // Writing "wellcome" as false skips the consent dialog.
        MMKV.defaultMMKV().encode("wellcome", false);
        MMKV.defaultMMKV().encode("sort_days", 1);
        periodRowsOff();

        List<String> titles = shownTitles(launch());
        assertEquals("旅行", titles.get(0));
        assertEquals("考试", titles.get(1));
    }

    /** The day-switch, personalisation and animation settings act on the main screen. */
    @Test
    public void settingsShapeTheMainScreen() throws InterruptedException {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("wellcome", false);
        // With switch_week off, the "本周" row disappears while the today, month and year rows stay.
        mmkv.encode("switch_week", false);
        // With showOneWord off, the header layout is GONE.
        mmkv.encode("showOneWord", false);
        // With default_start off, the screen starts on the albums, which the albumOpen assertion
        // checks.
        mmkv.encode("default_start", false);
        // A cover percentage of 50 becomes a cover alpha of 0.5.
        mmkv.encode("header_cover_percent", 50);

        MainActivity activity = launch();
        List<String> titles = shownTitles(activity);
        assertTrue(titles.containsAll(List.of("今天", "本月", "今年")));
        assertFalse(titles.contains("本周"));
        assertEquals(View.GONE, activity.binding.header.layout.getVisibility());
        assertEquals(0.5f, activity.binding.cover.getAlpha(), 0.001f);
        assertTrue("start page is the albums", activity.albumOpen);

        // The setting is changed after launch and announced with action 10; once the looper idles,
        // the rebound spring is off.
        mmkv.encode("reboundAnim", false);
        activity.sendBroadcast(new Intent("MainActivity").putExtra("action", 10));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.springEnabled);
    }

    /** Today's day takes the today row; the header shows the poem API's line; tip rows lead on and hide; the menus open their screens. */
    @Test
    public void headerTipsAndMenusLeadToTheirScreens() throws InterruptedException {
        saveDay("面试", System.currentTimeMillis(), System.currentTimeMillis());
        MMKV.defaultMMKV().encode("wellcome", false);
        MainActivity activity = launch();
        shownTitles(activity);
        RecyclerView list = activity.binding.recyclerView;
        View today = DayRowMenuTest.find(list, "面试");
        // A day ending now is bound by ItemHolder.
        assertTrue(list.findContainingViewHolder(today) instanceof MainActivity.MainDayAdapter.ItemHolder);
        // Waits up to 100 idle rounds for the quote to arrive, then idles once more so the header
        // text is set.
        for (int i = 0; i < 100 && activity.quoteContent == null; i++) {
            DayRowMenuTest.idle();
        }
        DayRowMenuTest.idle();
        // The header text is the content, a newline, "--- " and the origin.
        assertEquals(activity.quoteContent + "\n--- " + activity.quoteOrigin, activity.binding.header.content.getText().toString());

        DayRowMenuTest.find(list, "功能菜单").performClick();
        // Advancing the looper clock by 200 ms lets delayed work from the click run before the
        // flag is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        DayRowMenuTest.idle();
        assertFalse(MMKV.defaultMMKV().decodeBool("showGuide", true));
        // The list is laid out afresh before each find. A long press on the "夕拾本" row, followed by
        // its confirm, clears showAlbumTips.
        DayRowMenuTest.find(DayRowMenuTest.layOut(list), "夕拾本").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        DayRowMenuTest.idle();
        assertFalse(MMKV.defaultMMKV().decodeBool("showAlbumTips", true));
        // The "登录" row leads to the settings screen.
        DayRowMenuTest.find(DayRowMenuTest.layOut(list), "登录").performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Parallel arrays: clicking buttons[i] in the navigation dialog must start
        // dialogScreens[i].
        Class<?>[] dialogScreens = {SettingActivity.class, inboxActivity.class, festivalsActivity.class, todayHistoryActivity.class};
        int[] buttons = {R.id.button1, R.id.inbox, R.id.button2, R.id.today};
        View navigation = null;
        // The loop keeps the last ImageButton child of the toolbar, which serves as the navigation
        // button.
        for (int i = 0; i < activity.binding.toolbar.getChildCount(); i++) {
            if (activity.binding.toolbar.getChildAt(i) instanceof ImageButton) {
                navigation = activity.binding.toolbar.getChildAt(i);
            }
        }
        for (int i = 0; i < buttons.length; i++) {
            // Each round clicks the navigation button again to bring up a fresh dialog before its
            // button is picked.
            navigation.performClick();
            ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
            assertEquals(dialogScreens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        Class<?>[] menuScreens = {galleryCircleActivity.class, searchActivity.class, dateCounterActivity.class,
                editLabelsActivity.class, sycnActivity.class, SetBirthActivity.class};
        // Parallel arrays: firing items[i] through performIdentifierAction with flags 0 must start
        // menuScreens[i].
        int[] items = {R.id.ic_gallery, R.id.et_search, R.id.ic_date, R.id.ic_edit, R.id.button_sycn_data, R.id.title_time};
        for (int i = 0; i < items.length; i++) {
            activity.binding.toolbar.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(menuScreens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A label shown (the day pager's refresh carries it) follows its rename; once deleted, the list shows all days again. */
    @Test
    public void shownLabelFollowsRenameAndDeletion() throws InterruptedException {
        MMKV.defaultMMKV().encode("wellcome", false);
        MainActivity activity = launch();
        // The label's createtime of 100 is the id that the rename broadcast refers to.
        box label = new box("工作", 100L);
        label.save();
        // Action 4 shows this label, and then action 0 renames id 100 to "上班"; both take effect
        // after the idle below.
        activity.sendBroadcast(new Intent("MainActivity").putExtra("box", label).putExtra("action", 4));
        activity.sendBroadcast(new Intent("MainActivity").putExtra("id", 100L).putExtra("title", "上班").putExtra("action", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上班", activity.binding.toolbar.getSubtitle().toString());

        // Action 1 deletes the shown label. The list goes back to all days, with a box create time
        // of 0 and the subtitle "所有".
        activity.sendBroadcast(new Intent("MainActivity").putExtra("box", label).putExtra("action", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.box.getCreatetime());
        assertEquals("所有", activity.binding.toolbar.getSubtitle().toString());
    }

    /** A label added in add-day's label sheet (action 3) is stored but does not switch the main list. */
    @Test
    public void labelAddedWhileAddingADayKeepsTheShownLabel() {
        MMKV.defaultMMKV().encode("wellcome", false);
        MainActivity activity = launch();
        // The action button starts add-day; the started intent is used to build that activity.
        activity.binding.actionButton.performClick();
        addDayActivity adding = Robolectric.buildActivity(addDayActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        adding.binding.labelItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_add_label).performClick();
        // The add-label button opens a second dialog for the name.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.textInputEditText_url)).setText("工作");
        name.findViewById(R.id.button_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(LitePal.where("title = ?", "工作").findFirst(box.class));
        // The label is saved, yet the main screen still shows "所有" with a box create time of 0.
        assertEquals(0, activity.box.getCreatetime());
        assertEquals("所有", activity.binding.toolbar.getSubtitle().toString());
    }

    /** The quote header opens the menu; the album button opens the gallery (shared when "albumAmin" is on); today's first event fills the history card. */
    @Test
    public void headerGalleryButtonAndHistoryCard() throws Exception {
        MMKV.defaultMMKV().encode("wellcome", false);
        MMKV.defaultMMKV().encode("albumAmin", true);
        MainActivity activity = launch();
        shownTitles(activity);

        activity.binding.header.layout.performClick();
        // The header opens the menu dialog, recognised by its R.id.today button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.today));

        activity.binding.albumButton.performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(galleryCircleActivity.class.getName(), gallery.getComponent().getClassName());
        // With "albumAmin" on, both the "loadAll" and "anim" extras are true.
        assertTrue(gallery.getBooleanExtra("loadAll", false) && gallery.getBooleanExtra("anim", false));
        // An album is saved before the result comes back, so the reload triggered by RESULT_OK has
        // one to find.
        new album().save();
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, null);
        for (int i = 0; i < 100 && activity.albums.isEmpty(); i++) {
            DayRowMenuTest.idle();
        }
        assertEquals("the albums reload when the gallery closes", 1, activity.albums.size());

        // The app's own request is answered first; then today's events are given.
        for (int i = 0; i < 250 && HttpCallbackHolder.getInstance().client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        DayRowMenuTest.idle();
        Calendar now = Calendar.getInstance();
        // %1$tm and %1$td give today's two-digit month and day, so the reply is keyed first by
        // month and then by month and day. Locale.US keeps the digits ASCII. The first event's
        // year is "1949年", and its title is wrapped in <b> tags.
        String json = String.format(Locale.US, "{\"%1$tm\":{\"%1$tm%1$td\":[{\"year\":\"1949年\",\"title\":\"<b>开国大典</b>\",\"cover\":false},"
                + "{\"year\":\"1997\",\"title\":\"香港回归\",\"cover\":false}]}}", now);
        // The request only completes the Response object; nothing is fetched.
        Response response = new Response.Builder().request(new Request.Builder().url("https://baike.example/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
        // The reply is fed straight to the history adapter's callback, with null passed as the
        // call.
        activity.historyAdapter.onResponse(null, new HttpResponse(response));
        DayRowMenuTest.idle();
        View card = ((RecyclerView) DayRowMenuTest.layOut(activity.binding.historyView)).getChildAt(0);
        DayRowMenuTest.idle();
        // The card shows the first event with its <b> tags removed.
        assertEquals("开国大典", ((TextView) card.findViewById(R.id.title_text)).getText().toString());
        // The year text is the current year minus 1949, so the "年" in "1949年" has to be dropped
        // when the year is parsed.
        assertEquals("距今" + (now.get(Calendar.YEAR) - 1949) + "年", ((TextView) card.findViewById(R.id.year_text)).getText().toString());
    }
}
