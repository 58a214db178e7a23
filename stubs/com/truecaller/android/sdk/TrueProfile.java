// Stand-in for the Truecaller SDK TrueProfile (truecaller-sdk not served): the profile fields the app reads.
package com.truecaller.android.sdk;

public class TrueProfile {
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String gender;
    public String street;
    public String city;
    public String zipcode;
    public String countryCode;
    public String facebookId;
    public String twitterId;
    public String email;
    public String url;
    public String avatarUrl;
    public boolean isTrueName;
    public boolean isAmbassador;
    public String companyName;
    public String jobTitle;
    public String payload;
    public String signature;
    public String signatureAlgorithm;
    public String verificationMode;
    public boolean isSimChanged;
}
