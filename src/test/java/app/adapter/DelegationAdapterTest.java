/*
 * Robolectric tests for the delegate-based RecyclerView adapters. The first lays out a
 * three-column grid holding a header and three string items. It checks child count, span sizes,
 * binding by item index, and the positions that click and long-click listeners receive. The second
 * fills a DelegationAdapter's delegate map directly and checks which delegate decides an item's
 * view type and that an unclaimed item throws.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The delegate adapter in a RecyclerView: view types, binding, clicks and grid spans. */
@RunWith(RobolectricTestRunner.class)
public class DelegationAdapterTest {

    /**
     * Builds a delegate that claims strings starting with prefix and reports layout as its view
     * type; an empty prefix claims every item.
     */
    private static ViewTypeDelegate<String> delegate(int layout, String prefix) {
        return new ViewTypeDelegate<String>() {
            public void bindView(DelegateHolder holder, String item, int position) {
            }

            public boolean isForViewType(String item, int position) {
                return item.startsWith(prefix);
            }

            public int getViewType() {
                return layout;
            }
        };
    }

    @Test
    public void headerAndItemsShowOnAGridAndClicksReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        GridLayoutManager grid = new GridLayoutManager(activity, 3);
        list.setLayoutManager(grid);
        BaseDelegateAdapter<String> adapter = new BaseDelegateAdapter<String>(Arrays.asList("a", "b", "c"), android.R.layout.simple_list_item_1) {
            @Override
            public void onBindItem(DelegateHolder holder, String item, int position) {
                ((TextView) holder.itemView).setText(item + position);
            }
        };
        // The header takes adapter position 0, so the items "a", "b", "c" sit at adapter positions
        // 1 to 3.
        adapter.addHeaderView(new TextView(activity));
        List<String> clicks = new ArrayList<>();
        adapter.onItemClickListener = new DelegationAdapter.OnItemClickListener() {
            public void onItemClick(View v, DelegateHolder holder, int position) {
                clicks.add("click " + position);
            }

            public boolean onItemLongClick(View v, DelegateHolder holder, int position) {
                clicks.add("long " + position);
                return true;
            }
        };
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Explicit measure and layout make the RecyclerView create its children under Robolectric;
        // 600px is tall enough for the header and all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);

        assertEquals(4, list.getChildCount());
        // The header spans all three columns while an item spans one.
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(2));
        // Adapter position 2 holds "b", and its text "b1" shows onBindItem receives the item index
        // 1, not the adapter position.
        View second = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("b1", ((TextView) second).getText().toString());
        second.performClick();
        assertTrue(second.performLongClick());
        // Both listeners got 1, the item index, not adapter position 2.
        assertEquals(Arrays.asList("click 1", "long 1"), clicks);

        // With only onItemClick supplied, a long click is no longer consumed, so performLongClick
        // returns false.
        adapter.onItemClickListener = (v, holder, position) -> clicks.add("plain " + position);
        assertFalse(second.performLongClick());
    }

    @Test
    public void theFirstDelegateThatClaimsAnItemGivesItsViewType() {
        DelegationAdapter<String> adapter = new DelegationAdapter<>(Arrays.asList("x1", "y1", "z"));
        adapter.delegateManager.delegates.put(0, delegate(android.R.layout.simple_list_item_1, "x"));
        adapter.delegateManager.delegates.put(1, delegate(android.R.layout.simple_list_item_2, ""));
        // "x1" matches both delegates and the one at key 0 wins.
        assertEquals(android.R.layout.simple_list_item_1, adapter.getItemViewType(0));
        // "y1" does not start with "x", so it falls through to the catch-all delegate at key 1.
        assertEquals(android.R.layout.simple_list_item_2, adapter.getItemViewType(1));

        // Without the catch-all, "z" matches no delegate and asking for its view type must throw
        // IllegalStateException.
        adapter.delegateManager.delegates.remove(1);
        try {
            adapter.getItemViewType(2);
            throw new AssertionError("an item no delegate claims has no view type");
        } catch (IllegalStateException expected) {
        }
    }
}
