/*
 * Gender filter with a numeric code and display text, looked up in either direction.
 */
package com.alsanex.dailypicks.enums;

public enum Gender {
    ANY(-1, "Any"),
    MALE(1, "Male"),
    FEMALE(2, "Female");

    Gender(int status, String value) {
        this.status = status;
        this.value = value;
    }

    int status;
    String value;

    /**
     * Unboxes _status, so a null argument throws NullPointerException. An unknown code such as 0
     * returns null.
     */
    public static Gender fromStatus(Integer _status) {
        for(Gender gender : Gender.values()) {
            if (gender.getStatus() == _status) {
                return gender;
            }
        }
        return null;
    }

    /**
     * Matches display text ignoring case, so "male" gives MALE. Null or unmatched text returns
     * null.
     */
    public static Gender fromValue(String _value) {
        for(Gender gender : Gender.values()) {
            if (gender.getValue().equalsIgnoreCase(_value)) {
                return gender;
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
