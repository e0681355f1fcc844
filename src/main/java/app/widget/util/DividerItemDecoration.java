/*
 * Draws the theme's listDivider drawable between RecyclerView children in a vertical or horizontal
 * list. getItemOffsets reserves space the size of the drawable at each item's bottom or right
 * edge. onDraw paints the drawable into that space for every child except the last. With no
 * drawable, no space is reserved and nothing is drawn.
 */
package app.widget.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public Drawable divider;

    public int orientation;

    /**
     * Scratch rectangle reused for each child's decorated bounds during onDraw, which avoids an
     * allocation per child.
     */
    public final Rect bounds = new Rect();

    public DividerItemDecoration(Context context, int orientation) {


        // The typed array is recycled right after reading. A theme without listDivider leaves
        // divider null, which only logs a warning here.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        if (divider == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this " +
                    "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        a.recycle();

        // Orientation must be LinearLayout.VERTICAL or HORIZONTAL. Any other value throws before
        // the field is set.
        if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;

    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == LinearLayout.VERTICAL) {
            c.save();
            final int left;
            final int right;

            // When the list clips to its padding, dividers span only the padded width and the
            // canvas is clipped to the padded area, so dividers stay off the padding. Otherwise
            // they span the full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (i == childCount - 1) {
                    // last item, skip divider
                    continue;
                }
                final View child = parent.getChildAt(i);

                parent.getDecoratedBoundsWithMargins(child, bounds);
                // The divider fills the bottom of the space added by getItemOffsets, shifted by
                // translation so it follows item animations. Example: a bounds bottom of 200, a
                // translationY of 4.4 and an intrinsic height of 2 give a divider from 202 to 204.
                final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            c.restore();
        } else {
            c.save();
            final int top;
            final int bottom;
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                c.clipRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                top = 0;
                bottom = parent.getHeight();
            }
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (i == childCount - 1) {
                    // last item, skip divider
                    continue;
                }
                final View child = parent.getChildAt(i);

                parent.getDecoratedBoundsWithMargins(child, this.bounds);
                // Same as the vertical case on the x axis: the divider ends at the child's
                // decorated right edge plus its rounded translationX.
                final int right = this.bounds.right + Math.round(child.getTranslationX());
                final int left = right - divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            c.restore();
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

}
