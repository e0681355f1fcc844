/*
 * A single-line TextView that animates a switch between two strings held in an EvaporateState,
 * drawing each character itself from a progress value. Characters listed in the state's moves
 * slide from their slot in oldText to their slot in newText during the first half of the run. The
 * remaining newText characters fade out while rising by offsetY. The remaining oldText characters
 * fade in one after another while rising from offsetY below the baseline. A ValueAnimator with
 * listeners built around the state drives the animation, setProgress stores the progress and
 * triggers a redraw, and onDraw renders the current frame.
 */
package com.elderex.days.myViews.textview;

import evaporate.EvaporateAnimatorListener;
import evaporate.EvaporateState;

import anim.ArgbUpdateListener;

import utils.FileUtils;

import app.callbacks.TextAnimationRunnable;

import textanim.AnimationListener;
import textanim.BaseTextView;
import textanim.CharMove;
import textanim.EvaporateBase;
import textanim.LayoutChangeListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class EvaporateTextView extends BaseTextView {
    public EvaporateState state;

    /**
     * Builds the shared state and connects the view, paints, layout listener and animator to it.
     * The paint uses flag 1 (Paint.ANTI_ALIAS_FLAG), and fadePaint starts as a copy of it.
     */
    public EvaporateTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        EvaporateState evaporateState = new EvaporateState();
        this.state = evaporateState;
        evaporateState.view = this;
        evaporateState.newText = "";
        // Starts with the XML text as oldText, an empty newText and progress 1, so the first drawn
        // frame is the finished state.
        evaporateState.oldText = getText();
        evaporateState.progress = 1.0f;
        evaporateState.paint = new TextPaint(1);
        evaporateState.fadePaint = new TextPaint(evaporateState.paint);
        evaporateState.view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(evaporateState));
        evaporateState.prepare();
        (evaporateState.animator = new ValueAnimator()).setInterpolator(new AccelerateDecelerateInterpolator());
        evaporateState.animator.addListener(new EvaporateAnimatorListener(evaporateState));
        evaporateState.animator.addUpdateListener(new ArgbUpdateListener(evaporateState, 5));
        // Total duration: each character lasts charLength and each next one starts charLength/pace
        // later. For example, charLength 400, pace 20 and 5 characters give 400/20*4+400 = 480.
        // Empty text counts as one character, which gives just charLength.
        int length = evaporateState.oldText.length();
        int charCount = length <= 0 ? 1 : length;
        float charLength = evaporateState.charLength;
        evaporateState.totalDuration = (long) (charLength / evaporateState.pace * (charCount - 1) + charLength);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Posts the change to the view's message queue instead of applying it during this call.
     */
    public void animateText(CharSequence charSequence) {
        EvaporateBase evaporateBase = this.state;
        evaporateBase.view.post(new TextAnimationRunnable(evaporateBase, charSequence, 21));
    }

    @Override
    public void onDraw(Canvas canvas) {
        EvaporateState evaporateState = this.state;
        Objects.requireNonNull(evaporateState);
        // Before a Layout exists, drawing starts at x = 0.
        float lineLeft = evaporateState.view.getLayout() != null ? evaporateState.view.getLayout().getLineLeft(0) : 0.0f;
        float baseline = (float) evaporateState.view.getBaseline();
        float newOffset = evaporateState.startX;
        // Each pass draws at most one newText character and one oldText character at the same
        // index.
        int max = Math.max(evaporateState.oldText.length(), evaporateState.newText.length());
        float oldOffset = lineLeft;
        for (int index = 0; index < max; index++) {
            int movedFrom = -1;
            if (index < evaporateState.newText.length()) {
                float progress = evaporateState.progress;
                float elapsed = evaporateState.totalDuration * progress;
                float charLength = evaporateState.charLength;
                // Elapsed time as a share of the span computed from the current oldText length.
                // For example, with progress 0.5 and totalDuration 480 from the same length,
                // fraction is 240/480 = 0.5.
                float fraction = elapsed / (evaporateState.charLength + (charLength / evaporateState.pace * ((float) (evaporateState.oldText.length() - 1))));
                evaporateState.fadePaint.setTextSize(evaporateState.textSize);
                // Linear search for the move whose index matches this newText slot; its position
                // is the slot the character came from in oldText.
                Iterator<CharMove> it = evaporateState.moves.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    CharMove move = it.next();
                    if (move.index == index) {
                        movedFrom = move.position;
                        break;
                    }
                }
                if (movedFrom != -1) {
                    evaporateState.fadePaint.setAlpha(255);
                    // Moves finish in the first half of the run: fraction 0.3 gives 0.6, and from
                    // 0.5 on the character stays at its destination.
                    float moveFraction = fraction * 2.0f;
                    if (moveFraction > 1.0f) {
                        moveFraction = 1.0f;
                    }
                    float toX = evaporateState.startX;
                    List<Float> oldWidths = evaporateState.oldWidths;
                    List<Float> newWidths = evaporateState.newWidths;
                    float fromX = lineLeft;
                    // The start x sums old slot widths from lineLeft, while the end x sums new
                    // slot widths from startX; the two rows can have different origins.
                    for (int i = 0; i < movedFrom; i++) {
                        fromX += oldWidths.get(i).floatValue();
                    }
                    for (int i = 0; i < index; i++) {
                        toX += newWidths.get(i).floatValue();
                    }
                    canvas.drawText(evaporateState.newText.charAt(index) + "", 0, 1, FileUtils.interpolate(fromX, toX, moveFraction, toX), baseline, evaporateState.fadePaint);
                } else {
                    // Alpha goes from 255 at fraction 0 down to 0 at fraction 1; fraction 0.25
                    // gives 191. The glyph is centred in its slot with half the spare width and
                    // lifted by offsetY times fraction.
                    evaporateState.fadePaint.setAlpha((int) ((1.0f - fraction) * 255.0f));
                    canvas.drawText(evaporateState.newText.charAt(index) + "", 0, 1, ((evaporateState.newWidths.get(index).floatValue() - evaporateState.fadePaint.measureText(String.valueOf(evaporateState.newText.charAt(index)))) / 2.0f) + newOffset, baseline - (evaporateState.offsetY * fraction), evaporateState.fadePaint);
                }
                // The new-row x advances for moved characters too, so later slots stay aligned.
                newOffset += evaporateState.newWidths.get(index).floatValue();
            }
            if (index < evaporateState.oldText.length()) {
                // A source slot of a move is skipped, because that character is already drawn from
                // newText.
                Iterator<CharMove> moveIterator = evaporateState.moves.iterator();
                boolean moved = false;
                while (true) {
                    if (!moveIterator.hasNext()) {
                        break;
                    } else if (moveIterator.next().position == index) {
                        moved = true;
                        break;
                    }
                }
                if (!moved) {
                    float charLength = evaporateState.charLength;
                    // Staggered fade-in: slot i starts i*charLength/pace ms into the run and
                    // reaches full alpha charLength ms later. For example, with charLength 400,
                    // pace 20, totalDuration 480 and progress 0.5, slot 2 gets (240-40)*255/400 =
                    // 127. The result is clamped to 0..255.
                    int alpha = (int) (((evaporateState.progress * evaporateState.totalDuration) - ((((float) index) * charLength) / evaporateState.pace)) * (255.0f / charLength));
                    if (alpha > 255) {
                        alpha = 255;
                    }
                    if (alpha < 0) {
                        alpha = 0;
                    }
                    evaporateState.paint.setAlpha(alpha);
                    evaporateState.paint.setTextSize(evaporateState.textSize);
                    float offsetY = evaporateState.offsetY;
                    float progress = evaporateState.progress;
                    float fraction = (evaporateState.totalDuration * progress) / (evaporateState.charLength + (evaporateState.charLength / ((float) evaporateState.pace) * ((float) (evaporateState.oldText.length() - 1))));
                    // Vertical position runs from baseline+offsetY at fraction 0 up to the
                    // baseline at fraction 1.
                    canvas.drawText(evaporateState.oldText.charAt(index) + "", 0, 1, ((evaporateState.oldWidths.get(index).floatValue() - evaporateState.paint.measureText(String.valueOf(evaporateState.oldText.charAt(index)))) / 2.0f) + oldOffset, (baseline + offsetY) - (fraction * offsetY), evaporateState.paint);
                }
                // The old-row x advances for skipped source slots too, keeping the remaining old
                // characters in place.
                oldOffset += evaporateState.oldWidths.get(index).floatValue();
            }
        }
    }

    @Override
    public void setAnimationListener(AnimationListener animationListener) {
        this.state.animationListener = animationListener;
    }

    @Override
    public void setProgress(float progress) {
        // Stores the progress and invalidates, so the next onDraw renders that point of the
        // animation.
        EvaporateBase evaporateBase = this.state;
        evaporateBase.progress = progress;
        evaporateBase.view.invalidate();
    }
}
