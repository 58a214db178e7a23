/*
 * Three static entry points each check connectivity, show a progress dialog, make one API call
 * and, on success, open ClaimAlsanexIdActivity with the stored user_id, the ID the server proposes
 * and a source tag. The twitter and email paths post the given TwitterData wrapped in RequestMain.
 * The direct path instead passes the numeric user id and callFor as call arguments. The progress
 * dialog is closed in onFinish, and the failure callbacks do nothing.
 */
package com.alsanex.helpers.api;

import android.app.Activity;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.ClaimAlsanexIdActivity;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.profile.AlsanexIdOption;
import com.alsanex.gson_models.profile.TwitterData;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import retrofit2.Response;

/**
 * Starts the ID-claim flow in three ways: twitter, direct and email. Each fetches a candidate ID,
 * then opens ClaimAlsanexIdActivity with the matching source tag.
 */
public class AlsanexIdClaimer {
	
	/**
	 * twitterData is sent as the request body. callFor is passed on unchanged to
	 * ClaimAlsanexIdActivity.
	 */
	public static void claimViaTwitter(final Activity activity, TwitterData twitterData, String callFor) {
		// Without a network the user gets an OK dialog, and neither a request nor a progress
		// dialog is started.
		if (!AppUtils.isNetworkAvailable()) {
			AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
			return;
		}
		RequestMain req = new RequestMain();
		req.setData(twitterData);
		DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.fetching_data));
		// The progress dialog opened just above is closed only by onFinish; onSuccess and
		// onFailure never touch it.
		ApiClient.createApi().claimAlsanexIdTwitterSave(req).enqueue(new ApiCallback<ResponseMain<TwitterData>>(activity) {
			@Override
			public void onStart() {
			
			}
			
			@Override
			public void onFailure(int httpStatusCode, FailureMessage apiError) {
			
			}
			
			@Override
			public void onFinish() {
				DialogUtils.dismissProgress();
			}
			
			@Override
			public void onSuccess(Response<ResponseMain<TwitterData>> response) {
				// A null response ends here without opening the claim screen.
				if (response == null) return;
				// The source tag "twitter" tells ClaimAlsanexIdActivity where the proposed ID
				// came from.
				ClaimAlsanexIdActivity.start(activity, AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""), response.body().getData().getTwitterOpentalkid(), "twitter",callFor, null);
			}
		});
	}
	
	/**
	 * Asks the server to propose an ID for the stored user and opens the claim screen with the
	 * source tag "direct". callFor goes both to the server call and on to ClaimAlsanexIdActivity.
	 */
	public static void generateAlsanexId(final Activity activity, String callFor) {
		if (!AppUtils.isNetworkAvailable()) {
			AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
			return;
		}
		DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.generating));
		// The stored user_id must be a decimal integer string. Integer.parseInt throws
		// NumberFormatException on anything else, including the empty default, before any request
		// is enqueued.
		ApiClient.createApi().generateAlsanexId(Integer.parseInt(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", "")), callFor)
				.enqueue(new ApiCallback<ResponseMain<AlsanexIdOption>>(activity) {
					@Override
					public void onStart() {
					
					}
					
					@Override
					public void onFailure(int httpStatusCode, FailureMessage apiError) {
					
					}
					
					@Override
					public void onFinish() {
						DialogUtils.dismissProgress();
					}
					@Override
					public void onSuccess(Response<ResponseMain<AlsanexIdOption>> response) {
						if (response == null) return;
						// On this path the proposed ID comes from getOpentalkidOption. user_id is
						// read again from preferences rather than passed in.
						ClaimAlsanexIdActivity.start(activity, AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""), response.body().getData().getOpentalkidOption(), "direct",callFor, null);
					}
				});
	}
	
	/**
	 * Works like claimViaTwitter, but posts to the email-claim endpoint, takes the proposed ID
	 * from getEmailOpentalkid and tags the claim "email".
	 */
	public static void claimViaEmail(final Activity activity, TwitterData twitterData, String callFor) {
		if (!AppUtils.isNetworkAvailable()) {
			AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
			return;
		}
		RequestMain req = new RequestMain();
		req.setData(twitterData);
		DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.fetching_data));
		ApiClient.createApi().claimAlsanexIdEmail(req).enqueue(new ApiCallback<ResponseMain<TwitterData>>(activity) {
			@Override
			public void onStart() {
			
			}
			
			@Override
			public void onFailure(int httpStatusCode, FailureMessage apiError) {
			
			}
			
			@Override
			public void onFinish() {
				DialogUtils.dismissProgress();
			}
			
			@Override
			public void onSuccess(Response<ResponseMain<TwitterData>> response) {
				if (response == null) return;
				ClaimAlsanexIdActivity.start(activity, AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""),response.body().getData().getEmailOpentalkid(), "email",callFor, null);
			}
		});
	}

}
