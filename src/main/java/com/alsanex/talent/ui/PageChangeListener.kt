/*
 * Pager listener that only writes each newly selected page position to the debug log and ignores
 * scroll events.
 */
package com.alsanex.talent.ui

import android.util.Log
import androidx.viewpager.widget.ViewPager

internal class PageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        Log.d("Pager", "pos : $position")
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
