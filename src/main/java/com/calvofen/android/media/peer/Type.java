/*
 * Kinds of peer SDP exchange, with numeric codes used by PendingPeerOperation's hash.
 */
package com.calvofen.android.media.peer;

public enum Type {
    OFFER(0),
    ANSWER(1),
    CANDIDATES(2);

    private int mValue;

    private Type(int value) {
        mValue = value;
    }

    /**
     * Case-sensitive and maps only "offer" and "answer"; null, "candidates" or any other string
     * yields null.
     */
    public static Type fromString(String str) {
        if (str != null) {
            switch (str) {
                case "offer":
                    return OFFER;
                case "answer":
                    return ANSWER;
            }
        }
        return null;
    }

    public int value() {
        return mValue;
    }
}
