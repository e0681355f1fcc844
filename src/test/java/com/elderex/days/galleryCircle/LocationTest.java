/*
 * Robolectric tests for the place picker and the place search screens, run against an HTTP server
 * that each test starts on a free local port. placeServer answers keyword and page queries from a
 * fixed list of names, 20 to a page, and logs every query string into the shared requests list.
 * fortyNinePlaces builds such a server over 49 names, points the "days.places" system property at
 * it and empties the log. The tests build activities, poll the main looper until the adapter
 * reaches an expected size, then check the item counts, the number of requests and the result
 * handed back. Every test that starts a server stops it and clears the property in finally, so no
 * port or property carries over to the next test.
 */
package com.elderex.days.galleryCircle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.location.locationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.listeners2.LocationItem;
import com.elderex.days.galleryCircle.location.SearchLocationActivity;
import com.sun.net.httpserver.HttpServer;

import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import android.Manifest;

import app.listeners2.LocationLoadMoreListener;
import app.listeners2.SearchLoadMoreListener;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /** The place list opens with the record's present place; tapping a place hands it back with 101. */
    @Test
    public void pickingAPlaceReturnsIt() {
        // The record already has a place, at longitude 120.15 and latitude 30.25, and the picker
        // is expected to offer it as a row.
        record_ record = new record_();
        record.setHasLocation_db(1);
        record.setLocation("杭州·西湖");
        record.setLongitude(120.15);
        record.setLatitude(30.25);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), locationActivity.class).putExtra("record", record);
        locationActivity activity = Robolectric.buildActivity(locationActivity.class, intent).setup().get();

        RecyclerView list = activity.binding.recyclerView;
        // Measuring and laying out the list at a fixed 1080 by 1920 makes RecyclerView bind its
        // visible rows; without a layout, findViewHolderForAdapterPosition would find no holder to
        // click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the "不显示位置" choice, so the record's own place sits at position 1.
        assertEquals("不显示位置", activity.adapter.items.get(0).name);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(101, shadowOf(activity).getResultCode());
        LocationItem picked = (LocationItem) shadowOf(activity).getResultIntent().getSerializableExtra("location");
        assertEquals("杭州·西湖", picked.name);
        // The coordinates come back as longitude then latitude, joined by a comma, in the same
        // order they were set on the record above.
        assertEquals("120.15,30.25", picked.coordinates);
    }

    /** The queries the place search service was asked. */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    /**
     * A place search service on this machine: the places whose name holds the keywords, 20 a page,
     * as {count, pois}.
     */
    private static HttpServer placeServer(String... names) throws Exception {
        // Port 0 lets the system choose a free port, which the tests read back through
        // getAddress().getPort(); a backlog of 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler at the root path answers every path, so the "/v3/place/around" path in the
        // tests' URLs needs no context of its own.
        server.createContext("/", exchange -> {
            Uri uri = Uri.parse(exchange.getRequestURI().toString());
            // The server adds to this list on its own thread while the test thread reads it, hence
            // the copy-on-write list. The raw query string keeps every parameter, offset included.
            requests.add(uri.getQuery());
            String keywords = uri.getQueryParameter("keywords");
            String page = uri.getQueryParameter("page");
            // Pages are 1-based and 20 long. Page 2 gives from = 20, so matches 20 to 39 are sent;
            // with no page parameter, the first 20 are sent.
            int from = (page == null ? 0 : Integer.parseInt(page) - 1) * 20;
            StringBuilder pois = new StringBuilder();
            int count = 0;
            for (String name : names) {
                // With no keywords parameter, every name matches. Otherwise a plain substring test
                // picks the names, so "西" matches "西湖" and "西溪湿地" but not "灵隐寺".
                if (keywords != null && !name.contains(keywords)) {
                    continue;
                }
                if (count >= from && count < from + 20) {
                    pois.append(pois.length() == 0 ? "" : ",").append("{\"name\":\"").append(name)
                            .append("\",\"location\":\"120.1,30.2\",\"address\":\"路1号\",\"pname\":\"浙江省\",\"cityname\":\"杭州市\",\"adname\":\"西湖区\"}");
                }
                // count goes up for every match, not only those on the page, so it reports the
                // total. For example, 30 matches asked for page 2 send 10 pois with count 30.
                count++;
            }
            // count is written as a JSON string, not as a number.
            byte[] body = ("{\"count\":\"" + count + "\",\"pois\":[" + pois + "]}").getBytes(StandardCharsets.UTF_8);
            // The length given is the byte length, not the character count, so the fixed
            // Content-Length stays correct for the multi-byte names.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Typing in the place search lists the matching places from the search service. */
    @Test
    public void searchListsMatchingPlaces() throws Exception {
        // Two of the three names contain "西", so the search should list exactly two places.
        HttpServer server = placeServer("西湖", "西溪湿地", "灵隐寺");
        try {
            // The activity receives the service URL and page 1 directly through its intent extras,
            // so this test needs no system property.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v3/place/around?offset=20";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchLocationActivity.class)
                    .putExtra("url", url).putExtra("page", 1);
            SearchLocationActivity activity = Robolectric.buildActivity(SearchLocationActivity.class, intent).setup().get();

            ((EditText) activity.binding.editSearch).setText("西");
            // The reply arrives on another thread. Polling every 30 ms for up to 200 rounds (about
            // six seconds) while idling the main looper lets the posted results reach the adapter,
            // and the loop stops as soon as two items are there.
            for (int i = 0; i < 200 && activity.adapter.items.size() < 2; i++) {
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(2, activity.adapter.items.size());
            assertEquals("西湖", activity.adapter.items.get(0).name);
            // The city comes from the pois' "cityname" field.
            assertEquals("杭州市", activity.adapter.items.get(1).city);
            // totalCount follows the reply's "count" field, the number of all matches rather than
            // the items on one page.
            assertEquals(2, activity.totalCount);
        } finally {
            // Stopping with a zero delay frees the port at once, even when an assertion above has
            // failed.
            server.stop(0);
        }
    }

    /**
     * Polls the same way as the search test: up to 200 rounds of a 30 ms sleep and a main-looper
     * idle. It returns quietly when time runs out, leaving the assertions that follow to fail if
     * the state was never reached.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 49 places, 30 of them cafés and 25 of them with 茶 in the name. */
    private static HttpServer fortyNinePlaces() throws Exception {
        String[] names = new String[49];
        for (int i = 0; i < names.length; i++) {
            // Indexes 0 to 29 are "咖啡" names and 30 to 48 are "书店" names. From index 24 on, "茶" is
            // added, so indexes 24 to 48 give 25 names with "茶", and indexes 24 to 29 hold both
            // words.
            names[i] = (i < 30 ? "咖啡" : "书店") + (i >= 24 ? "茶" : "") + i;
        }
        HttpServer server = placeServer(names);
        // The URL carries no page parameter; each test clears the "days.places" property again in
        // its finally block.
        System.setProperty("days.places", "http://127.0.0.1:" + server.getAddress().getPort() + "/v3/place/around?offset=20");
        // Both location permissions are granted up front, before any nearby lookup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // requests is static and shared by every test, so it is emptied here to count only the
        // queries the current test causes.
        requests.clear();
        return server;
    }

    /** The nearby list pages to its end, then says 没有更多了 and asks for no empty page. */
    @Test
    public void nearbyPagingEnds() throws Exception {
        HttpServer server = fortyNinePlaces();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), locationActivity.class).putExtra("record", new record_());
            locationActivity activity = Robolectric.buildActivity(locationActivity.class, intent).setup().get();
            // The listener is built by hand and loadMore is called directly, instead of scrolling
            // the list to its end.
            LocationLoadMoreListener more = new LocationLoadMoreListener(activity);
            // The adapter holds one row more than the places loaded: 1 + 20 = 21 after page 1, 41
            // after page 2, and 50 after page 3 brings in the last 9 of the 49. The loadMore that
            // runs after 50 is reached finds nothing left and should send no request.
            for (int size : new int[]{21, 41, 50}) {
                idleUntil(() -> activity.adapter.items.size() == size);
                more.loadMore();
            }
            // Lets any request that the last loadMore might have started run and be logged before
            // the checks.
            shadowOf(Looper.getMainLooper()).idle();

            // Three pages cover 49 places at 20 a page, so a fourth query for an empty page must
            // not appear.
            assertEquals(3, requests.size());
            // loadState 3 is the adapter state this test checks for once the list has run out.
            assertEquals(3, activity.adapter.loadState);
        } finally {
            server.stop(0);
            System.clearProperty("days.places");
        }
    }

    /** Back from the location settings the places are looked up again and listed once, not twice. */
    @Test
    public void locatingAgainListsThePlacesOnce() throws Exception {
        HttpServer server = fortyNinePlaces();
        try {
            org.robolectric.android.controller.ActivityController<locationActivity> controller = Robolectric.buildActivity(locationActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), locationActivity.class).putExtra("record", new record_())).setup();
            locationActivity activity = controller.get();
            // 21 rows: the leading row plus the first page of 20.
            idleUntil(() -> activity.adapter.items.size() == 21);
            // Marks that the location settings were opened, so the resume below runs the lookup
            // again.
            activity.openedLocationSettings = true;
            // Pausing and then resuming the same activity acts out the return from the settings
            // screen.
            controller.pause().resume();
            // Waits for a doubled list; when the first page is cleared before the lookup it never
            // comes, and the wait ends at its limit.
            idleUntil(() -> requests.size() == 2 && activity.adapter.items.size() == 41);
            // The list still holds 21 rows, so the second lookup replaced the first page instead
            // of adding to it.
            assertEquals(21, activity.adapter.items.size());
        } finally {
            server.stop(0);
            System.clearProperty("days.places");
        }
    }

    /** The search opened after the nearby list has paged asks for page 1 of the keyword, and again for a new keyword. */
    @Test
    public void searchAfterPagingStartsAtPageOne() throws Exception {
        HttpServer server = fortyNinePlaces();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), locationActivity.class).putExtra("record", new record_());
            locationActivity nearby = Robolectric.buildActivity(locationActivity.class, intent).setup().get();
            idleUntil(() -> nearby.adapter.items.size() == 21);
            // Pages the nearby list to page 2 (41 rows), so the search screen started next could
            // wrongly inherit a page past 1.
            new LocationLoadMoreListener(nearby).loadMore();
            idleUntil(() -> nearby.adapter.items.size() == 41);
            // Clicking the search box starts the search screen; the test takes that intent from
            // the shadow and builds the activity from it.
            nearby.binding.editSearch.performClick();

            Intent search = shadowOf(nearby).getNextStartedActivity();
            SearchLocationActivity activity = Robolectric.buildActivity(SearchLocationActivity.class, search).setup().get();
            ((EditText) activity.binding.editSearch).setText("咖啡");
            // 30 names contain "咖啡", and page 1 gives 20 of them. Had the search asked for page 2
            // or page 3, the reply would hold 10 places or none, and this wait would end short of
            // 20.
            idleUntil(() -> activity.adapter.items.size() == 20);
            assertEquals(20, activity.adapter.items.size());
            new SearchLoadMoreListener(activity).loadMore();
            // Page 2 adds the remaining 10 of the 30.
            idleUntil(() -> activity.adapter.items.size() == 30);

            ((EditText) activity.binding.editSearch).setText("茶");
            // The list held 30 "咖啡" rows. Waiting for 20 rows whose first contains "茶" makes sure
            // page 1 of the new keyword has replaced them, not merely that some list of 20 is
            // showing.
            idleUntil(() -> activity.adapter.items.size() == 20 && activity.adapter.items.get(0).name.contains("茶"));
            new SearchLoadMoreListener(activity).loadMore();
            // There are 25 "茶" names: 20 on page 1 and 5 on page 2, which shows the new keyword
            // started again at page 1.
            idleUntil(() -> activity.adapter.items.size() == 25);
            assertEquals(25, activity.adapter.items.size());
        } finally {
            server.stop(0);
            System.clearProperty("days.places");
        }
    }
}
