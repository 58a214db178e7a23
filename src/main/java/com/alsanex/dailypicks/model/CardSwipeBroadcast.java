/*
 * Event value that records whether a card swipe was a top swipe, and the flag can be read and
 * changed.
 */
package com.alsanex.dailypicks.model;

public class CardSwipeBroadcast {

    boolean isTopSwiped;

    public CardSwipeBroadcast(boolean isTopSwiped) {
        this.isTopSwiped = isTopSwiped;
    }

    public boolean isTopSwiped() {
        return isTopSwiped;
    }

    public void setTopSwiped(boolean topSwiped) {
        isTopSwiped = topSwiped;
    }
}
