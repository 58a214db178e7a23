// Stand-in for the Freshchat SDK FreshchatUser (freshchat-android not served).
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    private String firstName;
    private String lastName;

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public FreshchatUser setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    FreshchatUser copy() {
        return new FreshchatUser().setFirstName(firstName).setLastName(lastName);
    }
}
