/*
 * Gson wrapper for a "voice_opinions" array of Opinion objects; the list is null when the key is
 * absent, and toString prints it for debugging.
 */
package com.alsanex.gson_models;

import com.google.gson.annotations.SerializedName;
import com.alsanex.gson_models.hottopic.Opinion;

import java.util.List;

public class VoiceOpinion {

	@SerializedName("voice_opinions")
	private List<Opinion> voiceOpinions;

	public List<Opinion> getVoiceOpinions(){
		return voiceOpinions;
	}

	public void setVoiceOpinions(List<Opinion> voiceOpinions){

		this.voiceOpinions = voiceOpinions;
	}

	@Override
 	public String toString(){
		return 
			"VoiceOpinion{" + 
			"voice_opinions = '" + voiceOpinions + '\'' + 
			"}";
		}
}
