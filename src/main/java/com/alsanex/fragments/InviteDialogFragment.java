/*
 * Shows a small dialog of invite options for a circle, with the Group passed in the arguments
 * under EXTRA_GROUP. onViewClicked can share a text link through the system chooser, open
 * InviteMembersActivity or InviteCircleActivity with the group's name and id, or close the dialog.
 * The window is made title-less, wrap-content and transparent in onCreateDialog, and its size and
 * background are set again in onStart. View fields are bound in onCreateView and released in
 * onDestroyView through the stored Unbinder.
 */
package com.alsanex.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.core.app.ShareCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.InviteCircleActivity;
import com.alsanex.activities.InviteMembersActivity;
import com.alsanex.gson_models.group.Group;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AppPreferences;

public class InviteDialogFragment extends DialogFragment {
    /**
     * Kept from onCreateView so onDestroyView can release the bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.via_share)
    BoldTextView txtViaShare;
    @BindView(R.id.txt_via_contacts)
    BoldTextView txtViaContacts;
    @BindView(R.id.via_ot_members)
    BoldTextView viaOtMembers;
    @BindView(R.id.ib_close)
    ImageButton ibClose;

    private Group group;
    /**
     * Set in onStart and used by the close button; null until the dialog has started.
     */
    private Dialog dialog;

    /**
     * Joins the please_join text, the group name padded with spaces, the circle_on_alsanex text
     * and the invite URL. For a group named Hikers that gives please_join + " Hikers " +
     * circle_on_alsanex + domain + passcode. Nothing is shared when the group or its passcode is
     * null.
     */
    private void shareGroupLink() {
        if (group != null && group.getCirclePasscode() != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.please_join));
            builder.append(" " + group.getGroup_name() + " ");
            builder.append(getString(R.string.circle_on_alsanex));
            builder.append(AppPreferences.getString(AlsaNex.getAppContext(), "settings_circle_url_domain", "http://invite.circles.example/") + group.getCirclePasscode());

            ShareCompat.IntentBuilder.from(getActivity())
                    .setText(builder.toString())
                    .setType("text/plain")
                    .setChooserTitle(R.string.share_with)
                    .startChooser();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_members, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The caller must put a Group under EXTRA_GROUP; the contact and circle options read its
        // name and id.
        group = (Group) getArguments().getSerializable("EXTRA_GROUP");

        // When AppUtils.canShareGroup rejects the group, the link option is hidden and
        // shareGroupLink cannot be reached from the dialog.
        if (!AppUtils.canShareGroup(group))
            txtViaShare.setVisibility(View.GONE);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // requestFeature has to run before the dialog's content is set, which is why it happens
        // while the dialog is being created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent window lets the layout's own background show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        dialog = getDialog();
        // getDialog() is null when the fragment is shown as an ordinary fragment, so the window is
        // touched only when a dialog exists.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.via_share, R.id.txt_via_contacts, R.id.via_ot_members, R.id.ib_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.via_share:
                shareGroupLink();
                // dismissAllowingStateLoss still dismisses if the host's state has already been
                // saved by the time the chooser or activity starts.
                dismissAllowingStateLoss();
                break;
            case R.id.txt_via_contacts:
                // Both invite paths send is_contacts true plus the group's name and id; only the
                // target activity differs.
                startActivity(new Intent(getActivity(), InviteMembersActivity.class)
                        .putExtra("is_contacts", true)
                        .putExtra("EXTRA_GROUP_NAME", group.getGroup_name())
                        .putExtra("EXTRA_GROUP_ID", group.getGroup_id()));
                dismissAllowingStateLoss();
                break;
            case R.id.via_ot_members:
                startActivity(new Intent(getActivity(), InviteCircleActivity.class)
                        .putExtra("is_contacts", true)
                        .putExtra("EXTRA_GROUP_NAME", group.getGroup_name())
                        .putExtra("EXTRA_GROUP_ID", group.getGroup_id()));
                dismissAllowingStateLoss();
                break;
            case R.id.ib_close:
                // Uses the dialog captured in onStart rather than dismissAllowingStateLoss.
                dialog.dismiss();
                break;
        }
    }
}
