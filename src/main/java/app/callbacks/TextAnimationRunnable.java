package app.callbacks;

import textanim.EvaporateBase;

/** Runs a text change on the view's thread: kind 21 animates the evaporate text to text. */
public final class TextAnimationRunnable implements Runnable {
    public final EvaporateBase state;
    public final CharSequence text;
    public final int kind;

    public TextAnimationRunnable(EvaporateBase state, CharSequence text, int kind) {
        this.state = state;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        state.animateText(text);
    }
}
