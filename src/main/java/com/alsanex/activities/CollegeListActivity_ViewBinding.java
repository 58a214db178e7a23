/*
 * Connects CollegeListActivity's view fields and its done-card click to the inflated layout, and
 * releases them again. The constructor looks up each required view by id and assigns it, failing
 * with the quoted field name if one is missing. unbind clears the fields and the click listener,
 * and it may run only once.
 */
package com.alsanex.activities;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class CollegeListActivity_ViewBinding implements Unbinder {
    private CollegeListActivity target;

    private View cardDoneView;

    public CollegeListActivity_ViewBinding(final CollegeListActivity target, View source) {
        this.target = target;

        View view;
        target.rvCollections = Utils.findRequiredViewAsType(source, R.id.rv_collections, "field 'rvCollections'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipyRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.card_done, "field 'cardDone' and method 'onViewClicked'");
        target.cardDone = Utils.castView(view, R.id.card_done, "field 'cardDone'", CardView.class);
        cardDoneView = view;
        // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CollegeListActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCollections = null;
        target.swipeRefreshLayout = null;
        target.cardDone = null;

        // The listener refers to the activity, so it is detached along with the fields.
        cardDoneView.setOnClickListener(null);
        cardDoneView = null;
    }
}
