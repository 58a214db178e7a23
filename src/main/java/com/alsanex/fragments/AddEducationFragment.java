/*
 * Shows the user's education entries as a list or, when there are none, a prompt to add an
 * institute. fetchInstitutes starts an InstituteLoader whose success callback hands the response
 * body to handleInstituteResponse, which switches between the two panels and the next card and
 * builds a fresh adapter. Data is fetched once when the view is created, and again on resume
 * whenever the static shouldRefresh flag is true. The next card's label and width depend on
 * whether the host is AddEducationActivity, and tapping it finishes the host with RESULT_OK.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.alsanex.R;
import com.alsanex.activities.AddEducationActivity;
import com.alsanex.activities.AddInstituteActivity;
import com.alsanex.adapter.EducationAdapter;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.education.Education;
import com.alsanex.gson_models.education.InstituteResponse;
import com.alsanex.helpers.WrapContentLinearLayoutManager;
import com.alsanex.helpers.api.InstituteLoader;
import com.alsanex.helpers.api.ResponseCallback;

import java.util.List;

import retrofit2.Response;

public class AddEducationFragment extends DefaultFragment
{
	/**
	 * Holds the Unbinder from the bind in onCreateView, released in onDestroyView, which nulls the
	 * view fields below.
	 */
	Unbinder unbinder;
	@BindView(R.id.card_add_institute) CardView cardAddInstitute;
	@BindView(R.id.ll_provide_education) LinearLayout llProvideEducation;
	@BindView(R.id.ll_review_education) LinearLayout llReviewEducation;
	@BindView(R.id.rv_institute) RecyclerView rvInstitute;
	@BindView(R.id.txt_next) TextView txtNext;
	@BindView(R.id.txt_add_institute) TextView txtAddInstitute;
	@BindView(R.id.card_next) CardView cardNext;
	/**
	 * Host captured in onAttach and used as the context for the loader, adapter and intents, and
	 * as the target of setResult and finish.
	 */
	private Activity activity;
	private EducationAdapter adapter;

	public AddEducationFragment ()
	{
	}

	public static AddEducationFragment newInstance(){
		Bundle args = new Bundle();

		AddEducationFragment fragment = new AddEducationFragment();
		// The arguments Bundle is empty and nothing in this class reads it.
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Any exception here, such as a NullPointerException when the response or its data is null, is
	 * logged to Crashlytics and printed, and the views stay as they were.
	 */
	private void handleInstituteResponse(ResponseMain<InstituteResponse> response)
	{
		try
		{
			// A null list and an empty list both count as no education.
			if (response.getData().getEducationList() == null ||
				response.getData().getEducationList().isEmpty())
			{
				showEmptyState();
			}
			else
			{
				cardNext.setVisibility(View.VISIBLE);
				llReviewEducation.setVisibility(View.VISIBLE);
				llProvideEducation.setVisibility(View.GONE);

				showEducationList(response.getData().getEducationList());
			}
		}
		catch (Exception e)
		{
			Crashlytics.logException(e);
			e.printStackTrace();
		}
	}

	/**
	 * A new adapter is built on every call, so a refresh replaces the whole list rather than
	 * updating it in place.
	 */
	private void showEducationList(List<Education> educationList)
	{
		WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
		rvInstitute.setHasFixedSize(true);
		rvInstitute.setLayoutManager(layoutManager);
		adapter = new EducationAdapter(activity, educationList);
		rvInstitute.setAdapter(adapter);
	}

	/**
	 * Needs the bound cardNext and txtNext, so it runs after binding in onCreateView; the cast
	 * requires the card's parent to be a LinearLayout.
	 */
	private void updateNextButton()
	{
		LinearLayout.LayoutParams params;
		params = (LinearLayout.LayoutParams) cardNext.getLayoutParams();

		// Inside AddEducationActivity the card fills the width and reads "Save"; any other host
		// gets a wrap-content "Next" card.
		if (activity instanceof AddEducationActivity)
		{
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			txtNext.setText("Save");
		}
		else
		{
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			txtNext.setText("Next");
		}

		// Setting the params back is what makes the width change take effect.
		cardNext.setLayoutParams(params);
	}

	public void fetchInstitutes()
	{
		// The loader instance is not kept; the result reaches this fragment only through
		// onSuccess.
		new InstituteLoader(activity, new ResponseCallback<ResponseMain<InstituteResponse>> () {
			@Override
			public void onSuccess(Response<ResponseMain<InstituteResponse>> response)
			{
				handleInstituteResponse(response.body());
			}
		});
	}

	public void showEmptyState()
	{
		llProvideEducation.setVisibility(View.VISIBLE);
		llReviewEducation.setVisibility(View.GONE);
		cardNext.setVisibility(View.GONE);
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// Requires the host context to be an Activity, or the cast throws.
		this.activity = (Activity) context;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_add_education, container, false);
		unbinder = ButterKnife.bind(this, v);

		updateNextButton();

		return v;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// The flag is static, so it is shared by every instance; it is cleared before fetching so
		// one resume consumes it.
		if (shouldRefresh)
		{
			shouldRefresh = false;
			fetchInstitutes();
		}
	}

	@OnClick({R.id.card_add_institute, R.id.txt_add_institute, R.id.card_next})
	public void onViewClicked(View view)
	{
		// Both add views open AddInstituteActivity without asking for a result; the list reloads
		// on return only if shouldRefresh is true.
		Intent intent;
		switch (view.getId()) {
			case R.id.card_add_institute:
				intent = new Intent(activity, AddInstituteActivity.class);
				startActivity(intent);
				break;
			case R.id.txt_add_institute:
				intent = new Intent(activity, AddInstituteActivity.class);
				startActivity(intent);
				break;
			case R.id.card_next:
				// Returns RESULT_OK with an empty Intent, then closes the host.
				activity.setResult(Activity.RESULT_OK, new Intent());
				activity.finish();
				break;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Binds a second time; the returned Unbinder is discarded, so unbinder still holds the one
		// from onCreateView.
		ButterKnife.bind(this, view);

		// The first load happens here; the onResume that follows fetches again only when
		// shouldRefresh is true.
		fetchInstitutes();
	}

	public static boolean shouldRefresh;
}
