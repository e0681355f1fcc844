/*
 * Tests todayHistoryActivity without the network by handing HistoryLoadCallback a hand-built
 * OkHttp Response wrapped in HttpResponse. The JSON is keyed by month, then by month plus day, and
 * holds event objects. Each event becomes an adapter row whose HTML title shows as plain text;
 * tapping it starts urlBrowseActivity with the url and title. A body that is not JSON shows the
 * error view, hides the progress bar and leaves events empty.
 */
package com.elderex.days.todayHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elderex.days.browse.urlBrowseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Locale;

import http.HttpResponse;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TodayHistoryActivityTest {

    /** Today's events are listed with plain-text titles; a tap opens the article. */
    @Test
    public void listsTodayAndOpensArticle() throws Exception {
        todayHistoryActivity activity = Robolectric.buildActivity(todayHistoryActivity.class).setup().get();
        // The request the screen makes is answered by the host; wait until it is done.
        for (int i = 0; i < 200 && activity.binding.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        Calendar now = Calendar.getInstance();
        // Two-digit keys in Locale.US; for example, March 5 gives month "03" and date "0305".
        // These must match the month and date passed to the callback.
        String month = String.format(Locale.US, "%02d", now.get(Calendar.MONTH) + 1);
        String date = month + String.format(Locale.US, "%02d", now.get(Calendar.DAY_OF_MONTH));
        // The first title wraps its text in an anchor tag; the row must show only 开国大典.
        String json = "{\"" + month + "\":{\"" + date + "\":[{\"year\":\"1949\",\"title\":\"<a href='x'>开国大典</a>\","
                + "\"link\":\"https://baike.example/1\",\"cover\":false},{\"year\":\"1997\",\"title\":\"香港回归\",\"link\":\"https://baike.example/2\",\"cover\":false}]}}";
        Response response = new Response.Builder().request(new Request.Builder().url("https://baike.example/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
        // onResponse receives a null Call. Idling the looper afterwards runs anything it posted to
        // the main thread before the assertions.
        new HistoryLoadCallback(activity, month, date).onResponse(null, new HttpResponse(response));
        ShadowLooper.idleMainLooper();

        assertEquals(activity.title, activity.binding.titleText.getText().toString());
        assertEquals(2, activity.adapter.getItemCount());
        // Measures and lays out the list so child 0 exists to read and click.
        activity.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.binding.recyclerView.layout(0, 0, 1080, 1920);
        View row = activity.binding.recyclerView.getChildAt(0);
        assertEquals("开国大典", ((TextView) row.findViewById(com.elderex.daysasd.R.id.title_text)).getText().toString());

        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), opened.getComponent().getClassName());
        // The row's link and plain-text title travel as the url and title extras.
        assertEquals("https://baike.example/1", opened.getStringExtra("url"));
        assertEquals("开国大典", opened.getStringExtra("title"));
    }

    /** An unreadable answer shows the retry view instead of a list. */
    @Test
    public void badAnswerShowsRetry() throws Exception {
        todayHistoryActivity activity = Robolectric.buildActivity(todayHistoryActivity.class).setup().get();
        Response response = new Response.Builder().request(new Request.Builder().url("https://baike.example/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("text/html"), "<html>busy</html>")).build();
        // The month and date do not matter here, because the body is not JSON.
        new HistoryLoadCallback(activity, "01", "0101").onResponse(null, new HttpResponse(response));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.binding.errorView.root.getVisibility());
        assertNotEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        assertTrue(activity.events.isEmpty());
    }
}
