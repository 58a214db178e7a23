package com.alsanex.dailypicks.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The card stack of the "most talked contacts" suggestions; it stacks and reports like the
 * daily-picks stack.
 */
public class MTCTinderStackLayout extends TinderStackLayout {

    public MTCTinderStackLayout(Context context) {
        super(context);
    }

    public MTCTinderStackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTCTinderStackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
