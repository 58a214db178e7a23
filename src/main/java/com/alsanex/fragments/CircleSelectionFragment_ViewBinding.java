/*
 * Fills CircleSelectionFragment's annotated view fields from a root view and sends taps on the
 * sheet layout to toggleBottomSheet; unbind reverses both. The constructor must run before the
 * fragment touches those fields. unbind works only once, because a second call finds target
 * already null and throws IllegalStateException.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class CircleSelectionFragment_ViewBinding implements Unbinder {
    private CircleSelectionFragment target;

    private View bottomLayoutView;

    public CircleSelectionFragment_ViewBinding(final CircleSelectionFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener, and the view is kept in
        // bottomLayoutView so unbind can detach that listener.
        view = Utils.findRequiredView(source, R.id.bottom_passcode_linerlayout, "field 'mBottomLayout' and method 'toggleBottomSheet'");
        target.mBottomLayout = Utils.castView(view, R.id.bottom_passcode_linerlayout, "field 'mBottomLayout'", LinearLayout.class);
        bottomLayoutView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap toggles
        // the sheet once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleBottomSheet();
            }
        });
        target.mPasscodeTitleTextView = Utils.findRequiredViewAsType(source, R.id.passcode_text_view, "field 'mPasscodeTitleTextView'", TextView.class);
        target.mCircleRecyclerView = Utils.findRequiredViewAsType(source, R.id.circles_recycler_view, "field 'mCircleRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CircleSelectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later unbind call fails the check above.
        this.target = null;

        target.mBottomLayout = null;
        target.mPasscodeTitleTextView = null;
        target.mCircleRecyclerView = null;

        bottomLayoutView.setOnClickListener(null);
        bottomLayoutView = null;
    }
}
