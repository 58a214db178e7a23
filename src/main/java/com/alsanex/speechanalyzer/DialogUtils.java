/*
 * Shows a simple message dialog with one "Ok" button that closes it. The dialog is built with the
 * AppCompat AlertDialog builder, and the button uses the shared DismissListener instance rather
 * than a new listener for each call.
 */
package com.alsanex.speechanalyzer;

import android.content.Context;
import android.content.DialogInterface;

public final class DialogUtils
{
    public static final void showAlert(Context context, String description)
    {
        // Both arguments are checked before any dialog is built, so a null throws here instead of
        // producing an empty alert.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(description, "description");
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setMessage((CharSequence) description);
        // One shared DismissListener handles the tap for every alert this method shows.
        builder.setPositiveButton((CharSequence) "Ok", (DialogInterface.OnClickListener) DismissListener.instance);
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(alertDialog, "builder.create()");
        alertDialog.show();
    }
}
