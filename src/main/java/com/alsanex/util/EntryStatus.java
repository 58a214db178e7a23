/*
 * Gives each entry status a fixed integer code, with INVALID mapped to -1.
 */
package com.alsanex.util;

public enum EntryStatus {
    GENERATED(1), SENT(2), NOT_INTERESTED(3), CONFIRMED(4), INVALID(-1);

    int status;

    EntryStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
