/*
 * Wraps the voice_opinions JSON array as a List of VoiceOpinionsItem entries. The list stays null
 * when the key is absent, since no default is assigned.
 */
package com.alsanex.gson_models.hottopic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoiceOpinion{

	@SerializedName("voice_opinions")
	private List<VoiceOpinionsItem> voiceOpinions;

	public List<VoiceOpinionsItem> getVoiceOpinions(){
		return voiceOpinions;
	}

	public void setVoiceOpinions(List<VoiceOpinionsItem> voiceOpinions) {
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
