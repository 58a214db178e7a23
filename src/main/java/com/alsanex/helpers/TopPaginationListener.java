/*
 * Scroll listener for a RecyclerView with a LinearLayoutManager that asks the subclass to load
 * items when the first visible item comes near the top of the list, unless it is loading or no
 * pages remain.
 */
package com.alsanex.helpers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TopPaginationListener extends RecyclerView.OnScrollListener {

    LinearLayoutManager layoutManager;

    /**
     * Supports only LinearLayoutManager.
     */
    public TopPaginationListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        int lastPos=layoutManager.findFirstVisibleItemPosition();
        if (!isLastPage() && !isLoading()) {
            // Fires only when the list has items, the first visible position is above 0, and the
            // visible count reaches it; for example, first visible 3 with 5 children shown gives 3
            // - 5 = -2, so it fires.
            if( totalItemCount>0 &&   ( firstVisibleItemPosition  >0 && (firstVisibleItemPosition-visibleItemCount)<=0) ) {
                // Only the first ten positions count as near the top.
                if(firstVisibleItemPosition<10) {
                    if (visibleItemCount > 0) {
                        onNearTop();
                    }
                }
            }

        }
    }

    protected abstract void onNearTop();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

}
