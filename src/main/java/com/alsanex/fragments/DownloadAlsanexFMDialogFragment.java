/*
 * Shows a full-width dialog with a transparent background that greets the user by first name,
 * shows their profile picture, and offers an action card and a close button. onAttach keeps the
 * activity, and onCreateView binds the views and then calls setupViews. setupViews reads the
 * picture, gender, id and name from AppPreferences and attaches the two click listeners. The
 * action card passes a fixed link to AppUtils.openOwnAppPlayStore. Window styling is applied in
 * onCreateDialog and again in onStart.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.alsanex.R;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

public class DownloadAlsanexFMDialogFragment extends DialogFragment {

    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.card_user)
    MaterialCardView cardUser;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_action)
    TextView txtAction;
    @BindView(R.id.card_action)
    MaterialCardView cardAction;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    private Dialog dialog;
    private Activity activity;

    /**
     * The arguments bundle is empty; the dialog takes all its data from AppPreferences when the
     * view is built.
     */
    public static DownloadAlsanexFMDialogFragment newInstance() {

        Bundle args = new Bundle();

        DownloadAlsanexFMDialogFragment fragment = new DownloadAlsanexFMDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews() {

        AppUtils.loadProfileImageDecoded(activity, AppPreferences.getProfilePic(), AppPreferences.getGender(), AppPreferences.getUserId(), ivUser);
        // Only the text before the first space is shown, and a name with no space is shown whole.
        // A name made only of spaces splits into an empty array, so index 0 throws.
        txtName.setText("Hey "+AppPreferences.getUserName().split(" ")[0]);
        cardAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openOwnAppPlayStore(activity, "https://download.example/fm");
            }
        });
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, since setupViews passes this reference to the helpers.
        activity = (Activity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_download_alsanex_fm, container, false);
        // Binding must come before setupViews, which writes to the bound views.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stores the shown dialog and re-applies full width and a transparent background to its
        // window.
        dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
