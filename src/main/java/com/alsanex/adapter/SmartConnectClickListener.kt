/*
 * Click handler that only shows a long toast saying a call cannot start while Smart Connect is in
 * progress.
 */
package com.alsanex.adapter

import android.view.View
import com.alsanex.AlsaNex
import com.alsanex.util.AppUtils

internal object SmartConnectClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.showToastLong(AlsaNex.appContext,"Cannot initiate call when Smart Connect is in progress")
    }
}
