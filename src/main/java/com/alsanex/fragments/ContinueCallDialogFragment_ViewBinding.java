/*
 * Fills ContinueCallDialogFragment's annotated view fields from a root view. Taps on the next
 * card, the cancel text and the profile picture all go to onViewClicked, which tells them apart by
 * view id. Each required lookup throws if its id is missing from the root, so the layout must
 * contain every id used here. unbind nulls each bound field and removes the three listeners, and a
 * second call throws IllegalStateException.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class ContinueCallDialogFragment_ViewBinding implements Unbinder {
    private ContinueCallDialogFragment target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View cardNextView;
    private View txtCancelView;
    private View ivUserView;

    public ContinueCallDialogFragment_ViewBinding(final ContinueCallDialogFragment target, View source) {
        this.target = target;

        View view;
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtGroupName = Utils.findRequiredViewAsType(source, R.id.txt_group_name, "field 'txtGroupName'", TextView.class);
        target.txtTalkStatus = Utils.findRequiredViewAsType(source, R.id.txt_talk_status, "field 'txtTalkStatus'", TextView.class);
        // card_next is looked up once, then cast for the field and given a listener.
        view = Utils.findRequiredView(source, R.id.card_next, "field 'cardNext' and method 'onViewClicked'");
        target.cardNext = Utils.castView(view, R.id.card_next, "field 'cardNext'", CardView.class);
        cardNextView = view;
        // The clicked view is passed on so the shared handler can switch on its id; debouncing
        // drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A tap on the cancel text reaches the same handler, which cancels the dialog.
        view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
        target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
        txtCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Later lookups bind plain fields with no click handling.
        target.txtUsesCredit = Utils.findRequiredViewAsType(source, R.id.txt_uses_credit, "field 'txtUsesCredit'", TextView.class);
        target.txtContinueCall = Utils.findRequiredViewAsType(source, R.id.txt_continue_call, "field 'txtContinueCall'", TextView.class);
        // This picture view fills ivUser, which updateCallInfo loads and openUserProfile passes to
        // the profile screen.
        view = Utils.findRequiredView(source, R.id.iv_user_profile_pic, "field 'ivUser' and method 'onViewClicked'");
        target.ivUser = Utils.castView(view, R.id.iv_user_profile_pic, "field 'ivUser'", ImageView.class);
        ivUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtInsufficientBal = Utils.findRequiredViewAsType(source, R.id.txt_insufficient_bal, "field 'txtInsufficientBal'", TextView.class);
    }

    @Override
    public void unbind() {
        ContinueCallDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a repeat call fails the check above.
        this.target = null;

        target.txtName = null;
        target.txtGroupName = null;
        target.txtTalkStatus = null;
        target.cardNext = null;
        target.txtCancel = null;
        target.txtUsesCredit = null;
        target.txtContinueCall = null;
        target.ivUser = null;
        target.txtInsufficientBal = null;

        // Removing the listeners stops the detached views from calling back into the fragment.
        cardNextView.setOnClickListener(null);
        cardNextView = null;
        txtCancelView.setOnClickListener(null);
        txtCancelView = null;
        ivUserView.setOnClickListener(null);
        ivUserView = null;
    }
}
