/*
 * Declares a fixed set of loading-state constants with no fields or behaviour of their own.
 */
package com.alsanex.events;

public enum LoadingState {

    CreateCircleLoading,
    AddQuestion_loading,
    CircleSetting_loading,
    Verification_loading,
    Validation_loading,
    CircleInfo_loading,
    VerifyYourself_loading,
    BrowseCircle_loading,
    CB_screen_loading,

    Talent
}
