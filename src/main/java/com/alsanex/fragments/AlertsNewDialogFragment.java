/*
 * Shows one Alert in a dialog with a title, message, emoji and action label. newInstance stores
 * the alert as a serializable argument, and onCreateView binds the views and calls populateViews,
 * which reads the alert back and fills them, treating title and message as HTML. The window is
 * made title-less, full-width and transparent when the dialog is created; width and background are
 * applied again in onStart, where the dialog is also saved for the click handler. Close dismisses
 * the dialog and also finishes an EnglishCounsellingActivity host, while the action button
 * navigates by the alert's action activity and then dismisses.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.R;
import com.alsanex.activities.EnglishCounsellingActivity;
import com.alsanex.gson_models.alert.Alert;
import com.alsanex.util.AppUtils;
import com.alsanex.util.UnicodeDecodeKt;

public class AlertsNewDialogFragment extends DialogFragment {
    @BindView(R.id.ib_close) ImageButton ibClose;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.txt_desc) TextView txtDesc;
    @BindView(R.id.txt_emoji) TextView txtEmoji;
    @BindView(R.id.txt_got_it) TextView txtGotIt;

    /**
     * Set in onStart and used by onViewClicked; the local of the same name in onCreateDialog does
     * not assign it.
     */
    private Dialog dialog;
    private Activity activity;
    /**
     * Filled by populateViews; null until then, and the action button does nothing while it is
     * null.
     */
    private Alert alert;

    public AlertsNewDialogFragment() {
        //Empty constructor
    }

    public static AlertsNewDialogFragment newInstance(Alert alert) {
        Bundle args = new Bundle();
        args.putSerializable("ALERT", alert);

        AlertsNewDialogFragment fragment = new AlertsNewDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void populateViews() {
        // Read from the arguments each time the view is built, so a recreated dialog shows the
        // same alert.
        alert = (Alert) getArguments().getSerializable("ALERT");

        if (alert != null) {
            txtTitle.setText(Html.fromHtml(alert.getTitle()));
            txtDesc.setText(Html.fromHtml(alert.getMessage()));
            // The emoji text goes through decodeUnicode before display, unlike the title and
            // message.
            txtEmoji.setText(UnicodeDecodeKt.decodeUnicode(alert.getEmoji()));
            txtGotIt.setText(alert.getActionName());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is set, which is why this happens at
        // dialog creation rather than in onStart.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_new_alerts, container, false);
        ButterKnife.bind(this, v);

        populateViews();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        if (dialog != null) {
            // Applied again once the dialog is starting, after its content view is in place.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @OnClick({R.id.ib_close, R.id.txt_got_it})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                dialog.dismiss();
                // Closing also ends the host activity, but only for EnglishCounsellingActivity.
                if (activity instanceof EnglishCounsellingActivity) {
                    activity.finish();
                }
                break;
            case R.id.txt_got_it:
                // With no alert the action button leaves the dialog open and navigates nowhere.
                if (alert != null) {
                    AppUtils.navigateToScreen(alert.getActionActivity(), activity);
                    dialog.dismiss();
                }
                break;
        }
    }
}
