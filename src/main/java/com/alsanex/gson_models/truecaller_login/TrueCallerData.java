/*
 * Profile data from a phone-number sign-in, carried as a nested object inside the login request.
 * Gson binds each field to the camelCase key named in its annotation, the getters and setters only
 * give app code access, and toString builds a labelled text form of most of the fields.
 */
package com.alsanex.gson_models.truecaller_login;

import com.google.gson.annotations.SerializedName;

public class TrueCallerData{

	@SerializedName("avatarUrl")
	private String avatarUrl;

	@SerializedName("city")
	private String city;

	/**
	 * Typed as Object, so Gson keeps whatever JSON arrives: a string stays a String, a number
	 * becomes a Double, an object becomes a map and null stays null. The same holds for jobTitle,
	 * street and twitterId, so callers must check the runtime type before casting.
	 */
	@SerializedName("companyName")
	private Object companyName;

	@SerializedName("countryCode")
	private String countryCode;

	@SerializedName("email")
	private String email;

	@SerializedName("facebookId")
	private String facebookId;

	@SerializedName("firstName")
	private String firstName;

	@SerializedName("gender")
	private String gender;

	/**
	 * Being primitive, isAmbassador, isSimChanged and isTrueName stay false when their keys are
	 * absent or null, and their getters never return null.
	 */
	@SerializedName("isAmbassador")
	private boolean isAmbassador;

	@SerializedName("isSimChanged")
	private boolean isSimChanged;

	@SerializedName("isTrueName")
	private boolean isTrueName;

	@SerializedName("jobTitle")
	private Object jobTitle;

	@SerializedName("lastName")
	private String lastName;

	/**
	 * payload, signature, signatureAlgorithm and requestNonce are held as the raw strings
	 * received, and nothing in this class checks or decodes them.
	 */
	@SerializedName("payload")
	private String payload;

	/**
	 * phoneNumber and countryCode are separate strings, and the class never combines or formats
	 * them.
	 */
	@SerializedName("phoneNumber")
	private String phoneNumber;

	@SerializedName("requestNonce")
	private String requestNonce;

	@SerializedName("signature")
	private String signature;

	@SerializedName("signatureAlgorithm")
	private String signatureAlgorithm;

	@SerializedName("street")
	private Object street;

	@SerializedName("twitterId")
	private Object twitterId;

	@SerializedName("url")
	private String url;

	@SerializedName("verificationMode")
	private String verificationMode;

	@SerializedName("zipcode")
	private String zipcode;

	/**
	 * The setters assign without checks, so null or empty values are stored exactly as given.
	 */
	public void setAvatarUrl(String avatarUrl){
		this.avatarUrl = avatarUrl;
	}

	public String getAvatarUrl(){
		return avatarUrl;
	}

	public void setCity(String city){
		this.city = city;
	}

	public String getCity(){
		return city;
	}

	public void setCompanyName(Object companyName){
		this.companyName = companyName;
	}

	public Object getCompanyName(){
		return companyName;
	}

	public void setCountryCode(String countryCode){
		this.countryCode = countryCode;
	}

	public String getCountryCode(){
		return countryCode;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setFacebookId(String facebookId){
		this.facebookId = facebookId;
	}

	public String getFacebookId(){
		return facebookId;
	}

	public void setFirstName(String firstName){
		this.firstName = firstName;
	}

	public String getFirstName(){
		return firstName;
	}

	public void setGender(String gender){
		this.gender = gender;
	}

	public String getGender(){
		return gender;
	}

	public void setIsAmbassador(boolean isAmbassador){
		this.isAmbassador = isAmbassador;
	}

	/**
	 * The getter names repeat the is prefix of the field names; Gson ignores them because it reads
	 * the fields, so renaming a getter does not change the JSON.
	 */
	public boolean isIsAmbassador(){
		return isAmbassador;
	}

	public void setIsSimChanged(boolean isSimChanged){
		this.isSimChanged = isSimChanged;
	}

	public boolean isIsSimChanged(){
		return isSimChanged;
	}

	public void setIsTrueName(boolean isTrueName){
		this.isTrueName = isTrueName;
	}

	public boolean isIsTrueName(){
		return isTrueName;
	}

	public void setJobTitle(Object jobTitle){
		this.jobTitle = jobTitle;
	}

	public Object getJobTitle(){
		return jobTitle;
	}

	public void setLastName(String lastName){
		this.lastName = lastName;
	}

	public String getLastName(){
		return lastName;
	}

	public void setPayload(String payload){
		this.payload = payload;
	}

	public String getPayload(){
		return payload;
	}

	public void setPhoneNumber(String phoneNumber){
		this.phoneNumber = phoneNumber;
	}

	public String getPhoneNumber(){
		return phoneNumber;
	}

	public void setRequestNonce(String requestNonce){
		this.requestNonce = requestNonce;
	}

	public String getRequestNonce(){
		return requestNonce;
	}

	public void setSignature(String signature){
		this.signature = signature;
	}

	public String getSignature(){
		return signature;
	}

	public void setSignatureAlgorithm(String signatureAlgorithm){
		this.signatureAlgorithm = signatureAlgorithm;
	}

	public String getSignatureAlgorithm(){
		return signatureAlgorithm;
	}

	public void setStreet(Object street){
		this.street = street;
	}

	public Object getStreet(){
		return street;
	}

	public void setTwitterId(Object twitterId){
		this.twitterId = twitterId;
	}

	public Object getTwitterId(){
		return twitterId;
	}

	public void setUrl(String url){
		this.url = url;
	}

	public String getUrl(){
		return url;
	}

	public void setVerificationMode(String verificationMode){
		this.verificationMode = verificationMode;
	}

	public String getVerificationMode(){
		return verificationMode;
	}

	public void setZipcode(String zipcode){
		this.zipcode = zipcode;
	}

	public String getZipcode(){
		return zipcode;
	}

	/**
	 * Wraps every value in single quotes, booleans and nulls included, so a missing value appears
	 * as 'null'; zipcode and verificationMode are not part of the output, and the order differs
	 * from the field order.
	 */
	@Override
 	public String toString(){
		return 
			"TrueCallerData{" + 
			"lastName = '" + lastName + '\'' + 
			",isTrueName = '" + isTrueName + '\'' + 
			",gender = '" + gender + '\'' + 
			",avatarUrl = '" + avatarUrl + '\'' + 
			",city = '" + city + '\'' + 
			",signature = '" + signature + '\'' + 
			",companyName = '" + companyName + '\'' + 
			",facebookId = '" + facebookId + '\'' + 
			",jobTitle = '" + jobTitle + '\'' + 
			",isAmbassador = '" + isAmbassador + '\'' + 
			",signatureAlgorithm = '" + signatureAlgorithm + '\'' + 
			",twitterId = '" + twitterId + '\'' + 
			",url = '" + url + '\'' + 
			",firstName = '" + firstName + '\'' + 
			",phoneNumber = '" + phoneNumber + '\'' + 
			",payload = '" + payload + '\'' + 
			",countryCode = '" + countryCode + '\'' + 
			",street = '" + street + '\'' + 
			",isSimChanged = '" + isSimChanged + '\'' + 
			",requestNonce = '" + requestNonce + '\'' + 
			",email = '" + email + '\'' + 
			"}";
		}
}
