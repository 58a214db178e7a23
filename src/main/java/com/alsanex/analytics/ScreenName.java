/*
 * Screen-name constants whose toString() text is logged as a screen name.
 */
package com.alsanex.analytics;

public enum ScreenName {

    CreateCircleLoading,
    AddQuestion_loading,
    CircleSetting_loading,
    Verification_loading,
    Validation_loading,
    CircleInfo_loading,
    VerifyYourself_loading,
    BrowseCircle_loading
}
