package com.alsanex.phonebook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One phone number from the phone book, as sent to the invite and sync calls.
 */
public class PhoneContact {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("number")
    private String number;
    private transient boolean selected;

    public PhoneContact(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
