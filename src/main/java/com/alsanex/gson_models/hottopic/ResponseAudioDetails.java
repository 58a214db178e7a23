/*
 * Carries an AudioDetails object and an intro audio URL string, mapped from the JSON keys
 * audio_details and intro_audio_url, with getters, setters and a debug string.
 */
package com.alsanex.gson_models.hottopic;

import com.google.gson.annotations.SerializedName;

public class ResponseAudioDetails {

	@SerializedName("audio_details")
	private AudioDetails audioDetails;

	@SerializedName("intro_audio_url")
	private String introAudioUrl;
	public AudioDetails getAudioDetails(){
		return audioDetails;
	}

	public String getIntroAudioUrl() {
		return introAudioUrl;
	}

	public void setAudioDetails(AudioDetails audioDetails) {
		this.audioDetails = audioDetails;
	}

	/**
	 * Prints only audioDetails; introAudioUrl is not part of the text.
	 */
	@Override
 	public String toString(){
		return 
			"ResponseAudioDetails{" + 
			"audio_details = '" + audioDetails + '\'' + 
			"}";
		}

	public void setIntroAudioUrl(String introAudioUrl) {
		this.introAudioUrl = introAudioUrl;
	}
}
