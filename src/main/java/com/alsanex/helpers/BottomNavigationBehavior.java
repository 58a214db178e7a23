/*
 * Moves a CoordinatorLayout child in step with vertical nested scrolling. It accepts only vertical
 * scrolls, and on each pre-scroll shifts the view by the scroll delta. The shift is clamped
 * between fully shown (0) and pushed below its own height plus a 16 dp gap.
 */
package com.alsanex.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.alsanex.util.AppUtils;

/**
 * Slides the view down out of sight while content scrolls down and back up while it scrolls up.
 */
public final class BottomNavigationBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Example: if the height is 56 px and dpToPx(16) returns 32, pxHidden is 88. A translation
        // of 80 plus dy 20 clamps to 88, and 10 plus dy -30 clamps to 0. consumed is never written
        // here, so the scrolling view still receives the whole dy.
        float pxHidden = child.getHeight() + AppUtils.dpToPx(16.0F);
        float translationY = Math.max(0f, Math.min(pxHidden, child.getTranslationY() + dy));
        child.setTranslationY(translationY);
    }
}
