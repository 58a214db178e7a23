/*
 * Adapts View.OnClickListener to a callback that also gets a position fixed at construction,
 * passed with the clicked view on each click.
 */
package com.alsanex.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final int position;
    final ItemClickCallback callback;

    public PositionClickListener(ItemClickCallback callback,int position) {
        this.callback=callback;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position,view);
    }

    public interface ItemClickCallback {
        void onItemClick(int position,View view);
    }
}
