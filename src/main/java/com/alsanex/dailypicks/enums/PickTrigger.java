/*
 * Pick triggers with codes starting at 0, unlike PickKind, which starts at 1.
 */
package com.alsanex.dailypicks.enums;

public enum PickTrigger {
    HI5_10(0),
    AMPLIFY(1),
    USER_PREF(2);

    int status;

    PickTrigger(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
