package app.listeners2;


import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls loadMore when scrolling settles with the last item fully visible, but only if the most
 * recent scroll step moved down.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public boolean scrolledDown = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)
                recyclerView.getLayoutManager();

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 最后一个完全可见的条目
            // This is -1 when no child is fully visible. With an empty list, getItemCount() - 1 is
            // also -1, so the check can pass.
            int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

            if (lastVisiblePosition == layoutManager.getItemCount() - 1) {
                if (scrolledDown) {
                    loadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // This is overwritten on every scroll step, so only the last dy counts. An upward step
        // clears it.
        scrolledDown = dy > 0;
    }

    // 子类需要实现的加载更多方法
    public abstract void loadMore();
}
