/*
 * Binds CircleListFragment's five annotated views from the inflated layout and routes add-button
 * clicks to onAddQuestionClick. ButterKnife.bind builds it in onCreateView. unbind reverses every
 * binding and may run only once.
 */
package com.alsanex.fragments;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class CircleListFragment_ViewBinding implements Unbinder {
    private CircleListFragment target;

    private View addQuestionView;

    public CircleListFragment_ViewBinding(final CircleListFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view has another type, so the layout
        // has to contain all five views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mCircleLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'mCircleLinearLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_question, "field 'mAddQuestionButton' and method 'onAddQuestionClick'");
        target.mAddQuestionButton = Utils.castView(view, R.id.btn_add_question, "field 'mAddQuestionButton'", Button.class);
        // Kept so unbind can detach the listener after the fragment's field has been cleared.
        addQuestionView = view;
        // The debouncing listener collapses rapid repeated taps, so a double tap does not open the
        // creation screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddQuestionClick();
            }
        });
    }

    @Override
    public void unbind() {
        CircleListFragment target = this.target;
        // A second unbind throws instead of passing silently, because target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding views of a destroyed layout.
        target.recyclerView = null;
        target.mCircleLinearLayout = null;
        target.progressBar = null;
        target.mTitleTextView = null;
        target.mAddQuestionButton = null;

        addQuestionView.setOnClickListener(null);
        addQuestionView = null;
    }
}
