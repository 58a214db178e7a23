/*
 * A single stateless click handler, shared through instance, that closes whichever dialog raised
 * the click.
 */
package com.alsanex.speechanalyzer;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener
{
    public static final DismissListener instance = new DismissListener();

    DismissListener() { }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
