/*
 * Lets the user choose tags for either a group or their own profile. The screen has a search box
 * with autocomplete, a flow of chosen tags and a flow of suggested tags. onViewCreated picks the
 * mode from the "Is_profile_tag" argument and loads the starting selected and suggested lists from
 * the server. It then wires the search box so that each text change runs a server search, and the
 * results refill the autocomplete adapter. Tapping a tag moves it between lists, and each change
 * rebuilds the affected flow from scratch. The groupId field is set before any request and is sent
 * with search and create calls.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.TagAutoCompleteAdapter;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.group.RequestGroup;
import com.alsanex.gson_models.profile.ProfileTags;
import com.alsanex.gson_models.request_talk.create_request.RequestSearchTag;
import com.alsanex.gson_models.tags.Tag;
import com.alsanex.gson_models.tags.TagsResponse;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SelectTagsFragment extends DefaultFragment implements
        TextWatcher {

    @BindView(R.id.actv_search_tags)
    AutoCompleteTextView actvSearchTags;
    @BindView(R.id.flow_selected_tags)
    FlowLayout flowSelectedTags;
    @BindView(R.id.txt_more_selected_tags)
    RegularTextView txtMoreSelectedTags;
    @BindView(R.id.flow_suggested_tags)
    FlowLayout flowSuggestedTags;
    @BindView(R.id.txt_more_suggested_tags)
    RegularTextView txtMoreSuggestedTags;
    @BindView(R.id.txt_suggest)
    RegularTextView txtSuggest;

    boolean isProfile;
    /**
     * Suggested tags shown in flowSuggestedTags. Each fetch replaces this list, and each render
     * swaps it for a deduplicated copy.
     */
    private List<Tag> suggestedTags;
    /**
     * Latest search results. The adapter is filled from this list after the create option is
     * prepended, so adapter positions match indices here and onItemClick can look tags up by
     * position.
     */
    private List<Tag> searchResults;
    private Activity activity;
    /**
     * Chosen tags. New picks and newly created tags are inserted at index 0, so the newest tag is
     * drawn first.
     */
    private List<Tag> selectedTags;
    /**
     * Number of selected chips drawn while the list is collapsed. Once the list fits within it or
     * is expanded, each render overwrites it with the full list size.
     */
    private int selectedLimit = 5;
    private int suggestedLimit = 50;
    /**
     * Once set to true, the code shown never sets it back to false. It becomes true through a
     * "more" click or when the list already fits the limit.
     */
    private boolean selectedExpanded = false;
    private boolean suggestedExpanded = false;
    private TagAutoCompleteAdapter tagAdapter;
    private Group group;
    String groupId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_topic_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        ButterKnife.bind(this, view);
        // getArguments() must be non-null here. When the flag is false or missing, the fragment
        // runs in group mode. That mode needs a Group in the activity intent under "EXTRA_GROUP",
        // because getGroup_id() is called on it directly.
        if(!getArguments().getBoolean("Is_profile_tag",false)) {
            group = (Group) getActivity().getIntent().getSerializableExtra("EXTRA_GROUP");
            isProfile = getActivity().getIntent().getBooleanExtra("EXTRA_IS_PROFILE", false);
            groupId = group.getGroup_id();
            AnalyticsHelper.logEvent(activity.getApplicationContext(),"jointag_loading",null);
            // Exceptions from building or sending the request are logged to Crashlytics and then
            // swallowed, so view setup still continues.
            try {
                fetchGroupTags();
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }else{
            // Profile mode restyles the search box, its icons and the labels with white text and
            // tint.
            actvSearchTags.setHintTextColor(getResources().getColor(R.color.greyish));
            actvSearchTags.setTextColor(getResources().getColor(R.color.white));
            actvSearchTags.setHint(getString(R.string.add_topics));
            txtMoreSelectedTags.setTextColor(getResources().getColor(R.color.white));
            txtMoreSuggestedTags.setTextColor(getResources().getColor(R.color.white));
            AppUtils.tintCompoundDrawables(actvSearchTags,R.color.white);
                    txtSuggest.setTextColor(getResources().getColor(R.color.white));
            // In profile mode, "-1" is sent as the group id with search and create requests.
            groupId = "-1";
                    fetchProfileTags();
        }
        // From this point, every text change, including clearing the box, calls searchTags through
        // onTextChanged.
        actvSearchTags.addTextChangedListener(this);
        setupAutoComplete();

        // The tapped row is looked up in searchResults by position. A name that contains the
        // create_new_tag string marks the added create option, so that string is stripped and the
        // rest is sent to createTag. For example, a row built from "chess" creates the tag
        // "chess". Any other row is inserted at the front of selectedTags. Clearing the text first
        // also fires onTextChanged with an empty string.
        actvSearchTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                try {
                    actvSearchTags.setText("");
                    Tag tag = searchResults.get(pos);
                    if (tag.getTagName().contains(activity.getString(R.string.create_new_tag))) {
                        createTag(tag.getTagName().replace(activity.getString(R.string.create_new_tag),""));
                    } else {
                        selectedTags.add(0, tag);
                    }
                    renderSelectedTags();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes duplicates while keeping order, comparing each tag against every tag kept so far. A
     * tag is dropped when an earlier kept tag has an equal non-null id or is the same object. For
     * example, ids [4, 7, 4, null] become [4, 7, null]. Tags with null ids are compared only by
     * reference.
     */
    private List<Tag> removeDuplicateTags(List<Tag> tags) {

        ArrayList<Tag> uniqueTags = new ArrayList<>();
        for (Tag tag : tags) {
            boolean skip = false;
            for (Tag utag : uniqueTags) {
                if ((utag.getTagId() != null && tag.getTagId() != null && utag.getTagId().equals(tag.getTagId())) || utag == tag) {
                    skip = true;
                    break;
                }
            }
            if (!skip) {
                uniqueTags.add(tag);
            }
        }

        return uniqueTags;
    }

    /**
     * Builds a request from the stored user id, the new name and groupId, and shows a progress
     * dialog that onFinish dismisses. On success, the returned id and name become a new Tag at the
     * front of selectedTags, and the list is created first if still null. Without a network, an OK
     * dialog is shown and no request is sent.
     */
    private void createTag(String name) throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        RequestGroup requestGroup = new RequestGroup();
        requestGroup.setUser_id(AppPreferences.getString(activity, "user_id", ""));
        requestGroup.setTag(name);
        requestGroup.setGroup_id(groupId);

        RequestMain requestMain = new RequestMain();
        requestMain.setData(requestGroup);

        Call<ResponseMain<TagsResponse>> tagsResponseCall = ApiClient.createApi().createTag(requestMain);

        DialogUtils.showProgressWithMessage(activity, getString(R.string.creating_tags));
        tagsResponseCall.enqueue(new ApiCallback<ResponseMain<TagsResponse>>(activity) {
            @Override
            public void onSuccess(Response<ResponseMain<TagsResponse>> response) {
                Tag tag = new Tag();
                tag.setTagId(response.body().getData().getTag_id());
                tag.setTagName(response.body().getData().getTag_name());
                if (selectedTags == null) selectedTags = new ArrayList<>();
                selectedTags.add(0, tag);
                renderSelectedTags();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onFailure(int errorCode, FailureMessage failureMessage) {

            }
        });
    }

    /**
     * Uses the activity returned by getActivity() rather than the field. The stored user id is
     * passed through Integer.parseInt, so it must be a numeric string or a NumberFormatException
     * is thrown.
     */
    private void fetchProfileTags() {
        Activity activity = getActivity();
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.fetching_data));
        Call<ResponseMain<ProfileTags>> profileDetailResponseCall = ApiClient.createApi().getTagsForProfile(Integer.parseInt(AppPreferences.getString(AlsaNex.getAppContext(),"user_id","")));
        profileDetailResponseCall.enqueue(new ApiCallback<ResponseMain<ProfileTags>>(activity) {
            @Override
            public void onSuccess(Response<ResponseMain<ProfileTags>> response) {
                if(response==null){return;}
                // The current group tags become the selection. The other group tags, with the
                // suggested list appended in place, become the suggestions. If the other list is
                // null, suggestions stay null and the appended list is not shown.
                selectedTags = response.body().getData().getGroupTag().getCurrentGroupTagList();
                suggestedTags = response.body().getData().getGroupTag().getOtherGroupTagList();
                if(suggestedTags!=null )
                    suggestedTags.addAll(response.body().getData().getGroupTag().getSuggestedTagList());
                renderSelectedTags();
                renderSuggestedTags();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onFailure(int errorCode, FailureMessage failureMessage) {

            }
        });
    }

    /**
     * No progress dialog is shown, because this runs on every keystroke. On success, the adapter
     * is cleared and the create option is added to searchResults before addAll. That order keeps
     * the option at position 0 in both the list and the adapter, which onItemClick relies on.
     */
    private void searchTags(String input) throws Exception {

        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        RequestSearchTag requestSearchTag = new RequestSearchTag();
        requestSearchTag.setMatch(input);
        requestSearchTag.setGroup_id(groupId);

        RequestMain requestMain = new RequestMain();
        requestMain.setData(requestSearchTag);
        Call<ResponseMain<TagsResponse>> request = ApiClient.createApi().getSearchedTag(requestMain);
        request.enqueue(new ApiCallback<ResponseMain<TagsResponse>>(activity) {
            @Override
            public void onSuccess(Response<ResponseMain<TagsResponse>> response) {
                try {
                    searchResults = response.body().getData().getTags();
                    tagAdapter.clear();
                    addCreateNewTagOption();
                    tagAdapter.addAll(searchResults);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int errorCode, FailureMessage failureMessage) {

            }
        });
    }

    /**
     * Sends the stored user id, the current time in milliseconds and groupId. The response
     * supplies both the suggested list and the user's current tags, and each is rendered.
     */
    private void fetchGroupTags() throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        RequestGroup requestGroup = new RequestGroup();
        requestGroup.setUser_id(AppPreferences.getString(activity, "user_id", ""));
        requestGroup.setTimestamp(System.currentTimeMillis());
        requestGroup.setGroup_id(groupId);

        RequestMain requestMain = new RequestMain();
        requestMain.setData(requestGroup);

        Call<ResponseMain<TagsResponse>> tagsResponseCall = ApiClient.createApi().getTags(requestMain);

        DialogUtils.showProgressWithMessage(activity, getString(R.string.fetching_tags));
        tagsResponseCall.enqueue(new ApiCallback<ResponseMain<TagsResponse>>(activity) {
            @Override
            public void onSuccess(Response<ResponseMain<TagsResponse>> response) {

                suggestedTags = response.body().getData().getSuggestedTagsList();
                selectedTags = response.body().getData().getUserTagsList();
                renderSelectedTags();
                renderSuggestedTags();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onFailure(int errorCode, FailureMessage failureMessage) {
            }
        });
    }

    /**
     * Rebuilds every suggestion chip. A null or empty list only clears the flow. Example: 30
     * suggestions with limit 50 draw all 30, set the flag to expanded and hide "more". 80
     * suggestions while collapsed draw the first 50 and show "more".
     */
    private void renderSuggestedTags() {
        flowSuggestedTags.removeAllViews();
        if (suggestedTags == null || suggestedTags.isEmpty()) {
            return;
        }
        suggestedTags = removeDuplicateTags(suggestedTags);
        if (suggestedTags.size() <= suggestedLimit) {
            suggestedLimit = suggestedTags.size();
            suggestedExpanded = true;
        }
        if (suggestedExpanded)
            suggestedLimit = suggestedTags.size();

        for (int i = 0; i < suggestedLimit; i++) {

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View tagview = inflater.inflate(R.layout.item_tags_unselected, null);
            TextView txtTag = tagview.findViewById(R.id.tv_tag_name);
            LinearLayout container = tagview.findViewById(R.id.ll_tag);

            txtTag.setText(suggestedTags.get(i).getTagName());

            // Captures this chip's index for the click handler. The click moves that tag to the
            // front of selectedTags and removes it from suggestions with remove(Object), which
            // drops the first equal element. Both flows are then redrawn so that the remaining
            // chips get fresh indices.
            final int temp = i;
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedTags.add(0, suggestedTags.get(temp));
                    suggestedTags.remove(suggestedTags.get(temp));
                    renderSuggestedTags();
                    renderSelectedTags();
                }
            });

            // The view's tag records its index in suggestedTags.
            tagview.setTag(i);
            FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, FlowLayout.FlowLayoutParams.WRAP_CONTENT);
            tagview.setLayoutParams(params);
            // Margins are set on the same params object already attached to the view, so they
            // still apply when the view is added.
            params.setMargins(5, 5, 5, 5);

            flowSuggestedTags.addView(tagview);
        }

        if (suggestedExpanded) {
            txtMoreSuggestedTags.setVisibility(View.GONE);
        } else {
            txtMoreSuggestedTags.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Uses the same collapse and expand scheme as renderSuggestedTags, with a starting limit of 5.
     * Example: 8 selected tags while collapsed draw the first 5 and show "more". Tapping either
     * the chip or its cross removes that tag and redraws.
     */
    private void renderSelectedTags() {
        flowSelectedTags.removeAllViews();
        if (selectedTags == null || selectedTags.isEmpty()) {
            return;
        }
        selectedTags = removeDuplicateTags(selectedTags);

        if (selectedTags.size() <= selectedLimit) {
            selectedLimit = selectedTags.size();
            selectedExpanded = true;
        }

        if (selectedExpanded)
            selectedLimit = selectedTags.size();

        for (int i = 0; i < selectedLimit; i++) {

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View tagview = inflater.inflate(R.layout.item_tags_selected, null);
            TextView txtTag = tagview.findViewById(R.id.tv_college_name);
            ImageButton imgCross = tagview.findViewById(R.id.img_cross);

            txtTag.setText(selectedTags.get(i).getTagName());

            final int temp = i;
            tagview.setTag(i);
            tagview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedTags.remove(selectedTags.get(temp));
                    renderSelectedTags();
                }
            });

            imgCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedTags.remove(selectedTags.get(temp));
                    renderSelectedTags();
                }
            });
            FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, FlowLayout.FlowLayoutParams.WRAP_CONTENT);
            tagview.setLayoutParams(params);
            params.setMargins(5, 5, 5, 5);

            flowSelectedTags.addView(tagview);
        }
        if (selectedExpanded) {
            txtMoreSelectedTags.setVisibility(View.GONE);
        } else {
            txtMoreSelectedTags.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expands the matching list permanently and redraws it. The generated view binding routes both
     * labels here.
     */
    @OnClick({R.id.txt_more_selected_tags, R.id.txt_more_suggested_tags})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_more_selected_tags:
                selectedExpanded = true;
                renderSelectedTags();
                break;
            case R.id.txt_more_suggested_tags:
                suggestedExpanded = true;
                renderSuggestedTags();
                break;
        }
    }

    /**
     * With a threshold of 3, the dropdown filters only after three typed characters, although
     * searchTags is called on every change. searchTags later refills the adapter's contents with
     * clear and addAll.
     */
    private void setupAutoComplete() {
        //Set up enter the topic edittext
        actvSearchTags.setThreshold(3);
        tagAdapter = new TagAutoCompleteAdapter(activity, R.layout.item_tags_autocomplete, searchResults);
        actvSearchTags.setAdapter(tagAdapter);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Called on every change, including an empty string. Exceptions from starting the search are
     * logged and swallowed.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        try {
            searchTags(charSequence.toString());
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * When the typed text matches no result name, a Tag with id -1 is prepended to searchResults.
     * Its name is the text followed by the create_new_tag string. Example: typing "chess" adds no
     * option when the results hold "Chess", but adds one when they hold only "chessboard".
     */
    private void addCreateNewTagOption() {
        if (!matchesExistingTag()) {
            Tag tag = new Tag();
            tag.setTagId(-1);
            tag.setTagName(actvSearchTags.getText().toString() + getString(R.string.create_new_tag));
            searchResults.add(0, tag);
        }
    }

    /**
     * Compares the current text with each result name, ignoring case, and returns true on the
     * first match. An empty result list gives false.
     */
    public boolean matchesExistingTag() {

        String text = actvSearchTags.getText().toString();
        for (int i = 0; i < searchResults.size(); i++) {
            if (text.toLowerCase().equalsIgnoreCase(searchResults.get(i).getTagName().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

}
