package com.alsanex.conference;

/**
 * enum for all the states
 */

public enum CallState {

    NONE,
    INIT,
    LOG_IN,
    LOGGED_IN,
    JOINING,
    LEAVE,
    LEAVE_JOIN,
    /**
     * After logout finishes, this state makes the manager queue LOG_IN.
     */
    LOG_OUT_LOG_IN,
    LOG_OUT,
    LOGGED_OUT

}
