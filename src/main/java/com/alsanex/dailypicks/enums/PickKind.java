/*
 * Four pick kinds with codes 1 to 4, read through getStatus.
 */
package com.alsanex.dailypicks.enums;

public enum PickKind {
    SYSTEM(1),
    PICKS(2),
    HI5_RECEIVED(3),
    MTC(4);

    int status;

    PickKind(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
