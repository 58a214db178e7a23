/*
 * Shows a full-width confirmation dialog with a transparent background and two actions, deactivate
 * and cancel. Deactivate passes the attached activity and the values 0 and 2 to
 * UsaHelper.updateUsaStatus. On success it dismisses the progress through DialogUtils, reports
 * true and closes the dialog; on error it only dismisses the progress. Cancel reports false and
 * closes the dialog. The window size and background are applied when the dialog is created and
 * again in onStart, which also stores the dialog reference the click handlers use.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alsanex.R;
import com.alsanex.gson_models.Data;
import com.alsanex.helpers.api.UsaHelper;
import com.alsanex.util.DialogUtils;

public class DeactivateUSADialogFragment extends DialogFragment {
    @BindView(R.id.txt_deactivate)
    TextView txtDeactivate;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    Unbinder unbinder;
    /**
     * Static, and nothing in this class assigns it. While it is null, the result is not reported.
     */
    private static ResultListener listener;
    /**
     * Set in onAttach; it is the context handed to UsaHelper.
     */
    private Activity activity;
    /**
     * Assigned in onStart. The click handlers dismiss through it, which works because onStart has
     * run by the time the dialog can be clicked.
     */
    private Dialog dialog;
    public interface ResultListener {
        void onResult(boolean deactivated);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity)context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before the window's content is set, so the title is
        // removed here rather than in onStart.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_deactivate_usa, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, so this relies on a view having been created.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        if (dialog != null) {
            // Repeats the width and background from onCreateDialog on the dialog that is now being
            // shown.
            dialog.getWindow().setLayout
                    (LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    @OnClick({R.id.txt_deactivate, R.id.txt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_deactivate: {
                // Only onData closes the dialog. On error, only the progress is dismissed and the
                // dialog stays open.
                UsaHelper.updateUsaStatus(activity, 0, 2, new UsaHelper.UpdateStatusCallback() {
                    @Override
                    public void onData(Data data) {
                        DialogUtils.dismissProgress();
                        if (listener != null) listener.onResult(true);
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(int error) {
                        DialogUtils.dismissProgress();
                    }
                });
            }
            break;
            case R.id.txt_cancel:{
                if (listener != null) listener.onResult(false);
                dialog.dismiss();
            } break;
        }
    }
}
