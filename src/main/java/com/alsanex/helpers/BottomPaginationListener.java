/*
 * Scroll listener for a RecyclerView with a LinearLayoutManager that asks the subclass to load
 * more items once the list's end comes into view, unless the subclass reports that it is loading
 * or that no pages remain.
 */
package com.alsanex.helpers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BottomPaginationListener extends RecyclerView.OnScrollListener {

    LinearLayoutManager layoutManager;

    /**
     * Supports only LinearLayoutManager.
     */
    public BottomPaginationListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (!isLastPage() && !isLoading()) {
            // For example, with 20 items, the first visible item at 15 and 5 children shown, 15 +
            // 5 >= 20 fires; the check for a negative position skips the state where no item is
            // laid out yet.
            if ( (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                onLoadMore();
            }
        }
    }

    protected abstract void onLoadMore();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

}
