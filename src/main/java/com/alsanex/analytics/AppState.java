package com.alsanex.analytics;

/**
 * Process-wide flags shared by the circle, college and availability screens.
 */
public class AppState {

    public static int launchMode;
    public static int minutesThreshold;
    public static boolean openedFromAvailability;
    public static boolean isFromSetAvailable;
    public static boolean isFromEditCollegeRequest;
    public static boolean collegeSelectionActive;
}
