/*
 * Click listener that dismisses the bottom sheet dialog it was given, no matter which view was
 * clicked.
 */
package com.alsanex.fragments

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class BottomSheetDismissListener(private val dialog: BottomSheetDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
