/*
 * Connects a TalkRequestSearchFragment to its inflated layout. The constructor looks up the tab
 * layout, pager and button by id, stores them in the fragment's fields and routes debounced button
 * clicks to the fragment's ibMakeTalkRequest method. unbind reverses this, and one binding can be
 * unbound only once.
 */
package com.alsanex.fragments;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class TalkRequestSearchFragment_ViewBinding implements Unbinder {
    private TalkRequestSearchFragment target;

    /**
     * Kept so unbind can remove the click listener it installed on this view.
     */
    private View makeTalkRequestView;

    public TalkRequestSearchFragment_ViewBinding(final TalkRequestSearchFragment target, View source) {
        this.target = target;

        View view;
        target.tlTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabLayout, "field 'tlTabLayout'", TabLayout.class);
        target.vpTalkRequest = Utils.findRequiredViewAsType(source, R.id.vp_talk_request, "field 'vpTalkRequest'", ViewPager.class);
        // The description string only names the field and method in the error Butter Knife raises
        // if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.ib_make_talk_request, "field 'ibMakeTalkRequest' and method 'ibMakeTalkRequest'");
        target.ibMakeTalkRequest = Utils.castView(view, R.id.ib_make_talk_request, "field 'ibMakeTalkRequest'", ImageButton.class);
        makeTalkRequestView = view;
        // The debouncing listener collapses rapid repeated taps so the handler is not triggered
        // twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ibMakeTalkRequest();
            }
        });
    }

    @Override
    public void unbind() {
        TalkRequestSearchFragment target = this.target;
        // A second unbind fails loudly instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTabLayout = null;
        target.vpTalkRequest = null;
        target.ibMakeTalkRequest = null;

        makeTalkRequestView.setOnClickListener(null);
        makeTalkRequestView = null;
    }
}
