/*
 * Holds app-wide static state (flags, paging values, a default map position) and enums that tie
 * constants to integer codes or text labels. Most enums offer a lookup that converts a code or
 * label back to a constant; those lookups return null, 0 or a default when nothing matches, and
 * the methods below give the exact result for each. GenderPreference also converts between the
 * relative choices Same and Opposite and the absolute genders Male and Female, based on the user's
 * own gender.
 */
package com.alsanex.util;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.alsanex.AlsaNex;

public class AppConstants {
    public static boolean flagJ=false;
    public static boolean flagK=false;
    public static boolean flagI=false;
    public static boolean flagB=false;

    public static boolean flagF=false;

    /** Set once a 401 has logged the user out, so later 401s don't log out again. */
    public static boolean sessionExpired = false;
    /** Cleared on login. */
    public static boolean resetOnLogin = false;
    /** Set while the user stops a connecting call. */
    public static boolean stopConnectingClicked = false;

    /**
     * Read once when the class loads and parsed as a float with "1.0" as the default; later
     * preference changes are not seen unless this field is set again.
     */
    public static float stateChangeFactor = Float.parseFloat(AppPreferences.getString(AlsaNex.getAppContext(), "settings_is_state_change_via_api","1.0"));

    /**
     * Mutable paging values shared by every caller, so a change in one place affects all others.
     */
    public static int pageNumber = 1;
    public static int pageLimit = 10;
    public static final LatLng defaultLatLng = new LatLng(39.074208, 21.824312);
    public static final Integer defaultCount = Integer.valueOf(0);

    public static boolean flagL = false;

    public static int pageSize = 4;
    public static int maxSize = 860;
    /**
     * SDK level as text, e.g. API 28 gives "28".
     */
    public static final String androidSdkVersion=""+android.os.Build.VERSION.SDK_INT;

    /**
     * Each constant carries a lowercase source string, e.g. SMART_CONNECT.source is
     * "smart_connect".
     */
    public enum TabSource {
        TB_LIST("tb_list"),
        TB_PROFILE_PAGE("tb_profile_page"),
        SMART_CONNECT("smart_connect");

        public String source;

        TabSource(String sourceParam) {
            this.source = sourceParam;
        }
    }

    public enum PointStatus {
        EARNED("Earned"),
        ACTIVATED("Activated"),
        REDEEMED("Redeemed");
        public String type;

        PointStatus(String type) {
            this.type = type;
        }
    }

    public enum AllocationStatus {
        ALLOCATED("allocated"),
        ACTIVATED("activated"),
        EXPRIED("expired");

        AllocationStatus(String type) {
            this.type = type;
        }

        public String type;

        /**
         * Exact, case-sensitive match: "expired" gives EXPRIED, while "Expired" or an unknown
         * value gives null.
         */
        public static AllocationStatus fromType(String type) {
            for (AllocationStatus val : values()) {
                if (val.type.equals(type)) return val;
            }
            return null;
        }
    }

    public enum ActivityType {
        JOIN_ALSANEX(1),
        LEVEL_UP(2),
        TN_CALL_SAME_TOPIC(3),
        TN_CALL_DIFFERENT_TOPIC(4),
        TR_CALL_REQUESTER(5),
        TR_CALL_RECEIVER(6),
        TS_CALL_REQUESTER(7),
        TS_CALL_RECEIVER(8),
        TU_RECEIVED(9),
        TU_GIVEN(10),
        TR_CREATED(11),
        TR_UPDATED(12),
        TS_CREATED(13),
        TS_UPDATED(14),
        BLOCK_USER(15),
        COMPLIMENT_GIVEN(16),
        CIRCLE_CREATE(17),
        CIRCLE_JOIN(18),
        CREDIT_PURCHASE(19),
        FAVOURITE_USER(20),
        UNFAVOURITE_USER(21),
        UNBLOCK_USER(22);

        ActivityType(int activityTypeParam) {
            this.activityType = activityTypeParam;
        }

        private final int activityType;

        /**
         * Returns false for the five types listed (codes 1, 13, 14, 17, 18) and true for every
         * other code, e.g. shouldLog(9) is true.
         */
        public static boolean shouldLog(Integer activityType) {

            if (activityType == JOIN_ALSANEX.activityType ||
                    activityType == TS_CREATED.activityType ||
                    activityType == TS_UPDATED.activityType ||
                    activityType == CIRCLE_CREATE.activityType ||
                    activityType == CIRCLE_JOIN.activityType) {
            } else {
                return true;
            }

            return false;
        }
    }


    public enum ActivityCategory {
        TALKS(1, "Talks"),
        THUMBS_UP(2, "Thumbs Up"),
        TALK_REQUEST(3, "Talk Request"),
        TALK_STATUS(4, "Talk Status"),
        BLOCK(5, "Block"),
        COMPLIMENTS(6, "Compliments"),
        CIRCLE(7, "Circle"),
        CREDITS(8, "Credits"),
        FAVORITE(9, "Favorite"),
        /**
         * FAVORITE and FOLLOW share code 9, so either label maps to 9.
         */
        FOLLOW(9, "Follow");

        ActivityCategory(int activityTypeParam, String label) {
            this.activityType = activityTypeParam;
            this.activityString = label;
        }

        private final int activityType;
        private final String activityString;

        /**
         * Case-insensitive label match, e.g. "thumbs up" gives 2; an unknown label gives 0.
         */
        public static int typeForLabel(String providedString) {
            for (ActivityCategory category : values()) {
                if (providedString.equalsIgnoreCase(category.activityString)) {
                    return category.activityType;
                }
            }
            return 0;
        }
    }


    /**
     * Codes are not in declaration order and are not contiguous.
     */
    public enum RewardType {
        USA(8),
        TALKING_POINTS(9),
        REFER_A_FRIEND(6),
        CHALLENGE_WON(10),
        CHALLENGE_LOST(11),
        TALKING_POINTS_NON_INDIAN(12),
        DOWNLOAD_ALSANEX_FM(37);

        private final int actionType;

        RewardType(int actionTypeParam) {
            actionType = actionTypeParam;
        }

        /**
         * Returns the code for a constant, e.g. DOWNLOAD_ALSANEX_FM gives 37. A null argument
         * matches nothing and returns 0.
         */
        public static int getActionType(RewardType actionType) {
            for (RewardType rewardType : RewardType.values()) {
                if (actionType == rewardType) {
                    return rewardType.actionType;
                }
            }
            return 0;
        }
    }

    public enum ScreenCode {
        SETTINGS_SCREEN(3),
        PROFILE_SCREEN(4),
        NOTIFICATION_SCREEN(5),
        EXPLORE_SCREEN(7),
        TALENT_SCREEN(9),
        OTHER_USER_PROFILE_SCREEN(10),
        CREDITS_TRANSACTION_SCREEN(11),
        REWARDS_SCREEN(12),
        TALK_BUDDIES_SCREEN(13),
        TALKING_POINTS_SCREEN(14),
        DAILY_PICK_SCREEN(15),
        COMMENTS_SCREEN(16),
        ENGLISH_COUNSELLING_SCREEN(17),
        ALSANEX_FM_APP(18);


        private final int screenCode;

        ScreenCode(int screenCodeParam) {
            screenCode = screenCodeParam;
        }

        /**
         * Unknown codes fall back to EXPLORE_SCREEN, e.g. fromCode(6) returns it because no
         * constant uses 6.
         */
        public static ScreenCode fromCode(int screenCode) {
            for (ScreenCode val : values()) {
                if (screenCode == val.getScreenCode()) return val;
            }
            return EXPLORE_SCREEN;
        }

        public int getScreenCode() {
            return screenCode;
        }

        /**
         * Returns the same value as getScreenCode.
         */
        public int getValue() {
            return screenCode;
        }
    }

    public enum ActionType {
        CREATE_TR(1),
        UPDATE_TR(2),
        UPDATE_TS(3),
        UNBLOCK_USER(4),
        ENTER_CIRCLE(5),
        EDIT_CIRCLE(6),
        BUY_MORE_CREDITS(7),
        FAVOURITE_USER(8);

        private final int actionType;

        ActionType(int actionTypeParam) {
            actionType = actionTypeParam;
        }

        /**
         * Returns the code, e.g. FAVOURITE_USER gives 8; null matches nothing and gives 0.
         */
        public static int getActionType(ActionType actionType) {
            for (ActionType action : ActionType.values()) {
                if (actionType == action) {
                    return action.actionType;
                }
            }
            return 0;
        }
    }


    public enum CreditStatus {
        ADDED(1),
        USED(2);

        /**
         * Uses Integer.equals, so fromId(2) gives USED and a null or unknown id gives null.
         */
        public static CreditStatus fromId(Integer id) {

            for (CreditStatus type : values()) {
                if (type.getId().equals(id)) {
                    return type;
                }
            }
            return null;
        }

        CreditStatus(int idParam) {
            id = idParam;
        }

        private Integer id;

        public Integer getId() {
            return id;
        }
    }

    public enum CallMessageType {

        PRE_CALL_GENERAL("PreCall-General"),
        DURING_CALL_GENERAL("DuringCall-General"),
        POST_CALL_WARNING("PostCall-Warning"),
        POST_CALL_TIP("PostCall-Tip"),
        POST_CALL_SKIP("PostCall-Skip");

        /**
         * Case-insensitive, e.g. "postcall-tip" gives POST_CALL_TIP; null or an unknown text gives
         * null.
         */
        public static CallMessageType fromType(String type) {
            if (type != null) {
                for (CallMessageType callMessageType : values()) {
                    if (type.equalsIgnoreCase(callMessageType.type)) {
                        return callMessageType;
                    }
                }
            }
            return null;
        }

        private String type;

        CallMessageType(String typeParam) {
            type = typeParam;
        }
    }

    public enum ErrorCode {
        TOKBOX_SESSION_ERR,
        TOKBOX_PUBLISHING_ERR,
        TOKBOX_SUBSCRIBING_ERR,
        FIREBASE_AUTH_ERR,
        FIREBASE_DUPLICATE_LISTENER,
        BAD_INTERNET,
        STATE_CHANGE_API_FAILURE,
        INVALID_STATE_CHANGE_ATTEMPTED,
        PING_FAILURE,
        BUSY_CALL_REJECTED,
        UNABLE_TO_EXTRACT_PARTNER_VERSION,
        FIREBASE_UNABLE_TO_CREATE_ACCOUNT,
        USER_UNIQUE_ID_NULL,
        WRONG_STATE_CALL_REJECTED,
        EXPECTED_XAUTH_BUT_EMPTY,

        CALVOFEN_LOGIN_ERROR,
        CALVOFEN_LOGIN_TIMEOUT,
        CALVOFEN_JOIN_ERROR,

        CALVOFEN_JOIN_TIMEOUT_OWN_EVENT_NOT_RECEIVED,
        CALVOFEN_JOIN_TIMEOUT_PARTNER_EVENT_NOT_RECEIVED,
        CALVOFEN_CREATE_ERROR
    }

    public enum HelpfulnessRating {
        NOT_HELPFUL("Not helpful", 1),
        SOMEWHAT_HELPFUL("Somewhat helpful", 2),
        HELPFUL("Helpful", 3),
        VERY_HELPFUL("Very Helpful", 4),
        SUPER_HELPFUL("Super Helpful", 5);

        /**
         * Ids run from 1 to 5, e.g. 4 gives VERY_HELPFUL with text "Very Helpful"; anything else
         * gives null.
         */
        public static HelpfulnessRating fromId(Integer id) {
            for (HelpfulnessRating rating : values()) {
                if (rating.getId().equals(id)) {
                    return rating;
                }
            }
            return null;
        }

        HelpfulnessRating(String ratingString, int idParam) {
            id = idParam;
            ratingText = ratingString;
        }

        private Integer id;
        private String ratingText;

        public Integer getId() {
            return id;
        }

        public String getRatingText() {
            return ratingText;
        }
    }

    public enum GenderPreference {
        /**
         * ANY uses -1, so its id never clashes with SAME (1) or OPPOSITE (2).
         */
        ANY("Any", -1),
        SAME("Same", 1),
        OPPOSITE("Opposite", 2);

        public static GenderPreference fromId(Integer id) {
            for (GenderPreference gender : values()) {
                if (gender.getId().equals(id)) {
                    return gender;
                }
            }
            return null;
        }

        /**
         * Turns an absolute gender into a preference relative to the user: a Male user choosing
         * "Female" gives OPPOSITE, a Female user choosing "Female" gives SAME. Any other value, or
         * a user who is neither Male nor Female, passes through unchanged and is matched exactly
         * against the texts, so "Any" gives ANY and an unmatched text gives null.
         */
        public static GenderPreference resolvePreference(String gender, String userGender) {

            boolean isUserMale = userGender.equalsIgnoreCase("Male");

            String preference = OPPOSITE.getGenderText();

            if (isUserMale) {
                if (gender.equalsIgnoreCase("Male")) {
                    preference = SAME.getGenderText();
                } else if (gender.equalsIgnoreCase("Female")) {
                    preference = OPPOSITE.getGenderText();
                } else {
                    preference = gender;
                }
            } else if (userGender.equalsIgnoreCase("Female")) {
                if (gender.equalsIgnoreCase("Male")) {
                    preference = OPPOSITE.getGenderText();
                } else if (gender.equalsIgnoreCase("Female")) {
                    preference = SAME.getGenderText();
                } else {
                    preference = gender;
                }
            } else {
                preference = gender;
            }

            for (AppConstants.GenderPreference genderPreference : AppConstants.GenderPreference.values()) {
                if (genderPreference.getGenderText().equals(preference)) {
                    return genderPreference;
                }
            }
            return null;
        }

        /**
         * Does the reverse for an id: a Male user with id 2 gets "Female", a Female user with id 1
         * gets "Female". Id -1 (ANY) falls out of the switch, and an empty current gender skips
         * it; both return "Any".
         */
        public static String resolveGenderText(int genderPreference, String currentGender) {
            if (!TextUtils.isEmpty(currentGender)) {
                if (currentGender.equalsIgnoreCase("Male")) {
                    switch (GenderPreference.fromId(genderPreference)) {
                        case SAME:
                            return "Male";
                        case OPPOSITE:
                            return "Female";
                    }
                } else if (currentGender.equalsIgnoreCase("Female")) {
                    switch (GenderPreference.fromId(genderPreference)) {
                        case SAME:
                            return "Female";
                        case OPPOSITE:
                            return "Male";
                    }
                }
            }
            return AppConstants.GenderPreference.ANY.getGenderText();
        }

        GenderPreference(String genderString, int idParam) {
            id = idParam;
            genderText = genderString;
        }

        private Integer id;
        private String genderText;

        public Integer getId() {
            return id;
        }

        public String getGenderText() {
            return genderText;
        }

        /**
         * Maps by the preference alone, not the user's gender: SAME gives "Male", OPPOSITE gives
         * "Female", ANY gives "Any".
         */
        public String getGenderFilter() {
            if (genderText.equalsIgnoreCase(SAME.getGenderText())) {
                return "Male";
            } else if (genderText.equalsIgnoreCase(OPPOSITE.getGenderText())) {
                return "Female";
            }
            return AppConstants.GenderPreference.ANY.getGenderText();
        }
    }

}
