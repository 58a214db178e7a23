/*
 * Gson model for a response holding a list of strings read from the hyphenated JSON key
 * "coach-marks"; toString prints that list for logging.
 */
package com.alsanex.gson_models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoachMarchResponse{

	@SerializedName("coach-marks")
	private List<String> coachMarks;

	public List<String> getCoachMarks(){
		return coachMarks;
	}

	public void setCoachMarks(List<String> coachMarks){

		this.coachMarks = coachMarks;
	}

	@Override
 	public String toString(){
		return 
			"CoachMarchResponse{" + 
			"coach-marks = '" + coachMarks + '\'' + 
			"}";
		}
}
