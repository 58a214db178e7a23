/*
 * Shows a borderless dialog with a transparent background that invites the user to refer friends.
 * onAttach keeps the host activity, and onCreateDialog and onStart size the window to wrap its
 * content. onCreateView inflates the layout, binds the views through ButterKnife and fills in the
 * message. A tap on the refer card shares the referral link through the saved activity, a tap on
 * the close control dismisses the dialog stored in onStart, and the know-more link opens
 * ReferalActivity. The unbinder from onCreateView is released in onDestroyView.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alsanex.R;
import com.alsanex.helpers.api.ReferralHelper;
import com.alsanex.referal.ReferalActivity;

public class ReferAFriendDialogFragment extends DialogFragment {
    @BindView(R.id.card_refer) CardView cardRefer;
    @BindView(R.id.txt_message) TextView txtMessage;
    @BindView(R.id.txt_continue_call) TextView txtContinueCall;
    /**
     * Set in onAttach, where the cast requires the host context to be an Activity or throws a
     * ClassCastException.
     */
    private Activity activity;
    public static ReferAFriendDialogFragment newInstance() {
        ReferAFriendDialogFragment fragment = new ReferAFriendDialogFragment();
        return fragment;
    }
    private Dialog dialog;
    private Unbinder unbinder;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity=(Activity)context;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before the window content is set, which is why it is done
        // here, before the view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.dialog_refer_user, container, false);
        unbinder= ButterKnife.bind(this,view);
        // Html.fromHtml turns the <br> tag into a line break, so the message is shown as two
        // lines.
        txtMessage.setText(Html.fromHtml("Refer and earn 20 credits on every successful registration through your referral link.<br>"+"If more than 5 users join Buddytalk through your referral link in a week you will also earn Talking points."));
        view.findViewById(R.id.txt_know_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ReferalActivity.class));
            }
        });
        return  view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, so a later call to unbind on the same
        // unbinder throws.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Kept in the field because the close click dismisses through it. The size and background
        // are applied again now that the window is being shown.
        dialog = getDialog();
        if(dialog!=null){
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * The ids here must stay equal to the cases below and to the ids in the generated binding.
     */
    @OnClick({R.id.card_refer,R.id.ibClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_refer:
                ReferralHelper.shareReferralLink(activity);
                break;
            case R.id.ibClose:
                // Uses the dialog stored in onStart rather than calling getDialog again.
                dialog.dismiss();
                break;
        }
    }
}
