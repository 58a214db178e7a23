/*
 * Logs the index of each newly selected ViewPager page under the "Pager" tag; the scroll callbacks
 * do nothing.
 */
package com.alsanex.talkingpoints;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager event listener that logs the page position
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Package-private, so only classes in this package can create the listener.
     */
    PageChangeListener() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("Pager", "pos : " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
