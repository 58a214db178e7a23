/*
 * Shows a full-width, title-less dialog that the user cannot cancel, with a transparent window.
 * Two of its views open USASamplesActivity, and a close button just dismisses. The window is
 * configured in onCreateDialog and again in onStart. Views are bound with ButterKnife in
 * onCreateView and released in onDestroyView. Each of the three handled taps ends in dismiss().
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alsanex.R;
import com.alsanex.activities.USASamplesActivity;

public class USADialogFragment extends DialogFragment {
    /**
     * Created in onCreateView and released in onDestroyView. unbind() throws if called twice, so
     * those two calls must stay paired.
     */
    private Unbinder unbinder;

    @BindView(R.id.txt_try_free)
    TextView txtTryFree;
    @BindView(R.id.card_know_more)
    CardView cardKnowMore;
    @BindView(R.id.ib_close)
    ImageButton ibClose;

    /**
     * Set in onAttach and used as the Intent context in onViewClicked.
     */
    private Activity activity;

    /**
     * Takes no data; the empty bundle only ensures getArguments() is non-null.
     */
    public static USADialogFragment newInstance() {
        final Bundle args = new Bundle();
        USADialogFragment dialogFreeTrialParty = new USADialogFragment();
        dialogFreeTrialParty.setArguments(args);
        return dialogFreeTrialParty;
    }

    private Dialog dialog;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unchecked, so hosting this dialog from a Context that is not an Activity
        // throws ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar, then stretches the window to full width and content height with a
        // transparent background.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_usa_know_more, container, false);
        unbinder = ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Disables back-press and outside-touch dismissal, so the dialog closes only through
        // onViewClicked.
        setCancelable(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, so the window is touched
        // only when one exists.
        dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @OnClick({R.id.txt_try_free, R.id.card_know_more, R.id.ib_close})
    public void onViewClicked(View view) {
        Intent intent = null;
        // txt_try_free and card_know_more both start USASamplesActivity. ib_close breaks with no
        // intent and goes straight to dismiss(). Any other id returns early and skips dismiss().
        switch (view.getId()) {
            case R.id.txt_try_free:
                intent = new Intent(activity, USASamplesActivity.class);
                startActivity(intent);
                break;
            case R.id.card_know_more:
                intent = new Intent(activity, USASamplesActivity.class);
                startActivity(intent);
                break;
            case R.id.ib_close:
                break;
            default:
                return;
        }
        // Reached after startActivity for the two action views, so the new activity is launched
        // before the dialog is torn down.
        dismiss();
    }
}
