/*
 * Maps one entry of a voice opinions array: numeric ids for a user, a hot topic and an audio item,
 * a vote and a status code, two long time values, and nested AudioDetails. Getters and setters
 * give plain field access, and toString builds a debug line from every field.
 */
package com.alsanex.gson_models.hottopic;

import com.google.gson.annotations.SerializedName;

public class VoiceOpinionsItem{

	/**
	 * JSON keys here mix camelCase (createdAt, updateAt) with snake_case (user_id, hot_topic_id).
	 * Each string must match the incoming key exactly, or the field keeps its default.
	 */
	@SerializedName("createdAt")
	private long createdAt;

	@SerializedName("user_id")
	private int userId;

	/**
	 * This is the only reference field, so it is the one that can be null; the primitive fields
	 * read 0 when their key is missing.
	 */
	@SerializedName("audio_details")
	private AudioDetails audioDetails;

	@SerializedName("updateAt")
	private long updateAt;

	@SerializedName("id")
	private int id;

	@SerializedName("vote")
	private int vote;

	@SerializedName("hot_topic_id")
	private int hotTopicId;

	@SerializedName("audio_id")
	private int audioId;

	@SerializedName("status")
	private int status;

	public long getCreatedAt(){
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public int getUserId(){
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public AudioDetails getAudioDetails(){
		return audioDetails;
	}

	public void setAudioDetails(AudioDetails audioDetails) {
		this.audioDetails = audioDetails;
	}

	public long getUpdateAt(){
		return updateAt;
	}

	public void setUpdateAt(long updateAt) {
		this.updateAt = updateAt;
	}

	public int getId(){
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getVote(){
		return vote;
	}

	public void setVote(int vote) {
		this.vote = vote;
	}

	public int getHotTopicId(){
		return hotTopicId;
	}

	public void setHotTopicId(int hotTopicId) {
		this.hotTopicId = hotTopicId;
	}

	public int getAudioId(){
		return audioId;
	}

	public void setAudioId(int audioId) {
		this.audioId = audioId;
	}

	public int getStatus(){
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
 	public String toString(){
		// Quotes every value, so a vote of 3 prints as vote = '3' and a null audioDetails prints
		// as audio_details = 'null'.
		return 
			"VoiceOpinionsItem{" + 
			"createdAt = '" + createdAt + '\'' + 
			",user_id = '" + userId + '\'' + 
			",audio_details = '" + audioDetails + '\'' + 
			",updateAt = '" + updateAt + '\'' + 
			",id = '" + id + '\'' + 
			",vote = '" + vote + '\'' + 
			",hot_topic_id = '" + hotTopicId + '\'' + 
			",audio_id = '" + audioId + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
