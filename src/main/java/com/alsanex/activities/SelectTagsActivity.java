/*
 * Lets the user pick topic tags for one group and save them to the server. onCreate reads the
 * group from the intent, fetches the suggested tags and the tags the user already holds, and wires
 * a search box. Every text change in that box queries the server and refills an autocomplete list,
 * which gets a leading create-new entry when the typed text matches no result. Picking a
 * suggestion, a search result or a newly created tag puts it at the front of selectedTags, and
 * each list change is followed by a full redraw of its flow layout, which removes duplicates and
 * caps the chip count until "more" is tapped. The done button needs at least three selected tags,
 * then saves them, marks the group as tagged in the local cache, and either finishes, opens photo
 * verification or restarts at the main screen.
 */
package com.alsanex.activities;

import com.alsanex.retrofit.FailureMessage;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.R;
import com.alsanex.adapter.TagAutoCompleteAdapter;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.group.RequestGroup;
import com.alsanex.gson_models.request_talk.create_request.RequestSearchTag;
import com.alsanex.gson_models.tags.RequestSaveTags;
import com.alsanex.gson_models.tags.Tag;
import com.alsanex.gson_models.tags.TagReq;
import com.alsanex.gson_models.tags.TagsResponse;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.retrofit.APIError;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.textstyle.RegularTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SelectTagsActivity extends BaseActivity implements TextWatcher {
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
    @BindView(R.id.txt_title)
    LightTextView txtTitle;
    @BindView(R.id.txt_suggest)
    RegularTextView txtSuggest;


    /**
     * Number of suggested chips drawn before the more link is tapped. renderSuggestedTags
     * overwrites it with the list size once everything fits or the list has been expanded.
     */
    private int suggestedLimit = 50;
    /**
     * Same cap for selected chips, starting at 5; see renderSelectedTags.
     */
    private int selectedLimit = 5;
    /**
     * Filled from the server by fetchTags; tapping one of these chips moves it into selectedTags.
     */
    private List<Tag> suggestedTags;
    /**
     * Null until fetchTags succeeds, though createTag creates it if it is still null. Its contents
     * are what saveTags sends.
     */
    private List<Tag> selectedTags;
    private Activity activity;
    /**
     * Replaced by each search response. It is also the list the autocomplete adapter is built on
     * and the list that item clicks index into.
     */
    private List<Tag> searchResults = new ArrayList<>();
    private TagAutoCompleteAdapter autoCompleteAdapter;
    /**
     * Once set to true, these flags stay true for the life of the activity, so every later render
     * draws all chips.
     */
    private boolean allSuggestedShown;
    private boolean allSelectedShown;
    /**
     * Group passed in the intent. Its id goes into every request, and its validation flag decides
     * where a successful save leads.
     */
    private Group group;
    /**
     * True when opened from the profile; a successful save then just finishes this screen.
     */
    boolean isProfile;

    /**
     * Returns a new list that keeps the first occurrence of each tag, in order, and leaves the
     * input unchanged. Two tags count as the same when both ids are non-null and equal, or when
     * they are the same object, because && binds tighter than ||. A tag with a null id is dropped
     * only as a repeat of the same instance. Example: [A(id 4), B(id 4), C(null id), C] gives [A,
     * C].
     */
    private List<Tag> removeDuplicateTags(List<Tag> tags) {
        // Create a new ArrayList
        List<Tag> newList = new ArrayList<Tag>();
        // Traverse through the first list
        for (Tag tag : tags) {
            // If this element is not present in newList
            // then add it
            boolean exists=false;
            for(Tag t:newList){
                if (t.getTagId()!=null&&tag.getTagId()!=null&&t.getTagId().equals(tag.getTagId()) || t == tag) {
                    exists=true;
                    break;
                }
            }
            if (!exists) {
                newList.add(tag);
            }
        }
        return newList;
    }

    /**
     * Asks the server to create a tag named tagName in the current group, and on success puts the
     * returned id and name at the front of selectedTags. It returns early with a message when
     * offline. The progress dialog shown before enqueue is dismissed in onFinish.
     */
    private void createTag(String tagName) throws Exception{
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showMessage(getString(R.string.error_internet), activity);
            return;
        }
        RequestGroup group = new RequestGroup();
        group.setUser_id(AppPreferences.getString(activity,"user_id",""));
        group.setTag(tagName);
        group.setGroup_id(this.group.getGroup_id());
        RequestMain requestMain = new RequestMain();
        requestMain.setData(group);
        Call<ResponseMain<TagsResponse>> call = ApiClient.createApi().createTag(requestMain);
        DialogUtils.showProgress(activity,getString(R.string.creating_tags));
        call.enqueue(new ApiCallback<ResponseMain<TagsResponse>>(activity){
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int errorCode, FailureMessage error) {
            }

            @Override
            public void onSuccess(Response<ResponseMain<TagsResponse>> response) {
                Tag tag = new Tag();
                tag.setTagId(response.body().getData().getTag_id());
                tag.setTagName(response.body().getData().getTag_name());
                // selectedTags may still be null if the initial fetch has not succeeded, so it is
                // created here before the insert.
                if (selectedTags == null) selectedTags = new ArrayList<>();
                // Index 0 puts the new tag first, so it is always among the chips drawn even when
                // the selected list is capped.
                selectedTags.add(0,tag);
                renderSelectedTags();
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    /**
     * Sends the typed text as a match query for the current group, and on success rebuilds the
     * autocomplete entries from the results. No progress dialog is shown because this runs on
     * every text change.
     */
    private void searchTags(String query) throws Exception{

        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showMessage(getString(R.string.error_internet), activity);
            return;
        }
        RequestSearchTag requestSearchTag = new RequestSearchTag();
        requestSearchTag.setMatch(query);
        requestSearchTag.setGroup_id(group.getGroup_id());
        RequestMain mainRequest = new RequestMain();
        mainRequest.setData(requestSearchTag);
        Call<ResponseMain<TagsResponse>> call = ApiClient.createApi().getSearchedTag(mainRequest);
        call.enqueue(new ApiCallback<ResponseMain<TagsResponse>>(activity){
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int errorCode, FailureMessage error) {
            }

            @Override
            public void onSuccess(Response<ResponseMain<TagsResponse>> response) {
                try {
                    // The response list replaces searchResults, so later item clicks index into
                    // these results.
                    searchResults = response.body().getData().getTags();
                    // Order matters here. The adapter is cleared, the create-new entry is
                    // prepended to searchResults after being checked against the fresh results,
                    // and only then is the whole list added, so that entry appears first.
                    autoCompleteAdapter.clear();
                    addCreateNewTagOption();
                    autoCompleteAdapter.addAll(searchResults);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Colours the whole select-topics title black and shows the up arrow that
     * onOptionsItemSelected handles.
     */
    private void setupToolbar() {
        String title = getString(R.string.select_topics);
        SpannableString s = new SpannableString(title);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Loads both lists for the group in one request: the suggested tags and the tags this user
     * already holds, which become the starting selection. The current time in milliseconds is sent
     * as the timestamp.
     */
    private void fetchTags() throws Exception{

        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showMessage(getString(R.string.error_internet), activity);
            return;
        }
        RequestGroup group = new RequestGroup();
        group.setUser_id(AppPreferences.getString(activity,"user_id",""));
        group.setTimestamp(System.currentTimeMillis());
        group.setGroup_id(this.group.getGroup_id());
        RequestMain mainRequest = new RequestMain();
        mainRequest.setData(group);
        Call<ResponseMain<TagsResponse>> call = ApiClient.createApi().getTags(mainRequest);
        DialogUtils.showProgress(activity,getString(R.string.fetching_tags));

        call.enqueue(new ApiCallback<ResponseMain<TagsResponse>>(activity) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int errorCode, FailureMessage error) {
            }

            @Override
            public void onSuccess(Response<ResponseMain<TagsResponse>> response) {
                suggestedTags = response.body().getData().getSuggestedTagsList();
                selectedTags = response.body().getData().getUserTagsList();
                // Both renders run after both fields are assigned, and each replaces any chips
                // already drawn.
                renderSelectedTags();
                renderSuggestedTags();
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    /**
     * Sends the selected tags for this user and group. buildTagItems runs before the empty check,
     * so selectedTags must be non-null here; onViewClicked checks that it holds at least three
     * entries before calling.
     */
    private void saveTags() throws Exception{
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showMessage(getString(R.string.error_internet), activity);
            return;
        }
        RequestSaveTags saveTagsRequest = new RequestSaveTags();
        saveTagsRequest.setUserId(AppPreferences.getString(activity,"user_id",""));
        saveTagsRequest.setGroupId(group.getGroup_id());
        List<TagReq> tagItems = buildTagItems();
        saveTagsRequest.setTags(tagItems);
        if(saveTagsRequest.getTags().isEmpty()){
            AppUtils.showToast(activity, getString(R.string.please_select_the_tags));
            return;
        }
        RequestMain requestMain = new RequestMain();
        requestMain.setData(saveTagsRequest);
        Bundle params = new Bundle();
        // The analytics count is the number of selected tags as a decimal string, for example "4".
        params.putString("count", selectedTags.size()+"");
        AnalyticsHelper.logEvent(activity.getApplicationContext(), "jointag_join", params);
        DialogUtils.showProgress(activity,getString(R.string.saving_topics));
        Call<ResponseMain<Data>> call = ApiClient.createApi().saveTags(requestMain);
        call.enqueue(new ApiCallback<ResponseMain<Data>>(activity){
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int errorCode, FailureMessage error) {
            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
                // The cached group list is updated before navigating, so later reads of that cache
                // see this group as tagged.
                markGroupAsTagged();
                AppUtils.showToast(activity, response.body().getData().getMessage());
                if (isProfile) finish();
                else {
                    // A validation flag equal to "0" (any case) opens photo verification, passing
                    // along IS_LOGIN and the group. Any other value, including empty or null,
                    // stores the group id as the current group and opens the main screen.
                    if(!TextUtils.isEmpty(group.getIs_validation()) && group.getIs_validation().equalsIgnoreCase("0")) {
                        startActivity(new Intent(SelectTagsActivity.this, VerificationPhotoActivity.class).putExtra("IS_LOGIN", activity.getIntent().getBooleanExtra("IS_LOGIN", false)).putExtra("EXTRA_GROUP", group));
                    }
                    else{
                        AppPreferences.setString(activity, "group_id", group.getGroup_id());
                        goToMain();
                    }
                }
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    /**
     * These flags clear the current task so that the main screen becomes its only activity and
     * back does not return here; finish ends this activity as well.
     */
    private void goToMain() {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Loads the cached GROUP_LIST, sets is_tag to "1" on the first group whose id matches the
     * current one ignoring case, and writes the whole list back. When no group matches, the list
     * is saved unchanged.
     */
    private void markGroupAsTagged() {
        CacheDatabase storage = new CacheDatabase(activity);
        List<Group>groups = new ArrayList<>();
        groups.addAll(storage.getArray("GROUP_LIST", Group[].class));
        for(int i =0;i<groups.size();i++){
            if(groups.get(i).getGroup_id().equalsIgnoreCase(group.getGroup_id())){
                groups.get(i).setIs_tag("1");
                break;
            }
        }
        storage.saveList("GROUP_LIST",groups);
    }

    /**
     * Redraws the suggestion chips from scratch. Duplicates are removed first and the result
     * replaces suggestedTags, so chip indexes match the list. Example: with 70 suggestions and the
     * default limit of 50, 50 chips are drawn and the more link is shown, and after the link is
     * tapped all 70 are drawn. With 20 suggestions, the limit drops to 20 and the link is hidden.
     */
    private void renderSuggestedTags() {
        flowSuggestedTags.removeAllViews();
        // Returning right after removeAllViews leaves the area empty and leaves the more link's
        // visibility as it was.
        if (suggestedTags == null || suggestedTags.isEmpty()) return;
        suggestedTags = removeDuplicateTags(suggestedTags);
        if (suggestedTags.size() <= suggestedLimit) {
            suggestedLimit = suggestedTags.size();
            allSuggestedShown = true;
        }
        // Covers a list the user expanded earlier: the limit follows the current size, so every
        // chip is drawn.
        if (allSuggestedShown){
            suggestedLimit = suggestedTags.size();
        }
        for (int i = 0; i < suggestedLimit; i++) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.item_tags_unselected, null);
            final RegularTextView collegeName = (RegularTextView) v.findViewById(R.id.tv_tag_name);
            LinearLayout llTag = (LinearLayout) v.findViewById(R.id.ll_tag);
            collegeName.setText(suggestedTags.get(i).getTagName());
            // The index is captured per chip. It stays valid because every tap rebuilds all chips
            // from the updated list.
            final int index = i;
            llTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag moves to the front of selectedTags and out of the suggestions, then
                    // both areas redraw.
                    selectedTags.add(0, suggestedTags.get(index));
                    suggestedTags.remove(suggestedTags.get(index));
                    renderSuggestedTags();
                    renderSelectedTags();
                }
            });

            final int position = i;
            v.setTag(position);

            FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(params);
            // The margins are set on the same params object the view already holds, so they still
            // apply when the view is laid out.
            params.setMargins(5, 5, 5, 5);

            flowSuggestedTags.addView(v);
        }
        if (allSuggestedShown){
            txtMoreSuggestedTags.setVisibility(View.GONE);
        }else {
            txtMoreSuggestedTags.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors renderSuggestedTags for the chosen tags, with a starting cap of 5. Example: 8
     * selected tags draw 5 chips plus the more link, while 3 tags draw all three and set
     * allSelectedShown, after which the cap always follows the list size.
     */
    private void renderSelectedTags() {
        flowSelectedTags.removeAllViews();
        if (selectedTags == null || selectedTags.isEmpty()) return;
        selectedTags = removeDuplicateTags(selectedTags);
        if (selectedTags.size() <= selectedLimit) {
            selectedLimit = selectedTags.size();
            allSelectedShown = true;
        }
        if (allSelectedShown){
            selectedLimit = selectedTags.size();
        }

        for (int i = 0; i < selectedLimit; i++) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.item_tags_selected, null);
            final RegularTextView collegeName = (RegularTextView) v.findViewById(R.id.tv_college_name);
            ImageButton ibClose = (ImageButton) v.findViewById(R.id.ib_close);



            collegeName.setText(selectedTags.get(i).getTagName());

            final int position = i;
            v.setTag(position);
            final int index = i;
            // The chip itself and its close button both remove the tag at the captured index; the
            // tag is not returned to the suggestions.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedTags.remove(selectedTags.get(index));
                    renderSelectedTags();
                }
            });
            ibClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedTags.remove(selectedTags.get(index));
                    renderSelectedTags();
                }
            });

            FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(params);
            params.setMargins(5, 5, 5, 5);

            flowSelectedTags.addView(v);
        }
        if (allSelectedShown){
            txtMoreSelectedTags.setVisibility(View.GONE);
        }else {
            txtMoreSelectedTags.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dropdown appears only after three typed characters, though searchTags runs on every
     * change. The adapter is built on the current searchResults list.
     */
    private void setupAutoComplete() {
        actvSearchTags.setThreshold(3);
        autoCompleteAdapter = new TagAutoCompleteAdapter(activity, R.layout.item_tags_autocomplete, searchResults);
        actvSearchTags.setAdapter(autoCompleteAdapter);

    }

    /**
     * When the typed text is not the exact name of any result (ignoring case), prepends a
     * pseudo-tag with id -1 whose name is the typed text followed by the create_new_tag string.
     * The item click handler detects that suffix and strips it to get the name to create. Example:
     * typing "chess" with results ["Chess club"] adds the entry, while results ["Chess"] add
     * nothing.
     */
    private void addCreateNewTagOption() {
        if (!isTagAlreadyEntered()) {
            Tag tag = new Tag();
            tag.setTagId(-1);
            tag.setTagName(actvSearchTags.getText().toString() + getString(R.string.create_new_tag));
            searchResults.add(0, tag);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Starts a server search for the full current text on each change, including changes made by
     * setText.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        try {
            searchTags(charSequence.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Compares the current text with each result's name ignoring case; the extra toLowerCase calls
     * do not change the outcome.
     */
    public boolean isTagAlreadyEntered() {
        String query = actvSearchTags.getText().toString();
        boolean alreadyEntered = false;
        for (int i = 0; i < searchResults.size(); i++) {
            if (query.toLowerCase().equalsIgnoreCase(searchResults.get(i).getTagName().toLowerCase())) {
                alreadyEntered = true;
                break;
            }
        }
        return alreadyEntered;
    }

    /**
     * Copies each selected tag's id and name into request items, keeping their order.
     */
    public List<TagReq> buildTagItems() {
        List<TagReq> tagItems = new ArrayList<>();
        for (Tag tag : selectedTags) {
            tagItems.add(new TagReq(tag.getTagId(), tag.getTagName()));
        }
        return tagItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen from IS_LOGIN before setContentView so that the inflated layout uses
        // it. The title and up arrow are set only in the branch that does not use the NoActionBar
        // theme.
        if (getIntent().getBooleanExtra("IS_LOGIN", false))
            setTheme(R.style.NoActionBar);
        else {
            setTheme(R.style.AppTheme2);
            setupToolbar();
        }
        setContentView(R.layout.activity_select_tags);
        // Panning keeps the focused search box visible above the keyboard instead of resizing the
        // layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // activity must be set before any request or render, since they all use it as their
        // context.
        activity = this;
        // Binding after setContentView fills the @BindView fields; they are null before this
        // point.
        ButterKnife.bind(this);

        // The group extra is required: its name builds the title below and its id is used by every
        // request.
        group = (Group) getIntent().getSerializableExtra("EXTRA_GROUP");
        isProfile = getIntent().getBooleanExtra("EXTRA_IS_PROFILE", false);

        txtTitle.setText(getString(R.string.your_selected_topics) + " " + group.getGroup_name() + " " + getString(R.string.circle));
        AnalyticsHelper.logEvent(activity.getApplicationContext(), "jointag_loading", null);

        try {
            fetchTags();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The text listener and adapter are attached after the initial fetch is sent; that fetch
        // completes asynchronously and renders later.
        actvSearchTags.addTextChangedListener(this);
        setupAutoComplete();
        actvSearchTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Clearing the text fires onTextChanged and so another search. Its response
                    // arrives asynchronously, so the get below still reads the results the user
                    // picked from.
                    actvSearchTags.setText("");
                    Tag selectedTag = searchResults.get(i);
                    // Entries carrying the create_new_tag suffix are created on the server with
                    // the suffix removed; any other result goes straight to the front of
                    // selectedTags.
                    if(selectedTag.getTagName().contains(activity.getString(R.string.create_new_tag))){
                        createTag(selectedTag.getTagName().replace(activity.getString(R.string.create_new_tag), ""));
                    }
                    else selectedTags.add(0, selectedTag);
                    renderSelectedTags();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; other items go to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @OnClick({R.id.btn_done, R.id.txt_more_selected_tags, R.id.txt_more_suggested_tags})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
                try {
                    // At least three tags are needed, and the null and empty checks come first so
                    // size() is never called on null. Example: with two selected tags the toast is
                    // shown and nothing is saved.
                    if (selectedTags == null || selectedTags.isEmpty() || (selectedTags.size()<3)){
                        AppUtils.showToast(activity,getString(R.string.add_atlease_3_tags));
                        return;
                    }
                    saveTags();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The more links set the show-all flag before redrawing, so the limit expands to the
            // full list.
            case R.id.txt_more_selected_tags:
                allSelectedShown=true;
                renderSelectedTags();
                break;
            case R.id.txt_more_suggested_tags:
                allSuggestedShown=true;
                renderSuggestedTags();
                break;
        }
    }
}
