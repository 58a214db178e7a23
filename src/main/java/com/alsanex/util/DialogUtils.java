/*
 * Shows app dialogs through a single static ProgressDialog shared by all callers, plus a one-off
 * message dialog. showProgressWithMessage creates the progress dialog only when none exists and
 * otherwise just changes its text, so overlapping operations share one dialog and the first
 * dismissProgress closes it for all of them.
 */
package com.alsanex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.widget.TextView;

import com.alsanex.R;

public class DialogUtils {


    /**
     * Tied to the activity it was created with; it stays set until dismissProgress clears it.
     */
    static ProgressDialog progressDialog;

    public static void dismissProgress() {
        try {
            if (null != progressDialog && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    com.crashlytics.android.Crashlytics.logException(e);
                    e.printStackTrace();

                }
            }
            // Cleared even if dismissing failed, so the next show always builds a new dialog.
            progressDialog = null;
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public static void showProgress(Activity activity) {

        showProgressWithMessage(activity, activity.getString(R.string.please_wait));
    }

    public static void showProgress(Activity activity, String msg) {
        showProgressWithMessage(activity, msg);
    }

    public static void showProgressWithMessage(final Activity activity, final String msg) {

        try {
            // Does nothing for a null or finishing activity, so no dialog is created in those
            // cases.
            if (activity != null && !activity.isFinishing()) {

                if (null == progressDialog) {
                    // Not cancelable, so only dismissProgress can close it.
                    progressDialog = new ProgressDialog(activity, R.style.MaterialComponentsAlertDialogStyle);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage(msg);
                    progressDialog.show();
                    Log.d("", "displayProgress shown");
                } else {
                    progressDialog.setMessage(msg);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }



    /**
     * Shows the message with web, email, phone and map links made tappable, in a dialog that
     * closes only through its Ok button; nothing happens if the activity is finishing.
     */
    public static void showMessageDialog(String message, Activity activity) {

        if (activity.isFinishing()) return;

        final TextView textView = new TextView(activity);

        final SpannableString s =
                new SpannableString(message);
        Linkify.addLinks(s, Linkify.ALL);

        textView.setText(s);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(16);
        textView.setPadding(20, 20, 20, 20);


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        dialogBuilder
                .setView(textView)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();


    }
}
