package com.alsanex.talkingpoints;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager event listener that logs the page position
 */
public final class PageChangeListener implements ViewPager.f {

    PageChangeListener() {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Only page selection is logged; scroll and state changes are ignored.
     */
    @Override
    public void a(int position) {
        Log.d("Pager", "pos : " + position);
    }

    @Override
    public void b(int state) {
    }
}
