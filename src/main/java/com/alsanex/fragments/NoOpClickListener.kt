package com.alsanex.fragments

import android.view.View

/**
 * Click listener that does nothing.
 */
internal object NoOpClickListener : View.OnClickListener {
    /**
     * Setting this makes a view clickable, so taps are consumed with no effect.
     */
    override fun onClick(v: View?) {
        // intentionally empty
    }
}
