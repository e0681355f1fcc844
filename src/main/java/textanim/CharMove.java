package textanim;

/** A character kept across a text change: slot index of the outgoing text and slot position of the incoming one. */
public class CharMove {
    public final int position;
    public final int index;

    public CharMove(int position, int index) {
        this.position = position;
        this.index = index;
    }
}
