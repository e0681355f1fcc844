package textanim;

/** Hears the end of a text animation. */
public interface AnimationListener {
    void onAnimationEnd(BaseTextView view);
}
