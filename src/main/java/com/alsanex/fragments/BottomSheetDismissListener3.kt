package com.alsanex.fragments

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Dismisses the held bottom sheet on click. The view argument is unused.
 */
internal class BottomSheetDismissListener3  (private val dialog: BottomSheetDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
