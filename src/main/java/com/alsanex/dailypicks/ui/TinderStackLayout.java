package com.alsanex.dailypicks.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import rx.subjects.PublishSubject;

/**
 * The daily-picks card stack. A card added goes under the others (the last child is the top card,
 * the one that takes touches); each time a swiped card removes itself the number of cards left is
 * published, so the screen can refill the stack.
 */
public class TinderStackLayout extends FrameLayout {
    private static final float CARD_OFFSET_DP = 8f;

    private final PublishSubject<Integer> publishSubject = PublishSubject.create();

    public TinderStackLayout(Context context) {
        super(context);
    }

    public TinderStackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TinderStackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PublishSubject<Integer> getPublishSubject() {
        return publishSubject;
    }

    public void addCard(View card) {
        int below = getChildCount();
        addView(card, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // cards further down sit a little lower and smaller
        card.setTranslationY(below * CARD_OFFSET_DP * getResources().getDisplayMetrics().density);
        card.setScaleX(1f - below / 50f);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        publishSubject.onNext(getChildCount());
    }
}
