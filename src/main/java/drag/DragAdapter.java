package drag;

/** An adapter whose rows can be dragged to a new place (see DragCallback). */
public interface DragAdapter {
    void onItemMove(int fromPosition, int toPosition);
}
