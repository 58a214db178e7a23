/*
 * Shows a dialog built from dialog_alsanex_to_buddytalk whose one action, tapping txtContiue,
 * dismisses it. The window is given no title, full width, content height and a transparent
 * background in onCreateDialog. onStart sets the same width and background again once the dialog
 * has its content. ButterKnife fills txtContiue in onCreateView, and the Unbinder it returns is
 * released in onDestroyView, so that field is usable only between those two calls.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alsanex.R;

public class AlsanexToBuddytalkDialogFragment extends DialogFragment {

    @BindView(R.id.txt_contiue)
    TextView txtContiue;
    private Activity activity;
    private Unbinder unbinder;
    private Dialog dialog;


    /**
     * Attaches an empty arguments Bundle, so callers supply nothing and the fragment needs no
     * saved state to rebuild itself.
     */
    public static AlsanexToBuddytalkDialogFragment newInstance() {
        Bundle args = new Bundle();
        AlsanexToBuddytalkDialogFragment fragment = new AlsanexToBuddytalkDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, so it must
     * stay public and take no parameters.
     */
    public AlsanexToBuddytalkDialogFragment() {
        /*Required Empty Constructor*/
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is ever attached to a Context that is
        // not an Activity.
        activity = (Activity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the window's content is set, which is why this
        // runs here and not after inflation.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own background and corners show with
        // nothing drawn behind them.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_alsanex_to_buddytalk, container, false);
        // Binding has to follow inflation; it fills txtContiue, which the click listener below
        // needs to be non-null.
        unbinder = ButterKnife.bind(this, rootView);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        txtContiue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        return rootView;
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
        // getDialog() returns null when this DialogFragment is not shown as a dialog, so the
        // window calls are guarded.
        dialog = getDialog();
        if (dialog != null) {
            // The width and background are set again here, after the dialog has its content, so
            // the full-width, see-through window holds when it is shown.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
