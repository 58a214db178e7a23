/*
 * Shows a message in a themed dialog whose Close button has no listener, so pressing it just
 * dismisses. Nothing is shown when the activity is finishing.
 */
package com.alsanex.helpers.ui;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.alsanex.R;

/**
 * Helper to show error dialog box
 */
public class ErrorDialogHelper {
    public static void showErrorDialog(Activity activity,String message){
        if(activity.isFinishing()){
            return;
        }
        final AlertDialog.Builder dialogBuilder= new AlertDialog.Builder(activity,R.style.AlertDialogTheme);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(R.string.close, null);
        dialogBuilder.show();
    }
}
