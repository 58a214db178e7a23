/*
 * Lets the user pick languages, set a proficiency for each, then save them to the server and move
 * on from onboarding. onCreateView loads the user's saved languages through UserLanguageLoader,
 * and the language picker returns a new list through onActivityResult with request code 100. Both
 * paths replace selectedLanguages and call showLanguages, which rebuilds the adapter or nulls it
 * when the list is empty. The next card runs saveLanguages, which validates the adapter's list,
 * posts it with the stored user id, and on success caches it, sets preference flags and routes
 * onward in finishOnboarding.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.AddLanguageProficiencyActivity;
import com.alsanex.activities.ConnectingActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.SelectLanguageActivity;
import com.alsanex.adapter.LanguageProficiencyAdapter;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.language.LanguageResponse;
import com.alsanex.gson_models.verified_talker_onboarding.RequestVerifiedTalker;
import com.alsanex.helpers.WrapContentLinearLayoutManager;
import com.alsanex.helpers.api.UserLanguageLoader;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class AddLanguageProficiencyFragment extends DefaultFragment
{
	/**
	 * Holds the Unbinder from the bind in onCreateView, released in onDestroyView.
	 */
	Unbinder unbinder;
	@BindView(R.id.txt_add_language_proficiency) TextView txtAddLanguageProficiency;
	@BindView(R.id.rv_language_proficiency) RecyclerView rvLanguageProficiency;
	@BindView(R.id.txt_next) TextView txtNext;
	@BindView(R.id.card_next) CardView cardNext;
	@BindView(R.id.card_add_language) CardView cardAddLanguage;
	@BindView(R.id.ll_selected_languages) LinearLayout llSelectedLanguages;

	private Activity activity;
	/**
	 * Starts as an empty ArrayList so showLanguages can call isEmpty before any load; later
	 * replaced whole by the loader or the picker result.
	 */
	private List<Language> selectedLanguages = new ArrayList<> ();
	/**
	 * Null whenever the last list drawn was empty; saveLanguages treats null as nothing selected,
	 * and the two check methods require it non-null.
	 */
	private LanguageProficiencyAdapter adapter;

	public AddLanguageProficiencyFragment ()
	{
	}

	public static AddLanguageProficiencyFragment newInstance(){
		Bundle args = new Bundle();

		AddLanguageProficiencyFragment fragment = new AddLanguageProficiencyFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * When the body, its data or the language list is null, the previous selection is kept, yet
	 * the list is still redrawn.
	 */
	private void handleLanguageResponse(Response<ResponseMain<LanguageResponse>> response)
	{
		if (response.body () != null &&
			response.body ().getData () != null &&
			response.body ().getData ().getLanguage () != null)
		{
			selectedLanguages = response.body ().getData ().getLanguage ();
		}

		showLanguages();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only RESULT_OK with request code 100 is handled, so a cancelled pick leaves the
		// selection untouched.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode) {
				case 100:
					try {
						// Read back under the same key used to send the current selection; a null
						// data Intent throws here, and that is logged to Crashlytics with the
						// views left as they were.
						selectedLanguages = (List<Language>) data.getSerializableExtra ("extra_language_result_data");

						showLanguages();
					} catch (Exception e) {
						Crashlytics.logException(e);
						e.printStackTrace();
					}
					break;
			}
		}
	}

	/**
	 * The checks run in order: no adapter, a missing proficiency, no native language, then no
	 * network. The first one that fails shows a message and stops. The adapter is null unless the
	 * last list drawn was non-empty.
	 */
	private void saveLanguages()
	{
		if (adapter == null)
		{
			AppUtils.showToastLong(AlsaNex.getAppContext(), "Please select language");
		}
		else if (hasMissingProficiency())
		{
			AppUtils.showToastLong(AlsaNex.getAppContext(), "Please select proficiency for all languages");
		}
		else if (!hasNativeLanguage())
		{
			AppUtils.showToastLong(AlsaNex.getAppContext(), "Please select at least one native language");
		}
		else
		{
			// The network is checked only after every validation has passed.
			if (!AppUtils.isNetworkAvailable())
			{
				AppUtils.showOkDialog(getString(R.string.error_internet), activity);
			}
			else
			{
				RequestVerifiedTalker requestVerifiedTalker = new RequestVerifiedTalker();
				// Sends the adapter's list, the same one the checks just validated.
				requestVerifiedTalker.setLanguages(adapter.getLanguages());
				// An empty string is sent when no user_id is stored.
				requestVerifiedTalker.setUserId(AppPreferences.getString(activity, "user_id", ""));

				RequestMain requestMain = new RequestMain();
				requestMain.setData(requestVerifiedTalker);

				// Shown before the call is enqueued and dismissed in onFinish.
				DialogUtils.showProgressWithMessage(activity, getString(R.string.please_wait));
				ApiClient.createApi().saveUserLanguage(requestMain).enqueue(new ApiCallback<ResponseMain>(activity) {
					@Override
					public void onStart()
					{
					}

					@Override
					public void onFinish()
					{
						DialogUtils.dismissProgress();
					}

					@Override
					public void onSuccess(Response<ResponseMain> response)
					{
						// Caches the saved list and sets the flag before routing; finishOnboarding
						// sets the same flag again.
						CacheDatabase.getInstance(activity).saveList("SAVED_LANGUAGE_PROFICIENCY", adapter.getLanguages());
						AppPreferences.setBoolean(activity, "is_proficiency_added", true);

						finishOnboarding();
					}

					@Override
					public void onFailure(int statusCode, FailureMessage failureMessage)
					{
					}
				});
			}
		}
	}

	private void fetchLanguages()
	{
		// Passes the raw Retrofit response; all null checks happen in handleLanguageResponse.
		new UserLanguageLoader(activity, response -> {
			handleLanguageResponse(response);
		});
	}

	private void showLanguages()
	{
		// An empty list nulls the adapter and shows only the add card; otherwise only the selected
		// list shows.
		if (selectedLanguages.isEmpty ())
		{
			adapter = null;
			cardAddLanguage.setVisibility(View.VISIBLE);
			llSelectedLanguages.setVisibility(View.GONE);
		}
		else
		{
			cardAddLanguage.setVisibility(View.GONE);
			llSelectedLanguages.setVisibility(View.VISIBLE);

			WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
			rvLanguageProficiency.setHasFixedSize(true);
			rvLanguageProficiency.setLayoutManager(layoutManager);
			// A new adapter is built on every redraw.
			adapter = new LanguageProficiencyAdapter(activity, selectedLanguages);
			rvLanguageProficiency.setAdapter(adapter);
		}
	}

	private void updateNextButton()
	{
		LinearLayout.LayoutParams params;
		params = (LinearLayout.LayoutParams) cardNext.getLayoutParams();

		// Inside AddLanguageProficiencyActivity the card fills the width and reads "Save"; other
		// hosts get a wrap-content "Next" card.
		if (activity instanceof AddLanguageProficiencyActivity)
		{
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			txtNext.setText("Save");
		}
		else
		{
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			txtNext.setText("Next");
		}

		cardNext.setLayoutParams(params);
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		this.activity = (Activity) context;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_add_language_proficiency, container, false);
		unbinder = ButterKnife.bind(this, v);

		updateNextButton ();

		// Starts the load before the view is returned; the callback then writes to the views bound
		// just above.
		fetchLanguages ();

		return v;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		unbinder.unbind();
	}

	@OnClick({R.id.txt_add_language_proficiency, R.id.card_next, R.id.card_add_language})
	public void onViewClicked(View view)
	{
		switch (view.getId ())
		{
			case R.id.txt_add_language_proficiency:
			case R.id.card_add_language:
				// Both add views open the picker with the current selection and request code 100;
				// the Serializable cast needs the current list to be serializable, which the
				// initial ArrayList is.
				startActivityForResult(new Intent(activity, SelectLanguageActivity.class)
					.putExtra("extra_language_result_data", (Serializable) selectedLanguages)
					.putExtra("IS_LANGUAGE_PROFICIENCY", true), 100);
				break;
			case R.id.card_next:
				saveLanguages();
				break;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Binds a second time; the returned Unbinder is discarded, so unbinder keeps the one from
		// onCreateView.
		ButterKnife.bind(this, view);
	}

	/**
	 * The flags are AddLanguageProficiencyActivity's; another host takes them all as false, as
	 * that activity does without its extras. isTalkNow wins and opens ConnectingActivity on a
	 * cleared task. A non-login flow only finishes, replaying any stored deep link unless opened
	 * from settings. A login flow opens MainActivity with IS_LOGIN on a cleared task.
	 */
	private void finishOnboarding()
	{
		AppPreferences.setBoolean(activity, "is_proficiency_added", true);
		Intent intent;

		if (activity instanceof AddLanguageProficiencyActivity && ((AddLanguageProficiencyActivity) activity).isTalkNow)
		{
			intent = new Intent(activity, ConnectingActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		else if (!(activity instanceof AddLanguageProficiencyActivity) || !((AddLanguageProficiencyActivity) activity).isLogin)
		{
			// A settings flow skips both the student flag and the deep link replay.
			if(!(activity instanceof AddLanguageProficiencyActivity) || !((AddLanguageProficiencyActivity) activity).isFromSettings)
			{
				AppPreferences.setBoolean(activity, "is_student_data_saved", true);
				// A stored deep link is parsed and handed to handleBranchLink, then emptied so it
				// runs once; malformed JSON is printed and the value is still emptied.
				if (!TextUtils.isEmpty(AppPreferences.getString(activity, "DEEP_LINK_JSON", "")))
				{
					String deeplinkjson = AppPreferences.getString(activity, "DEEP_LINK_JSON", "");
					try
					{
						AlsaNex.getInstance().handleBranchLink(activity, new JSONObject(deeplinkjson));
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}

					AppPreferences.setString(activity, "DEEP_LINK_JSON", "");
				}
			}
		}
		else
		{
			AppPreferences.setBoolean(activity, "is_student_data_saved", true);
			intent = new Intent(activity, MainActivity.class).putExtra("IS_LOGIN", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		// Every branch ends by finishing the host, including the ones that start a cleared task.
		activity.finish();
	}

	public boolean hasNativeLanguage()
	{
		List<Language> languages = adapter.getLanguages();
		for (Language language : languages)
		{
			// Proficiency 3 counts as native, and null is skipped; for example, proficiencies [2,
			// 3] give true and [1, null] give false.
			if (language.getProficiency() != null && language.getProficiency() == 3)
			{
				return true;
			}
		}

		return false;
	}

	public boolean hasMissingProficiency()
	{
		List<Language> languages = adapter.getLanguages();
		for (Language language : languages)
		{
			// Null or -1 means none chosen; for example, [3, -1] gives true and [3, 2] gives
			// false.
			if (language.getProficiency() == null ||
				language.getProficiency() == -1)
			{
				return true;
			}
		}

		return false;
	}
}
