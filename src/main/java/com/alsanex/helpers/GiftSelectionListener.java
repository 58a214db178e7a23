package com.alsanex.helpers;

/**
 * Told which gift is picked in a gift list, or that the pick was cleared.
 */
public interface GiftSelectionListener {

    void onGiftSelected(String giftId, String gemsValue);

    void onSelectionCleared();
}
