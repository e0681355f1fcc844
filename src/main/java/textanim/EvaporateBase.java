package textanim;

import android.animation.ValueAnimator;
import android.text.TextPaint;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * State of a per-character text change: the old and new text, their character widths, the
 * characters both share (moves), the paints and the animator with its timing.
 */
public class EvaporateBase {
    public TextView view;
    public CharSequence oldText = "";
    public CharSequence newText = "";
    public TextPaint paint;
    public TextPaint fadePaint;
    public ValueAnimator animator;
    public AnimationListener animationListener;
    public float progress;
    public float textSize;
    public float startX;
    public float offsetY;
    /** Time one character takes to fade; the next one starts charLength / pace later. */
    public float charLength = 400;
    public int pace = 4;
    public long totalDuration;
    public final List<Float> oldWidths = new ArrayList<>();
    public final List<Float> newWidths = new ArrayList<>();
    public final List<CharMove> moves = new ArrayList<>();

    /** Takes the view's text size and colour into the paints. */
    public void prepare() {
        textSize = view.getTextSize();
        paint.setTextSize(textSize);
        paint.setColor(view.getCurrentTextColor());
        paint.setTypeface(view.getTypeface());
        fadePaint.setTextSize(textSize);
        fadePaint.setColor(view.getCurrentTextColor());
        fadePaint.setTypeface(view.getTypeface());
        offsetY = textSize / 2;
    }

    /**
     * Starts the change to text: the shown text (oldText) becomes the outgoing newText, text
     * becomes oldText, and characters both share slide from their outgoing slot to their new one.
     */
    public void animateText(CharSequence text) {
        if (view.getLayout() != null) {
            startX = view.getLayout().getLineLeft(0);
        }
        view.setText(text);
        newText = oldText;
        oldText = text;
        prepare();
        measure(oldText, oldWidths);
        measure(newText, newWidths);
        moves.clear();
        boolean[] used = new boolean[oldText.length()];
        for (int index = 0; index < newText.length(); index++) {
            for (int position = 0; position < oldText.length(); position++) {
                if (!used[position] && oldText.charAt(position) == newText.charAt(index)) {
                    used[position] = true;
                    moves.add(new CharMove(position, index));
                    break;
                }
            }
        }
        int charCount = Math.max(oldText.length(), 1);
        totalDuration = (long) (charLength / pace * (charCount - 1) + charLength);
        progress = 0;
        animator.cancel();
        animator.setFloatValues(0, 1);
        animator.setDuration(totalDuration);
        animator.start();
    }

    private void measure(CharSequence text, List<Float> widths) {
        widths.clear();
        for (int i = 0; i < text.length(); i++) {
            widths.add(paint.measureText(String.valueOf(text.charAt(i))));
        }
    }
}
