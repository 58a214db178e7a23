/*
 * Request body shared by several user actions: a status, a user id, report, plan, vote and hot
 * topic ids, plus unique string ids for a tag, a talent, an opinion and a hot topic. Callers set
 * only the fields their action needs. Under Gson's default settings the unset String ids are left
 * out of the JSON, but every unset int field is still written as 0.
 */
package com.alsanex.gson_models;

import com.google.gson.annotations.SerializedName;

public class UserRequest {

	@SerializedName("status")
	private int status;

	@SerializedName("tag_unique_id")
	private String tagUniqueId;

	@SerializedName("user_id")
	private int userId;

	@SerializedName("user_talent_unique_id")
	private String userTalentUniqueId;

	@SerializedName("report_id")
	private int reportId;

	@SerializedName("plan_id")
	private int planId;

	/**
	 * A plain int; no range is enforced here.
	 */
	@SerializedName("vote")
	private int vote;

	@SerializedName("opinion_unique_id")
	private String opinionUniqueId;



	/**
	 * hotTopicId and hotTopicUniqueId are independent fields; setting one does not fill the other.
	 */
	@SerializedName("hot_topic_id")
	private int hotTopicId;

	@SerializedName("hot_topic_unique_id")
	private String hotTopicUniqueId;


	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	public void setTagUniqueId(String tagUniqueId){
		this.tagUniqueId = tagUniqueId;
	}

	public String getTagUniqueId(){
		return tagUniqueId;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	public void setUserTalentUniqueId(String userTalentUniqueId){
		this.userTalentUniqueId = userTalentUniqueId;
	}

	public String getUserTalentUniqueId(){
		return userTalentUniqueId;
	}

	public int getReportId() {
		return reportId;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public int getPlanId() {
		return planId;
	}

	public void setPlanId(int planId) {
		this.planId = planId;
	}

	public int getVote() {
		return vote;
	}

	public void setVote(int vote) {
		this.vote = vote;
	}

	public String getOpinionUniqueId() {
		return opinionUniqueId;
	}

	public void setOpinionUniqueId(String opinionUniqueId) {
		this.opinionUniqueId = opinionUniqueId;
	}

	public int getHotTopicId() {
		return hotTopicId;
	}

	public void setHotTopicId(int hotTopicId) {
		this.hotTopicId = hotTopicId;
	}

	public String getHotTopicUniqueId() {
		return hotTopicUniqueId;
	}

	public void setHotTopicUniqueId(String hotTopicUniqueId) {
		this.hotTopicUniqueId = hotTopicUniqueId;
	}
}
