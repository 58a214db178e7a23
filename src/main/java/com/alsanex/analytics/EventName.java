/*
 * Names of analytics events as enum constants, grouped by flow: creating a circle, inviting
 * members, entering or joining one, browsing circles, and notifications. Each constant's
 * toString() is its exact name, with its mixed case and underscores.
 */
package com.alsanex.analytics;

public enum EventName {

    /**
     * Create circle flow events
     **/
    CreateCircle_submit,
    CreateCircle_success,
    AddQuestion_click,
    AddQuestion_continue,
    AddQuestion_count,
    CircleSetting_continue,
    CircleSetting_type,
    Verification_continue,
    Verification_YN,
    Validation_YN,
    Validation_continue,
    Validation_count,

    /**
     * Circle Invite flow events
     **/
    InviteMember_share,
    InviteMember_addmem,

    /**
     * Circle enter/join events
     **/
    CircleInfo_share,
    CircleInfo_enter,
    CircleInfo_join,
    VerifyYourself_upload,
    VerifyYourself_continue,

    /**
     * Browse ciircle
     **/
    BrowseCircle_search,
    BrowseCircle_term,
    BrowseCircle_Create,
    BrowseCircle_Join,

    /**
     * Notification
     **/
    NotificationReceived,
    NotificationOpen
}
