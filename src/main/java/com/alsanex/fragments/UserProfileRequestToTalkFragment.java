package com.alsanex.fragments;

import android.os.Bundle;
import android.view.View;

import com.alsanex.gson_models.people_search.ResponsePeopleSearch;
import com.alsanex.gson_models.people_search.SearchResult;
import com.alsanex.gson_models.profile.Profile;

/**
 * Another user's profile as UserProfileActivity shows it: the shared profile screen, with the
 * people-search result it was opened from and a back button that closes the screen.
 */
public class UserProfileRequestToTalkFragment extends UserProfileFragment {

  public static UserProfileRequestToTalkFragment newInstance(
      ResponsePeopleSearch responsePeopleSearch, SearchResult searchResult, Profile profile,
      String user_id, String group_id) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("RESPONSE_SEARCHED_PEOPLE", responsePeopleSearch);
    bundle.putSerializable("EXTRA_SEARCH_RESULT", searchResult);
    bundle.putSerializable("extra_profile", profile);
    bundle.putString("extra_user_id", user_id);
    bundle.putString("EXTRA_GROUP_ID", group_id);
    bundle.putBoolean("EXTRA_IS_FROM_CALL_SCREEN", false);
    UserProfileRequestToTalkFragment fragment = new UserProfileRequestToTalkFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ibBack.setVisibility(View.VISIBLE);
    ibBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.onBackPressed();
      }
    });
  }
}
