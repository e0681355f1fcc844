/*
 * Reacts to three events on the add-day screen and writes each result into the shared
 * addDayActivity. Pull gestures on the spring-back layout fade and move the two pull hints, and
 * past a threshold they show the stored quote and request a new one through HitokotoCallback. A
 * choice in the bottom item dialog sets the day's type, and a finished palette sets the day's two
 * colors. The handlers keep no state of their own and read and update the activity's fields
 * directly.
 */
package app.dayevents;

import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

import java.text.SimpleDateFormat;
import java.util.Objects;

import app.common.ThemeColors;
import androidx.palette.graphics.Palette;

import http.HttpCallbackHolder;

public final class AddDayActivityListener implements Palette.PaletteAsyncListener,
        com.elderex.days.dialog.OnChooseListener
        , SpringBackLayout.OnSlideListener {
    public final addDayActivity activity;

    public AddDayActivityListener(addDayActivity addDayActivity) {
        this.activity = addDayActivity;
    }

    @Override
    public void onSlide(double current, float slidePercent) {
        addDayActivity addDayActivity = this.activity;
        SimpleDateFormat simpleDateFormat = addDayActivity.DATE_FORMAT;
        Objects.requireNonNull(addDayActivity);

        // Scales the slide fraction by 5, so a slide of 0.2 already reaches offset 1, where the
        // hints are fully hidden; nothing is updated unless slidePercent is exactly 0, and an
        // offset of exactly 5 is skipped.
        float offset = (float) (current * 5.0d);
        if (slidePercent != 0.0f || offset == 5.0f) {
            return;
        }
        // Beyond offset 1 both hints are made invisible and parked at hintEndY, the sub hint
        // hintSpacing below the main one.
        if (offset > 1.0f) {
            addDayActivity.binding.pullHint.setAlpha(0.0f);
            addDayActivity.binding.pullSubHint.setAlpha(0.0f);
            addDayActivity.binding.pullHint.setY(addDayActivity.hintEndY);
            addDayActivity.binding.pullSubHint.setY(addDayActivity.hintEndY + addDayActivity.hintSpacing);
            return;
        }

        // Worked example: current 0.1 gives offset 0.5, so both hints get alpha 0.5 and sit
        // halfway through hintMoveDistance from hintStartY; Math.abs makes negative offsets move
        // the hints the same way as positive ones.
        addDayActivity.binding.pullHint.setAlpha(1.0f - offset);
        addDayActivity.binding.pullSubHint.setAlpha(addDayActivity.binding.pullHint.getAlpha());

        addDayActivity.binding.pullHint.setY(Math.abs(offset) * addDayActivity.hintMoveDistance
                + addDayActivity.hintStartY);
        addDayActivity.binding.pullSubHint.setY(addDayActivity.binding.pullHint.getY() + addDayActivity.hintSpacing);

        // Pulled far enough: show the current quote and fetch the next one
        if (!addDayActivity.quoteTriggered && addDayActivity.binding.pullHint.getAlpha() < 0.3d) {
            // Alpha below 0.3 means an offset above 0.7; the flag is set first so later slide
            // events in the same pull skip this block.
            addDayActivity.quoteTriggered = true;
            addDayActivity.binding.pullHint.performHapticFeedback(0);


            // The quote shown is the one fetched earlier; the request below only replaces
            // activity.quote for the next pull.
            addDayActivity.binding.quoteText.setText("\"" + addDayActivity.quote +
                    "\"");
            HttpCallbackHolder.getInstance().get("https://api.uixsj.cn/hitokoto/get?type=hitokoto&code=json", new HitokotoCallback(addDayActivity));
        }
        // The trigger re-arms only once alpha climbs above 0.9 (offset under 0.1), so the gap
        // between 0.3 and 0.9 stops one pull from firing repeatedly.
        if (addDayActivity.binding.pullHint.getAlpha() > 0.9d) {
            addDayActivity.quoteTriggered = false;
        }
    }

    @Override
    public void onItemChosen(int index, String content) {
        addDayActivity addDayActivity = this.activity;
        SimpleDateFormat simpleDateFormat = addDayActivity.DATE_FORMAT;
        // Dialog positions map to type codes out of order: 0 to "0", 1 to "2", 2 to "1"; any other
        // index leaves the type unchanged but the UI is still refreshed.
        if (index == 0) {
            addDayActivity.day.setType("0");
        } else if (index == 1) {
            addDayActivity.day.setType("2");
        } else if (index == 2) {
            addDayActivity.day.setType("1");
        }
        addDayActivity.updateTypeUi();
        addDayActivity.refreshImages();
    }

    @Override
    public void onGenerated(Palette color) {
        addDayActivity addDayActivity = this.activity;
        SimpleDateFormat simpleDateFormat = addDayActivity.DATE_FORMAT;
        Objects.requireNonNull(addDayActivity);
        // The first entry of the pair becomes the day's color and the second its dark color.
        int[] colorPair = ThemeColors.getColorPair(color);
        addDayActivity.day.setColor(colorPair[0]);
        addDayActivity.day.setColor_dark(colorPair[1]);
    }
}
