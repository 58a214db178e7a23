/*
 * Lets the user pick up to 25 topic tags for their group and saves the picks to the server.
 * onCreate loads the profile picture, then fetches the tag choices from getTags during onboarding
 * or from getGroupDetails when the screen is opened from the profile. Either response passes
 * through showTags into the shared tags list, which renderTags draws as chips and taps change in
 * place. Continue sends the selected tags; on success the screen closes and, outside the profile
 * flow, opens MainActivity. The user and group ids for each request come from preferences.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.RequestGroup;
import com.alsanex.gson_models.tags.RequestSaveTags;
import com.alsanex.gson_models.tags.Tag;
import com.alsanex.gson_models.tags.TagReq;
import com.alsanex.gson_models.tags.TagsResponse;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TagsActivity extends BaseActivity {
    private static final String TAG = "TagsActivity";
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.ib_menu)
    ImageButton ib_menu;
    @BindView(R.id.flowTags)
    FlowLayout flowTags;
    @BindView(R.id.card_continue)
    CardView cardContinue;
    @BindView(R.id.txt_done)
    TextView txtDone;
    @BindView(R.id.txt_selected_topic)
    TextView txtSelectedTopic;
    private Activity activity;
    /**
     * The upper limit on picked tags: renderTags blocks new picks at this count and shows it as
     * the denominator.
     */
    private int maxTags = 25;
    /**
     * Shared by rendering, toggling and saving: taps flip is_selected on these objects, and
     * saveTags reads the same objects back.
     */
    private List<Tag> tags = new ArrayList<>();

    /** The circle's tags as choices: the user's own (picked) first, then the suggested ones. */
    private void showTags(TagsResponse data) {
        // A fresh list, so tags from an earlier response are not kept.
        tags = new ArrayList<>();
        if (data.getUserTagsList() != null) tags.addAll(data.getUserTagsList());
        if (data.getSuggestedTagsList() != null) tags.addAll(data.getSuggestedTagsList());
        renderTags();
    }

    /** A picked tag shows as a selected chip; a tap picks or unpicks it, up to maxTags. */
    private void renderTags() {
        // Each toggle redraws every chip, because selected and unselected tags use different
        // layouts.
        flowTags.removeAllViews();
        // Counted before any chip is built, so every chip's listener sees the same limit state.
        int picked = 0;
        for (Tag tag : tags) {
            if (tag.isIs_selected()) picked++;
        }
        for (final Tag tag : tags) {
            // Selected chips use a layout whose label id is tv_college_name; unselected chips use
            // tv_tag_name.
            View v = getLayoutInflater().inflate(tag.isIs_selected() ? R.layout.item_tags_selected : R.layout.item_tags_unselected, flowTags, false);
            ((TextView) v.findViewById(tag.isIs_selected() ? R.id.tv_college_name : R.id.tv_tag_name)).setText(tag.getTagName());
            // Captured once per render. With 25 picked, taps on unselected chips do nothing, but a
            // selected chip can still be unpicked; that leaves 24, and the next render lets new
            // picks through.
            final boolean full = picked >= maxTags;
            View.OnClickListener toggle = view -> {
                if (tag.isIs_selected() || !full) {
                    tag.setIs_selected(!tag.isIs_selected());
                    renderTags();
                }
            };
            v.setOnClickListener(toggle);
            // Selected chips also carry a close button that runs the same toggle.
            if (tag.isIs_selected()) v.findViewById(R.id.ib_close).setOnClickListener(toggle);
            flowTags.addView(v);
        }
        // For example, 3 picked shows the your_selected_topics text followed by ": 3/25".
        txtSelectedTopic.setText(getString(R.string.your_selected_topics) + ": " + picked + "/" + maxTags);
    }

    /**
     * Exceptions from saveTags are only logged, so a failed save leaves the user on this screen.
     */
    @OnClick(R.id.card_continue)
    public void onViewClicked() {
        try {
            saveTags();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    private void saveTags() throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        RequestSaveTags r = new RequestSaveTags();
        r.setUserId(AppPreferences.getString(activity, "user_id", ""));
        r.setGroupId(AppPreferences.getString(activity, "group_id", ""));
        // Only selected tags are sent, as id and name pairs, in the order of tags: the user's own
        // tags first, then the suggested ones.
        List<TagReq> picked = new ArrayList<>();
        for (Tag tag : tags) {
            if (tag.isIs_selected()) picked.add(new TagReq(tag.getTagId(), tag.getTagName()));
        }
        r.setTags(picked);
        // Nothing is sent when no tag is picked; a toast asks for a selection and the screen stays
        // open.
        if (r.getTags().isEmpty()) {
            AppUtils.showToastLong(activity, "Please select the tags you want to Offer or Seek help on.");
            return;
        }
        RequestMain main = new RequestMain();
        main.setData(r);
        // The progress dialog is dismissed by the callback's onFinish.
        DialogUtils.showProgressWithMessage(activity, "Saving tags...");
        ApiClient.createApi().saveTags(main).enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
            @Override
            public void onFailure(int code, FailureMessage error) {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
                // Shows the message text returned by the server.
                AppUtils.showToastLong(activity, response.body().getData().getMessage());
                // In onboarding the next screen is MainActivity; from the profile the user goes
                // back to where they came from. finish runs in both cases.
                if (!isFromProfile) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    /**
     * Read from EXTRA_IS_PROFILE in onCreate; it decides which endpoint loads the tags and whether
     * a successful save opens MainActivity.
     */
    boolean isFromProfile;

    /**
     * Builds the same request body as fetchTags but sends it to getGroupDetails; used when the
     * screen is opened from the profile.
     */
    private void fetchGroupDetails() throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        RequestGroup request = new RequestGroup();
        request.setUser_id(AppPreferences.getString(activity, "user_id", ""));
        request.setTimestamp(System.currentTimeMillis());
        request.setGroup_id(AppPreferences.getString(activity, "group_id", ""));
        RequestMain main = new RequestMain();
        main.setData(request);
        Call<ResponseMain<TagsResponse>> call = ApiClient.createApi().getGroupDetails(main);
        DialogUtils.showProgressWithMessage(activity, "Fetching tags...");
        call.enqueue(new ApiCallback<ResponseMain<TagsResponse>>(activity) {
            @Override
            public void onFailure(int code, FailureMessage error) {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<TagsResponse>> response) {
                showTags(response.body().getData());
            }
        });
    }

    /**
     * Used in the onboarding flow; its response carries the user's tags and the suggested tags,
     * which showTags merges.
     */
    private void fetchTags() throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        RequestGroup request = new RequestGroup();
        request.setUser_id(AppPreferences.getString(activity, "user_id", ""));
        request.setTimestamp(System.currentTimeMillis());
        request.setGroup_id(AppPreferences.getString(activity, "group_id", ""));
        RequestMain main = new RequestMain();
        main.setData(request);
        Call<ResponseMain<TagsResponse>> call = ApiClient.createApi().getTags(main);
        DialogUtils.showProgressWithMessage(activity, "Fetching tags...");
        call.enqueue(new ApiCallback<ResponseMain<TagsResponse>>(activity) {
            @Override
            public void onFailure(int code, FailureMessage error) {
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<TagsResponse>> response) {
                showTags(response.body().getData());
            }
        });
    }

    public void loadProfilePic() {
        try {
            // Only this copy of the stored path is URL-decoded; the stored value stays as it is.
            // A value that already contains "://" is in decoded form and is used as it is.
            // A value containing "http" loads as a remote image; anything else loads as a local
            // file.
            String url = AppPreferences.getString(activity, "profile_pic", "");
            if (!url.contains("://")) {
                url = URLDecoder.decode(url, "UTF-8");
            }
            if (url.contains("http")) {
                AppUtils.loadDecodedProfileImage(activity, url, ivUser);
            } else {
                AppUtils.loadFileWithProfilePlaceholder(activity, new File(url), ivUser);
            }
        } catch (Exception e) {
            // Any failure, including malformed percent escapes in the stored value, is only
            // logged, and the image view keeps its current content.
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tags);
        // Pan mode keeps the focused view visible by shifting the window rather than resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        // Read before the fetch so that the right endpoint is chosen.
        isFromProfile = getIntent().getBooleanExtra("EXTRA_IS_PROFILE", false);
        // activity must be set before loadProfilePic and the fetches, which all use it.
        activity = this;
        loadProfilePic();
        try {
            // The fetch methods declare checked exceptions; any exception thrown before the call
            // is queued is only logged.
            if (!isFromProfile)
                fetchTags();
            else fetchGroupDetails();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
