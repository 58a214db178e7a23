/*
 * Connects InviteCircleMemberFragment to its layout. Four views become fields, and the share
 * button is also wired to copyURL. The add-member button, which has no field, is wired to
 * shareURL. unbind clears the fields and both listeners, and throws if called twice.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class InviteCircleMemberFragment_ViewBinding implements Unbinder {
    private InviteCircleMemberFragment target;

    private View shareView;
    private View addMemberView;
    public InviteCircleMemberFragment_ViewBinding(final InviteCircleMemberFragment target, View source) {
        this.target = target;

        target.mPasscodeUrl = Utils.findRequiredViewAsType(source, R.id.tv_passcode_url, "field 'mPasscodeUrl'", TextView.class);
        // btn_share is looked up once and used both as the mShareTextView field and as the click
        // source.
        View view = Utils.findRequiredView(source, R.id.btn_share, "field 'mShareTextView' and method 'copyURL'");
        target.mShareTextView = Utils.castView(view, R.id.btn_share, "field 'mShareTextView'", TextView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyURL();
            }
        });

        target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfoTextView'", TextView.class);
        target.cardLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'cardLinearLayout'", LinearLayout.class);
        // Only the click is bound for btn_add_member; addMemberView is kept only so unbind can
        // detach the listener.
        view = Utils.findRequiredView(source, R.id.btn_add_member, "method 'shareURL'");
        addMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareURL();
            }
        });
    }

    @Override
    public void unbind() {
        InviteCircleMemberFragment target = this.target;
        // Clearing target first makes any later unbind call throw instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mPasscodeUrl = null;
        target.mShareTextView = null;
        target.mInfoTextView = null;
        target.cardLinearLayout = null;

        shareView.setOnClickListener(null);
        shareView = null;
        addMemberView.setOnClickListener(null);
        addMemberView = null;


    }
}
