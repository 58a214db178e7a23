/*
 * Level filter pairing display text with a numeric code, looked up either way.
 */
package com.alsanex.dailypicks.enums;

public enum  LevelFilter {
    ANY("Any", -1),
    THREE_AND_ABOVE("3 & Above", 1);

    /**
     * Takes the text first and the code second, the reverse of Gender's order.
     */
    LevelFilter(String value, int status) {
        this.status = status;
        this.value = value;
    }

    int status;
    String value;

    /**
     * Null _status throws NullPointerException on unboxing. An unmatched code such as 0 returns
     * null.
     */
    public static LevelFilter fromStatus(Integer _status) {
        for(LevelFilter level : LevelFilter.values()) {
            if (level.getStatus() == _status) {
                return level;
            }
        }
        return null;
    }

    /**
     * Matches ignoring case, so "3 & above" gives THREE_AND_ABOVE. Anything else returns null.
     */
    public static LevelFilter fromValue(String _value) {
        for(LevelFilter level : LevelFilter.values()) {
            if (level.getValue().equalsIgnoreCase(_value)) {
                return level;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }
}
