package com.alsanex.fragments

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Dismisses its bottom sheet on click, whichever view was tapped.
 */
internal class BottomSheetDismissListener2 (private val dialog: BottomSheetDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
