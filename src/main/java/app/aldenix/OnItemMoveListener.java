/*
 * Receives each accepted drag step as a pair of adapter positions, then the end of the drag.
 */
package app.aldenix;

public interface OnItemMoveListener {
    void onItemMoved(int fromPosition, int toPosition);
    void onDragFinished();
}
