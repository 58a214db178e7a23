/*
 * Match outcome codes from -1 to 7. Only getStatus reads them; no lookup maps a code back to a
 * constant.
 */
package com.alsanex.dailypicks.enums;

public enum MatchResult {

    NO_MATCH(-1),
    NO_ACTION(0),
    MATCH(1),
    USER_BYE_GIVEN(2),
    USER_HI_GIVEN(3),
    USER_HI5_GIVEN(4),
    CONNECT_USER_BYE_GIVEN(5),
    CONNECT_USER_HI_GIVEN(6),
    CONNECT_USER_HI5_GIVEN(7);

    int status;

    MatchResult(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
