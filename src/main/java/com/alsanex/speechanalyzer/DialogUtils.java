package com.alsanex.speechanalyzer;

import android.content.Context;
import android.content.DialogInterface;

public final class DialogUtils
{
    /**
     * Shows a one-button alert with the given text. Pressing "Ok" dismisses it through the shared
     * DismissListener.
     */
    public static final void showAlert(Context context, String str)
    {
        b.d.b.d.b(context, "context");
        b.d.b.d.b(str, "description");
        androidx.appcompat.app.c_2.a_2 builder = new androidx.appcompat.app.c_2.a_2(context);
        builder.b((CharSequence) str);
        builder.a((CharSequence) "Ok", (DialogInterface.OnClickListener) DismissListener.instance);
        androidx.appcompat.app.c_2 alertDialog = builder.b();
        b.d.b.d.a(alertDialog, "builder.create()");
        alertDialog.show();
    }
}
