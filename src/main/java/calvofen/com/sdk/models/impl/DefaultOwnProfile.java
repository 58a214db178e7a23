/*
 * Stores a complete user profile: names, contact details, job info, presence, emails and tags. The
 * copy constructor takes every field from any UserProfile and puts its emails and tags into lists
 * owned by this object. Equality and hashing use userId only. Some setters keep existing data
 * instead of overwriting it: setEmails accepts only a longer list, and setPresenceStatus ignores
 * null.
 */
package calvofen.com.sdk.models.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import calvofen.com.sdk.models.Email;
import calvofen.com.sdk.models.abs.UserProfile;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultOwnProfile implements UserProfile {

    private String profileType;

    private String userId;

    private String nickName;

    private String firstName;

    private String lastName;

    private boolean editable;

    private boolean isPro;

    private String email;

    private String photoId;

    private String company;

    private String country;

    private String city;

    private String statusPhrase;

    /**
     * Starts as an empty list so the copy constructor can append to it; getEmails hands out this
     * list itself.
     */
    private List<Email> emails = new ArrayList<>();

    private String jobTitle;

    private List<String> tags = new ArrayList<String>();

    private String presenceStatus;

    private String callLocalPart;

    public DefaultOwnProfile() {
    }

    /**
     * userProfile must be non-null. Emails and tags are appended to this object's own lists, so
     * the source's lists are not shared, though the Email elements are.
     */
    public DefaultOwnProfile(UserProfile userProfile) {
        this.firstName = userProfile.getFirstName();
        this.lastName= userProfile.getLastName();
        this.nickName= userProfile.getNickName();
        this.callLocalPart= userProfile.getCallLocalPart();
        this.editable= userProfile.isEditable();
        this.profileType= userProfile.getProfileType();
        this.userId= userProfile.getUserId();
        this.email= userProfile.getEmail();
        this.photoId= userProfile.getPhotoId();
        this.statusPhrase= userProfile.getStatusPhrase();
        this.company= userProfile.getCompany();
        this.country= userProfile.getCountry();
        this.city= userProfile.getCity();
        this.jobTitle= userProfile.getJobTitle();
        this.presenceStatus= userProfile.getPresenceStatus();
        this.isPro= userProfile.isPro();
        if(null != userProfile.getEmails()) this.emails.addAll(userProfile.getEmails());
        if(null != userProfile.getTags()) this.tags.addAll(userProfile.getTags());
    }

    /**
     * Equal only for the same concrete class with a non-null userId that matches this one. A null
     * userId matches nothing except the same instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        DefaultOwnProfile that = (DefaultOwnProfile) o;

        return null != that.getUserId() && that.getUserId().equals(userId);

    }

    /**
     * Hashes userId alone, which agrees with equals; null gives 0.
     */
    @Override
    public int hashCode() {
        return userId != null ? userId.hashCode() : 0;
    }

    @Override
    public String getCallLocalPart() {
        return callLocalPart;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getCompany() {
        return company;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getEmail() {
        return email;
    }

    /**
     * Returns the held list, not a copy, so changes made by the caller alter this profile.
     */
    @Override
    public List<Email> getEmails() {
        return emails;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getJobTitle() {
        return jobTitle;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public String getPhotoId() {
        return photoId;
    }

    @Override
    public String getPresenceStatus() {
        return presenceStatus;
    }

    @Override
    public String getProfileType() {
        return profileType;
    }

    @Override
    public String getStatusPhrase() {
        return statusPhrase;
    }

    /**
     * Null if setTags stored null; otherwise a fresh copy.
     */
    @Override
    public List<String> getTags() {
        if(null == tags) return null;

        List<String> result = new ArrayList<>();
        result.addAll(tags);
        return result;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public boolean isEditable() {
        return editable;
    }

    /**
     * Always reports valid; no field is checked.
     */
    @Override
    public boolean isObjectValid() {
        return true;
    }

    @Override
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

    /**
     * Replaces emails only with a non-null list strictly longer than the current one. Holding 2, a
     * list of 2 is ignored and a list of 3 is kept. The argument is stored by reference.
     */
    public void setEmails(List<Email> emails) {
        if(null != emails && (null == this.emails || this.emails.size() < emails.size())) {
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

    /**
     * A null status is ignored, so the previous presence stays.
     */
    public void setPresenceStatus(String presenceStatus) {
        if(null != presenceStatus) {
            this.presenceStatus = presenceStatus;
        }
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public void setStatusPhrase(String statusPhrase) {
        this.statusPhrase = statusPhrase;
    }

    /**
     * Stores the reference as given, null included, and getTags then returns null.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
