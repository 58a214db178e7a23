/*
 * Jackson model of a user profile behind the UserProfile interface, holding contact details,
 * presence, tags and e-mail addresses. Identity rests on userId alone: equals, hashCode and
 * toString use nothing else, so profiles can key sets and maps by user. Two setters guard what
 * they overwrite: setEmails only takes a longer list and setPresenceStatus skips null.
 */
package calvofen.com.sdk.models.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import calvofen.com.sdk.models.Email;
import calvofen.com.sdk.models.abs.UserProfile;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultUserProfile implements UserProfile {

    private String callLocalPart;
    private String city;
    private String company;
    private String country;
    private boolean editable;
    private String email;
    private List<Email> emails;
    private String firstName;
    private boolean isPro;
    private String jobTitle;
    private String lastName;
    private String nickName;
    private String photoId;
    private String presenceStatus;
    private String profileType;
    private String statusPhrase;
    private List<String> tags;
    private String userId;

    public DefaultUserProfile() {
    }

    /**
     * Replaces the stored e-mails in place. The list is created on first use, then cleared and
     * refilled so it holds exactly the given entries. If the stored list came from setEmails, the
     * caller's own list is the one cleared and refilled. A null argument makes addAll throw.
     */
    public void addEmails(List<Email> emails) {
        if(this.emails == null)
        {
            this.emails = new ArrayList<>();
        }

        this.emails.clear();
        this.emails.addAll(emails);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null)
            return false;

        if (getClass() != o.getClass())
            return false;


        final DefaultUserProfile object = (DefaultUserProfile) o;
        // Only userId counts: two profiles with the same userId but different names are equal. A
        // profile without a userId equals no other profile.
        return null != object.getUserId() && object.getUserId().equals(userId);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: profiles with the same userId get the same hash, and a missing
        // userId hashes to 0.
        return userId != null ? userId.hashCode() : 0;
    }

    public String getCallLocalPart() {
        return callLocalPart;
    }

    public String getCity() {
        return city;
    }

    public String getCompany() {
        return company;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public List<Email> getEmails() {
        // Returns the stored list itself, not a copy, unlike getTags.
        return emails;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getPresenceStatus() {
        return presenceStatus;
    }

    public String getProfileType() {
        return profileType;
    }

    public String getStatusPhrase() {
        return statusPhrase;
    }

    public List<String> getTags() {
        // Returns null when no tags were set; otherwise a fresh copy that callers may change
        // freely.
        if (tags == null) return null;

        List<String> list = new ArrayList<>();
        list.addAll(tags);
        return list;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isEditable() {
        return editable;
    }

    @Override
    public boolean isObjectValid() {
        // Always reports the profile as valid; no field is checked.
        return true;
    }

    public boolean isPro() {
        return isPro;
    }

    public void setCallLocalPart(String callLocalPart) {
        this.callLocalPart = callLocalPart;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmails(List<Email> emails) {
        // Keeps the longer list. A null argument is ignored, and a non-null one replaces the
        // current list only when there is none yet or it has more entries. With two addresses
        // stored, a list of one is dropped and a list of three is taken, by reference.
        if (null != emails) {
            if (null == this.emails || this.emails.size() < emails.size())
                this.emails = emails;
        }
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setPresenceStatus(String presenceStatus) {
        // A null status is ignored, so the last non-null presence stays.
        if (null != presenceStatus)
            this.presenceStatus = presenceStatus;
    }

    public void setPro(boolean pro) {
        // Through isPro and setPro the bean property is named pro.
        isPro = pro;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public void setStatusPhrase(String statusPhrase) {
        this.statusPhrase = statusPhrase;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "DefaultUserProfile{" +
                "userId='" + userId + '\'' +
                '}';
    }
}
