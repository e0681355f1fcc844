/*
 * Tests for editLabelsActivity, which lists box rows in the order kept in the MMKV key label_list
 * and syncs labels with the app server. open waits until the adapter exists. post sends a body
 * through HttpCallbackHolder and blocks for the reply, so a test can seed and read server state.
 * Renaming is checked both by focus loss, which saves in the background, and by the Done key,
 * which saves before returning.
 */
package com.elderex.days.dayControll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.tencent.mmkv.MMKV;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.elderex.daysasd.R;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import http.HttpCall;
import http.HttpCallbackHolder;
import http.HttpResponse;
import standin.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class EditLabelsActivityTest {
    /**
     * Applied once around all tests in the class, so the server answers every call made below.
     */
    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    /** Posts to the app server as the app does and answers the reply's body. */
    private static String post(String path, String body) throws Exception {
        // The future turns the callback into a blocking call: a failure makes get throw, a
        // response completes it with the body, and get gives up after 10 seconds.
        CompletableFuture<String> answer = new CompletableFuture<>();
        HttpCallbackHolder.getInstance().post("http://203.0.113.10:9090/days/user/" + path, body, new HttpCallbackHolder.HttpCallback() {
            @Override
            public void onFailure(HttpCall call, IOException e) {
                answer.completeExceptionally(e);
            }

            @Override
            public void onResponse(HttpCall call, HttpResponse response) {
                answer.complete(response.body.string());
            }
        });
        return answer.get(10, TimeUnit.SECONDS);
    }

    private static editLabelsActivity open() throws InterruptedException {
        editLabelsActivity activity = Robolectric.buildActivity(editLabelsActivity.class).setup().get();
        // Polls up to 100 × 20 ms, idling the main looper, until the adapter is set.
        for (int i = 0; i < 100 && activity.adapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** Labels come in the stored order; a drag stores the new one; the add button saves a label. */
    @Test
    public void orderDragAndAdd() throws InterruptedException {
        new box("工作", 100L).save();
        new box("生活", 200L).save();
        // The order string lists each label's second constructor value followed by -/, in display
        // order; 200-/100-/ puts 生活 first although it was saved second.
        MMKV.defaultMMKV().encode("label_list", "200-/100-/");

        editLabelsActivity activity = open();
        assertEquals("生活", activity.adapter.labels.get(0).getTitle());
        assertEquals("工作", activity.adapter.labels.get(1).getTitle());

        // Moving row 0 to row 1 swaps the two and rewrites the stored order string at once.
        activity.adapter.onItemMove(0, 1);
        assertEquals("100-/200-/", MMKV.defaultMMKV().decodeString("label_list"));

        // On this screen backButton adds a label titled 新标签, bringing the list to 3.
        activity.binding.backButton.performClick();
        assertNotNull(LitePal.where("title = ?", "新标签").findFirst(box.class));
        assertEquals(3, activity.adapter.labels.size());
    }

    /** Renaming a label (focus leaves its field) renames it on the days filed under it. */
    @Test
    public void renameReachesDays() throws InterruptedException {
        box label = new box("工作", 100L);
        label.save();
        day d = new day();
        d.setTitle("开会");
        d.setLabel(100L);
        d.setLabel_str("工作");
        d.save();

        editLabelsActivity activity = open();
        editLabelsActivity.LabelAdapter.LabelViewHolder holder = (editLabelsActivity.LabelAdapter.LabelViewHolder)
                activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        holder.title.setText("公司");
        // The focus listener is called directly, as if focus left the field; it starts the rename,
        // during which adapter.editing is true.
        holder.title.getOnFocusChangeListener().onFocusChange(holder.title, false);

        // Waits up to 100 × 20 ms for editing to clear; by then the box and the day filed under it
        // both carry the new title.
        for (int i = 0; i < 100 && activity.adapter.editing; i++) {
            Thread.sleep(20);
        }
        assertEquals("公司", LitePal.find(box.class, label.getId()).getTitle());
        assertEquals("公司", LitePal.find(day.class, d.getId()).getLabel_str());
    }

    /** Removing a label asks first, then drops it from the list, the database and the server. */
    @Test
    public void deleteReachesServer() throws Exception {
        // The uid in MMKV is the user the server calls below are made for.
        MMKV.defaultMMKV().encode("uid", "u1");
        box label = new box("旧标签", 300L);
        label.save();
        // Seeds the server with the label; its title and createtime are each enclosed by a pair of
        // tags in the json field.
        post("postTypes", "(uid,u1)%%(json,<title>旧标签<title><createtime>300<createtime>)");

        editLabelsActivity activity = open();
        ((editLabelsActivity.LabelAdapter.LabelViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(0)).more.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.adapter.labels.size());
        assertNull(LitePal.find(box.class, label.getId()));
        // The server side of the delete may finish later, so getTypes is asked again every 20 ms,
        // up to 100 times, until its body is empty.
        String types = post("getTypes", "(uid,u1)");
        for (int i = 0; i < 100 && !types.isEmpty(); i++) {
            Thread.sleep(20);
            types = post("getTypes", "(uid,u1)");
        }
        assertEquals("", types);
    }

    /** A name typed and closed with the keyboard's Done key is saved. */
    @Test
    public void doneKeySavesTheName() throws InterruptedException {
        box label = new box("工作", 100L);
        label.save();
        editLabelsActivity activity = open();
        editLabelsActivity.LabelAdapter.LabelViewHolder holder = (editLabelsActivity.LabelAdapter.LabelViewHolder)
                activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        holder.title.setText("公司");
        // Unlike the focus case, the assertion follows at once, so the Done key must save before
        // onEditorAction returns.
        holder.title.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("公司", LitePal.find(box.class, label.getId()).getTitle());
    }
}
