/*
 * Shows a missed-call notice for one user, passed in as a serializable model. newInstance stores
 * the model in the arguments. onCreateView binds the views with ButterKnife and then calls
 * populateViews, which reads the model back to fill in the photo, name, country, reason and
 * call-back message. onCreateDialog and onStart both give the window full width, content height
 * and a transparent background. The OK card dismisses the dialog that onStart captured.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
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
import com.alsanex.gson_models.firebase.FirebaseUserModel;
import com.alsanex.helpers.SessionData;
import com.alsanex.util.AppUtils;

/**
 * A simple {@link DialogFragment} subclass.
 */
public class MissedCallDialogFragment extends DialogFragment {

    /**
     * These view fields are filled by the generated binding class during onCreateView and set back
     * to null when the binding is released in onDestroyView.
     */
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.txt_reason_title)
    TextView txtReasonTitle;
    @BindView(R.id.txt_reason_desc)
    TextView txtReasonDesc;
    @BindView(R.id.txt_continue_call)
    TextView txtContinueCall;
    @BindView(R.id.card_ok)
    CardView cardOk;

    /**
     * Set in onStart from getDialog(); the OK click dismisses through this reference rather than
     * calling getDialog() again.
     */
    private Dialog dialog;
    /**
     * Captured in onAttach and handed to the image loader, so populateViews needs the fragment to
     * be attached.
     */
    private Activity activity;
    /**
     * Returned by ButterKnife.bind and released once in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * The key written here must match the one populateViews reads, and the model must be
     * Serializable to go into the Bundle.
     */
    public static MissedCallDialogFragment newInstance(FirebaseUserModel firebaseUserModel) {

        Bundle args = new Bundle();
        args.putSerializable("extra_firebase_user_model", firebaseUserModel);
        MissedCallDialogFragment fragment = new MissedCallDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void populateViews() {
        // populateViews runs each time the view is created, so the session user is reset on every
        // rebuild, not just on first show.
        SessionData.getInstance().setUser(null);
        FirebaseUserModel firebaseUserModel = (FirebaseUserModel) getArguments().getSerializable("extra_firebase_user_model");

        // The photo is chosen from the profile picture, gender and user id and loaded into ivUser
        // with the attached activity as context.
        AppUtils.loadProfileImageDecoded(activity, firebaseUserModel.getProfile_pic(), firebaseUserModel.getGender(), firebaseUserModel.getUser_id(), ivUser);
        txtName.setText(firebaseUserModel.getName());
        // A null or empty country hides the row with GONE, so it takes no space in the layout.
        if (!TextUtils.isEmpty(firebaseUserModel.getCountry_name())) {
            txtLocation.setVisibility(View.VISIBLE);
            txtLocation.setText(firebaseUserModel.getCountry_name());
        } else {
            txtLocation.setVisibility(View.GONE);
        }
        // If there is no reason, the title keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(firebaseUserModel.getReason())) {
            txtReasonTitle.setText(firebaseUserModel.getReason());

        }
        // Only the text before the first space is used, so "First Last" becomes "First"; a name
        // that starts with a space yields an empty first word.
        txtReasonDesc.setText("Don't worry, we have sent " + firebaseUserModel.getName().split(" ")[0] + " a Call Back request on your behalf");
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, which is why the
     * data travels in the arguments Bundle instead.
     */
    public MissedCallDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context type throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature must be called before the dialog's content is set, which is why it
        // happens here before any view exists.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_miss_call, container, false);
        // Binding has to happen before populateViews, because that method writes to the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        populateViews();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep unbind from running twice, since a second unbind throws
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Keeps the dialog for the click handler and applies the size and background again once
        // the dialog is started.
        dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }

    @OnClick(R.id.card_ok)
    public void onViewClicked(View view) {
        // card_ok is the only view bound to this handler, so the id check matches every click it
        // receives.
        if (view.getId() == R.id.card_ok)
            dialog.dismiss();

    }
}
