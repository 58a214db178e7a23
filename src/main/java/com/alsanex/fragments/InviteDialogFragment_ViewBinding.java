/*
 * Connects InviteDialogFragment to its layout. Each of the four option views is found by id, cast
 * into its field, and given a listener that passes the clicked view to onViewClicked, where the
 * view's id selects the action. unbind, called from the fragment's onDestroyView, nulls the four
 * fields and detaches the four listeners; a second call throws.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.BoldTextView;

public class InviteDialogFragment_ViewBinding implements Unbinder {
    private InviteDialogFragment target;

    private View viaShareView;
    private View viaContactsView;
    private View viaOtMembersView;
    private View closeView;
    public InviteDialogFragment_ViewBinding(final InviteDialogFragment target, View source) {
        this.target = target;

        // The lookup throws when via_share is missing, and the cast throws when the view is not a
        // BoldTextView, so layout mismatches surface at bind time.
        View view = Utils.findRequiredView(source, R.id.via_share, "field 'txtViaShare' and method 'onViewClicked'");
        target.txtViaShare = Utils.castView(view, R.id.via_share, "field 'txtViaShare'", BoldTextView.class);
        viaShareView = view;
        // Passing v on lets onViewClicked switch on its id; all four listeners share that single
        // entry point.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_via_contacts, "field 'txtViaContacts' and method 'onViewClicked'");
        target.txtViaContacts = Utils.castView(view, R.id.txt_via_contacts, "field 'txtViaContacts'", BoldTextView.class);
        viaContactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.via_ot_members, "field 'viaOtMembers' and method 'onViewClicked'");
        target.viaOtMembers = Utils.castView(view, R.id.via_ot_members, "field 'viaOtMembers'", BoldTextView.class);
        viaOtMembersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The close view must be an ImageButton, unlike the three BoldTextView options.
        view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
        target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        InviteDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing lets the guard above catch a repeated unbind.
        this.target = null;


        target.txtViaShare = null;
        target.txtViaContacts = null;
        target.viaOtMembers = null;
        target.ibClose = null;

        // Removing each listener drops its reference to the fragment.
        viaShareView.setOnClickListener(null);
        viaShareView = null;
        viaContactsView.setOnClickListener(null);
        viaContactsView = null;
        viaOtMembersView.setOnClickListener(null);
        viaOtMembersView = null;
        closeView.setOnClickListener(null);
        closeView = null;


    }
}
