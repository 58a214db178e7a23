/*
 * Fetches one user's profile from the API and fills a read-only profile screen with it. onAttach
 * keeps the host activity, and onCreateView binds the views with ButterKnife. It then restores
 * userId and groupId from the arguments, applies the visitor layout and starts loadProfile.
 * loadProfile sends a "profile" request in the background, and on success bindProfile fills the
 * header, stats, tags, education, map, compliment pie, English score and circles, hiding each card
 * whose data is absent. Every helper uses the stored activity and the bound views, so none may run
 * before onAttach and onCreateView.
 */
package com.alsanex.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.LevelActivity;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.adapter.CircleInfoAdapter;
import com.alsanex.adapter.PersonalityAdapter;
import com.alsanex.adapter.ProfileInstitutesAdapter;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.education.Education;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.profile.ProfileResponse;
import com.alsanex.gson_models.profile.RequestProfile;
import com.alsanex.gson_models.profile.UserActivityAnalysis;
import com.alsanex.gson_models.rating.Compliment;
import com.alsanex.gson_models.tags.Tag;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.helpers.personality_box.PersonalityItem;
import com.alsanex.helpers.personality_box.PieView;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.textstyle.BoldTextView;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.textstyle.RegularTextView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import retrofit2.Response;

/**
 * The ValidFragment lint check is turned off because the class also has a constructor with
 * parameters, not only the empty one the system uses to recreate fragments.
 */
@SuppressLint("ValidFragment")
public class ProfileFragmentCall extends Fragment {

    private static String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * The view fields below are injected by ButterKnife.bind in onCreateView and stay null until
     * then, so no helper that touches them may run earlier.
     */
    @BindView(R.id.cancel_buy_gem)
    RegularTextView txtCancelBuyGem;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_thumbs_up)
    LightTextView txtThumbsUp;
    @BindView(R.id.txt_your_gems)
    BoldTextView txtYourGems;
    @BindView(R.id.txt_english_level)
    BoldTextView txtEnglishLevel;
    @BindView(R.id.tv_name)
    BoldTextView tvName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_level)
    RegularTextView tvLevel;
    @BindView(R.id.txt_english_title)
    BoldTextView txtEnglishTitle;
    @BindView(R.id.english_seekbar)
    CircularSeekBar englishSeekbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.titleMap)
    RegularTextView titleMap;
    @BindView(R.id.txt_map_title)
    BoldTextView txtMapTitle;
    @BindView(R.id.iv_user_pie)
    ImageView ivUserPie;
    @BindView(R.id.pieview)
    PieView pieview;
    @BindView(R.id.txt_complimets_title)
    BoldTextView txtComplimentsTitle;
    @BindView(R.id.rvInstitute)
    RecyclerView rvInstitute;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.txt_english_heading)
    RegularTextView txtHeadingEnglish;
    @BindView(R.id.txt_request_to_talk)
    BoldTextView txtRequestToTalk;
    @BindView(R.id.rl_thumbs_level)
    RelativeLayout rlThumbsLevel;
    @BindView(R.id.card_map)
    CardView cardMap;
    @BindView(R.id.geo_chart_web_view)
    WebView geoChartWebView;
    @BindView(R.id.tv_user_name)
    LightTextView tvUserName;
    @BindView(R.id.tv_location)
    LightTextView tvLocation;
    @BindView(R.id.card_location)
    CardView cardLocation;
    @BindView(R.id.card_complimets)
    CardView cardComliments;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.txt_call_count)
    RegularTextView txtCallCount;
    @BindView(R.id.iv_light)
    ImageView ivLevel;
    @BindView(R.id.iv_gem)
    ImageView ivGem;
    @BindView(R.id.txt_update_location)
    RegularTextView txtUpdateLocation;
    @BindView(R.id.level_recyclerView)
    RecyclerView levelRecyclerView;
    @BindView(R.id.txt_my_location)
    RegularTextView txtMyLocation;
    @BindView(R.id.txt_edit_education)
    RegularTextView txtEditEducation;
    @BindView(R.id.ll_cammera)
    LinearLayout llCamera;
    @BindView(R.id.profile)
    LinearLayout llGemsGiftsContainer;
    @BindView(R.id.ll_gems)
    LinearLayout llGems;
    @BindView(R.id.ll_gem)
    LinearLayout ll_gems_in_acc;
    @BindView(R.id.btn_decline)
    BoldTextView txtDecline;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rv_gems)
    RecyclerView rvGems;
    @BindView(R.id.txt_common_tags)
    BoldTextView txtCommonTags;
    @BindView(R.id.flow_comon_tags)
    FlowLayout flowComonTags;
    @BindView(R.id.flow_expert_tags)
    FlowLayout flowExpertTags;
    @BindView(R.id.flow_others_tags)
    FlowLayout flowOtherTags;
    @BindView(R.id.card_english)
    CardView cardEnglish;
    @BindView(R.id.ll_map_more_than_50)
    LinearLayout llMapMoreThan50;
    @BindView(R.id.map_less_than_50)
    RelativeLayout mapLessThan50;
    @BindView(R.id.card_education)
    CardView cardEducation;
    @BindView(R.id.iv_share_english)
    ImageButton ibShareEnglish;
    @BindView(R.id.iv_share_compliment)
    ImageButton ibShareCompliment;
    @BindView(R.id.iv_share_map)
    ImageButton ibShareMap;
    @BindView(R.id.ll_engCount)
    LinearLayout llEngCount;
    @BindView(R.id.ll_talk)
    LinearLayout llTalk;
    @BindView(R.id.ll_mnt_calls)
    LinearLayout llMntCalls;
    @BindView(R.id.mn_calls)
    BoldTextView tvOneMntCall;
    @BindView(R.id.fmn_calls)
    BoldTextView tvFiveMntCall;
    @BindView(R.id.tv_total_gems_in_acc)
    BoldTextView tvTotalGemsInAccount;
    @BindView(R.id.btn_buy_more)
    Button btnBuyMore;
    @BindView(R.id.rv_circle)
    RecyclerView rvCircles;
    @BindView(R.id.txt_circle_title)
    TextView mCircleTitleTextView;

    @BindView(R.id.tv_minutes_of_oentalk)
    BoldTextView tvMinutesOfOpentalks;
    @BindView(R.id.tv_opentalks)
    BoldTextView tvOpentalks;

    @BindView(R.id.txt_language_edit_tv)
    RegularTextView mLanguageEditTextView;
    @BindView(R.id.tv_language)
    RegularTextView tvLanguage;
    @BindView(R.id.tv_language_edit)
    RegularTextView mLanguageTextView;

    @BindView(R.id.ll_circle)
    LinearLayout llCircle;

    @BindView(R.id.iv_camera)
    ImageButton ibCamera;
    @BindView(R.id.tv_join_more_circle)
    TextView tvJoinMoreCircle;
    @BindView(R.id.tv_create_circle)
    TextView tvCreateCircle;
    @BindView(R.id.iv_back)
    ImageButton ibBack;
    @BindView(R.id.iv_menu)
    ImageButton ibMenu;
    @BindView(R.id.iv_hide_gifts)
    ImageButton ibHideGifts;

    /**
     * Holds the last profile given to bindProfile; the map title reads the name from here after
     * bindProfile has stored it.
     */
    Profile profile;
    private Activity activity;
    /**
     * Created in onCreateView; showEducation writes each education list it displays into it under
     * the key "MY_EDUCATION".
     */
    private CacheDatabase educationCache;
    /**
     * Country count of the map last shown; it is only assigned when the map section is displayed.
     */
    private int mapCountryCount;
    /**
     * Set by bindProfile just before setupPersonalityPie reads it, which is why the pie is only
     * built after a profile has been bound.
     */
    private List<Compliment> compliments;
    /**
     * Starts empty and is sent unchanged in the request if the fragment has no arguments.
     */
    private String userId = "";
    /**
     * Decides between the owner and visitor forms of the language, map and share views in
     * bindProfile.
     */
    private boolean isCurrentUser = false;
    private int groupId;


    /**
     * The system rebuilds the fragment with this constructor; userId and groupId then come from
     * the arguments the other constructor set.
     */
    public ProfileFragmentCall() {
    }

    /**
     * Keeps the values in fields and also in the arguments bundle, because after recreation
     * through the empty constructor only the arguments survive. A groupId of -1 is stored as 0, so
     * the request later sends "0".
     */
    @SuppressLint("ValidFragment")
    public ProfileFragmentCall(String userId, int groupId) {
        this.userId = userId;
        if (groupId == -1) {
            this.groupId = 0;
        } else {
            this.groupId = groupId;
        }
        // These keys must match the ones onCreateView reads back, or the restored values fall back
        // to null and 0.
        Bundle arguments = new Bundle();
        arguments.putString("extra_user_id", userId);
        arguments.putInt("EXTRA_GROUP_ID", this.groupId);
        setArguments(arguments);
    }

    /**
     * Copies one profile into the views and picks which cards are visible; a null profile changes
     * nothing and leaves the default layout. It calls getView() directly, so it must run while the
     * fragment's view exists, which the success callback checks first.
     */
    private void bindProfile(Profile profile) {
        if (profile != null) {
            this.profile = profile;
            compliments = profile.getComplimentsList();
            mCircleTitleTextView.setText(getString(R.string.common_circle));
            tvName.setText(profile.getName());
            txtComplimentsTitle.setText(profile.getName() + "'s");
            txtMapTitle.setText(profile.getName() + "'s");
            // The call, minute and thumbs-up figures set from the profile here are replaced
            // further down when user activity analysis is present.
            tvOpentalks.setText(profile.getCallRequested());
            tvMinutesOfOpentalks.setText(profile.getMinutesOfCall());

            if (!TextUtils.isEmpty(profile.getLanguage())) {
                // With a language set, the owner sees the language card while a visitor instead
                // sees the tvLanguage line, built as the "speaks" string plus the language.
                getView().findViewById(R.id.card_language).setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
                tvLanguage.setText(activity.getString(R.string.speaks) + " " + profile.getLanguage());
                tvLanguage.setVisibility(isCurrentUser ? View.GONE : View.VISIBLE);
                mLanguageTextView.setText(profile.getLanguage());
            } else {
                getView().findViewById(R.id.card_language).setVisibility(View.GONE);
            }

            txtThumbsUp.setText(profile.getThumbUp());
            txtYourGems.setText(profile.getTotalGems());

            // The badge image is chosen by level number: level 3 loads the file named 3.png from
            // the badge path.
            AppUtils.loadImage(activity, "https://api.app.example/frontend/web/badges/" + profile.getLevel() + ".png", ivLevel);
            tvFiveMntCall.setText(profile.getFive_minutes_of_call());
            tvOneMntCall.setText(profile.getOne_minutes_of_call());
            tvLevel.setText(activity.getString(R.string.level_) + profile.getLevel());
            tvLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, LevelActivity.class);
                    // unPoints must be a decimal integer string; it is parsed when the label is
                    // tapped and passed to LevelActivity as the int extra "points".
                    intent.putExtra("points", Integer.parseInt(profile.getUnPoints()));
                    startActivity(intent);
                }
            });
            tvTotalGemsInAccount.setText(profile.getTotalGems());
            UserActivityAnalysis userActivityAnalysis = profile.getUserActivityAnalysis();
            // When the analysis block exists its numbers win over the plain profile fields set
            // above; without it the whole analysis row is hidden.
            if (userActivityAnalysis != null) {
                getView().findViewById(R.id.ll_user_analysis).setVisibility(View.VISIBLE);
                tvOpentalks.setText(String.valueOf(userActivityAnalysis.getTotalCall()));
                tvMinutesOfOpentalks.setText(String.valueOf(userActivityAnalysis.getMinutesOfCall()));
                txtThumbsUp.setText(String.valueOf(userActivityAnalysis.getThumbUp()));
                tvFiveMntCall.setText(String.valueOf(userActivityAnalysis.getMinutesOfCall5()));
                tvOneMntCall.setText(String.valueOf(userActivityAnalysis.getMinutesOfCall1()));
            } else
                getView().findViewById(R.id.ll_user_analysis).setVisibility(View.GONE);

            getView().findViewById(R.id.tv_edit_language).setVisibility(View.GONE);

            getView().findViewById(R.id.txt_show_circle).setVisibility(View.GONE);

            // The id line is shown only when every link in this chain is non-null and the id box
            // attribute says to show it; any missing link hides it.
            if (null != profile && null != profile.getProfileAttribute() && null != profile.getProfileAttribute().getAlsanexIdBoxAttribute() &&
                    profile.getProfileAttribute().getAlsanexIdBoxAttribute().isShow()) {
                tvUserName.setVisibility(View.VISIBLE);
                tvUserName.setText(profile.getAlsanexIdUrl());
            } else {
                tvUserName.setVisibility(View.GONE);
            }
            // A null location leaves both location views with whatever text they already had.
            if (profile.getLocation() != null) {
                txtMyLocation.setText(profile.getLocation());
                tvLocation.setText(profile.getLocation() != null ? profile.getLocation() : "");
            }
            showCommonTags(profile.getCommonTags());
            // The picture address is URL-decoded before loading; a null address or bad encoding
            // throws, is caught here and leaves the image unchanged.
            try {
                String picUrl = URLDecoder.decode(profile.getProfilePic(), "UTF-8");
                AppUtils.loadProfileImage(activity, picUrl, ivUser);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (profile.getEducationList() != null && profile.getEducationList().size() > 0) {
                showEducation(profile.getEducationList());
            } else {
                cardEducation.setVisibility(View.GONE);
            }

            // The map card depends on non-empty geo chart markup; without it the card is hidden
            // whatever the call count.
            if (profile.getMapData() != null && !TextUtils.isEmpty(profile.getMapData().getGeoChart())) {
                // The threshold comes from the stored setting SETTINGS_CALL_COUNT, 50 when unset,
                // and the progress text names it.
                txtCallCount.setText(AlsaNex.getInstance().getString(R.string.your_map_is_under_progress) +
                        AppPreferences.getInt(activity, "SETTINGS_CALL_COUNT", 50) + getString(R.string.calls));
                // With the default of 50, a user with 50 or more calls gets the drawn map and its
                // title; one with 49 gets the "under progress" placeholder instead.
                if (profile.getMapData().getTotal_call() >= AppPreferences.getInt(activity, "SETTINGS_CALL_COUNT", 50)) {
                    cardMap.setVisibility(View.VISIBLE);
                    String mapTitle = profile.getMapData().getCountryCount() + AlsaNex.getInstance().getString(R.string.countries_on_alsanex_only);
                    String mapTitleFixed = this.profile.getName() + AlsaNex.getInstance().getString(R.string.hass_talked_people_from) + mapTitle;
                    // For exactly one country every "countries" in the title becomes "country", so
                    // "...1 countries..." reads "...1 country..."; this only changes anything if
                    // the string resources contain that English word.
                    if (profile.getMapData().getCountryCount() == 1) {
                        String countryString = "countries";
                        mapTitleFixed = mapTitleFixed.replaceAll(countryString, "country");
                    } else {
                        mapTitleFixed = this.profile.getName() + AlsaNex.getInstance().getString(R.string.hass_talked_people_from) + mapTitle;
                    }
                    loadMap(profile.getMapData().getGeoChart());
                    mapCountryCount = profile.getMapData().getCountryCount();
                    titleMap.setText(mapTitleFixed);
                    llMapMoreThan50.setVisibility(View.VISIBLE);
                    mapLessThan50.setVisibility(View.GONE);
                    ibShareMap.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
                } else {
                    ibShareMap.setVisibility(View.GONE);
                    llMapMoreThan50.setVisibility(View.GONE);
                    mapLessThan50.setVisibility(View.VISIBLE);
                    cardMap.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
                }
            } else {
                cardMap.setVisibility(View.GONE);
            }

            // The personality pie is built only from a non-empty compliments list; otherwise the
            // compliments card is hidden.
            if (compliments != null && !compliments.isEmpty()) {
                setupPersonalityPie(profile.getProfilePic());
            } else {
                cardComliments.setVisibility(View.GONE);
            }

            // An empty score or "0" hides the English card. Otherwise the score must parse as an
            // integer: a score of 7 sets the seek bar progress to 70 and shows "7" with its level
            // title.
            if (!TextUtils.isEmpty(profile.getEnglish_score()) && !profile.getEnglish_score().equalsIgnoreCase("0")) {
                ibShareEnglish.setVisibility(View.GONE);
                int intEng = Integer.parseInt(profile.getEnglish_score());
                englishSeekbar.setProgress(intEng * 10);
                txtEnglishTitle.setText(AppUtils.getEnglishLevelTitle(intEng));
                txtEnglishLevel.setText(intEng + "");
            } else {
                cardEnglish.setVisibility(View.GONE);
            }

            // The circles card is shown only for a non-empty group list, which showGroups then
            // puts into its list.
            if (profile.getGroupList() != null && profile.getGroupList().size() > 0) {
                getView().findViewById(R.id.card_circles).setVisibility(View.VISIBLE);
                showGroups(profile.getGroupList());
            } else
                getView().findViewById(R.id.card_circles).setVisibility(View.GONE);
        }
    }


    /**
     * Clears the flow layout first so a second bind does not duplicate tags, then adds one
     * inflated chip per tag with its text and affinity count. Each chip's view tag is its list
     * index. A null or empty list leaves the flow layout and title as they were.
     */
    private void showCommonTags(List<Tag> commonTags) {
        if (commonTags != null && !commonTags.isEmpty()) {
            txtCommonTags.setVisibility(View.VISIBLE);
            flowComonTags.removeAllViews();
            for (int i = 0; i < commonTags.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = inflater.inflate(R.layout.item_tags_other_user, null);
                RegularTextView tv = (RegularTextView) child.findViewById(R.id.tv_tag);
                RegularTextView tvCount = (RegularTextView) child.findViewById(R.id.tv_count);
                tvCount.setText(commonTags.get(i).getAffinity());
                tv.setText(commonTags.get(i).getTag());
                child.setTag(i);
                // lp is the same object the child keeps, so the margins set on the next line after
                // setLayoutParams still apply when the flow layout measures it.
                FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, FlowLayout.FlowLayoutParams.WRAP_CONTENT);
                child.setLayoutParams(lp);
                lp.setMargins(5, 5, 5, 5);
                flowComonTags.addView(child);
            }
        }
    }

    /**
     * Puts the screen in its visitor form: edit, camera, gem, share and location-card views are
     * hidden, and the request-to-talk, level, name and location views are shown. onCreateView
     * calls it before loadProfile, so this is what shows while the profile loads.
     */
    private void setDefaultVisibility() {
        llTalk.setVisibility(View.GONE);
        txtRequestToTalk.setVisibility(View.VISIBLE);
        rlThumbsLevel.setVisibility(View.GONE);
        tvUserName.setVisibility(View.VISIBLE);
        tvLocation.setVisibility(View.VISIBLE);
        txtEditEducation.setVisibility(View.GONE);
        ibShareMap.setVisibility(View.GONE);
        cardLocation.setVisibility(View.GONE);
        llLevel.setVisibility(View.VISIBLE);
        llCamera.setVisibility(View.GONE);
        ll_gems_in_acc.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        etName.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        ibShareCompliment.setVisibility(View.GONE);
    }

    /**
     * Turns compliment counts into whole percentages and feeds them to the pie and to a two-column
     * legend. Each count must parse as an integer and each color must be a string Color.parseColor
     * accepts, such as "#RRGGBB", or the call throws.
     */
    private void setupPersonalityPie(String profilePic) {
        String[] colors = new String[compliments.size()];
        int[] percentage = new int[compliments.size()];
        String[] texts = new String[compliments.size()];
        ArrayList<PersonalityItem> personalityItems;


        int total = 0;
        for (int i = 0; i < compliments.size(); i++) {
            colors[i] = compliments.get(i).getColor();
            texts[i] = compliments.get(i).getRating_text();
            // The total of all counts is summed first because each percentage is taken against it
            // in the next loop.
            total += Integer.parseInt(compliments.get(i).getRating_count());
        }

        for (int i = 0; i < compliments.size(); i++) {
            // Multiplying before dividing keeps integer precision, and the result rounds down:
            // counts 3 and 1 give 75 and 25, while 1, 1 and 1 give 33 each, so the slices can
            // total less than 100.
            percentage[i] = (100 * Integer.parseInt(compliments.get(i).getRating_count()) / total);
        }
        try {
            // An address containing "http" is loaded as a remote image; anything else is treated
            // as a local file path. Unlike the header picture, it is not URL-decoded, and errors
            // are caught and only printed.
            if (profilePic.contains("http")) {
                AppUtils.loadProfileImage(activity, profilePic, ivUserPie);
            } else {
                File file = new File(profilePic);
                AppUtils.loadImageFile(activity, file, ivUserPie);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        personalityItems = new ArrayList<>();
        ArrayList<PersonalityItem> sliceItems = new ArrayList<>();

        for (int i = 0; i < compliments.size(); i++) {
            // Two parallel lists are built: legend items labelled with the rating text, and pie
            // slices labelled with the percentage, such as "75%", both in the compliment's color.
            PersonalityItem personalityItem = new PersonalityItem(percentage[i], texts[i], Color.parseColor(colors[i]));
            personalityItems.add(personalityItem);
            PersonalityItem item = new PersonalityItem(percentage[i], percentage[i] + "%", Color.parseColor(colors[i]));
            sliceItems.add(item);
        }

        pieview.setOnPieClickListener(new PieView.PieClickListener() {
            @Override
            public void onPieClick(int y) {

            }
        });

        // The pie receives the slice list, not the legend list, so its labels are the percentage
        // strings.
        pieview.setDate(sliceItems);

        // The legend is a two-column grid of the rating texts with their colors.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        levelRecyclerView.setLayoutManager(manager);
        PersonalityAdapter personalityAdapter = new PersonalityAdapter(activity, personalityItems);
        levelRecyclerView.setAdapter(personalityAdapter);

    }

    /**
     * Saves the list to the education cache, then shows it in a list that cannot scroll vertically
     * and has nested scrolling off, so it grows to full height and the outer page does the
     * scrolling.
     */
    private void showEducation(List<Education> instituteList) {
        educationCache.saveList("MY_EDUCATION", instituteList);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvInstitute.setLayoutManager(linearLayoutManager);
        rvInstitute.setNestedScrollingEnabled(false);
        ProfileInstitutesAdapter adapter = new ProfileInstitutesAdapter(activity, instituteList);
        rvInstitute.setAdapter(adapter);
    }

    /**
     * Renders the geo chart markup in the WebView after turning its escaped entities back into
     * markup.
     */
    private void loadMap(String mapData) {
        Log.d("UserProfileActivity", "loadMap: " + mapData);
        // From Android 5.0 this makes WebView draw the whole document instead of only the part on
        // screen; older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        // The map HTML arrives with entities escaped. fromHtml turns them back into markup text,
        // so "&lt;div&gt;" becomes "<div>".
        Spanned spannedData = Html.fromHtml(mapData);

        String stringData = spannedData.toString();

        // JavaScript is switched on for the map page, and zoom works by gesture with the on-screen
        // zoom buttons hidden.
        geoChartWebView.getSettings().setJavaScriptEnabled(true);
        geoChartWebView.getSettings().setBuiltInZoomControls(true);
        geoChartWebView.getSettings().setDisplayZoomControls(false);
        try {
            try {
                // The first load passes the unescaped markup as is, with an empty base URL.
                geoChartWebView.loadDataWithBaseURL("", stringData, "text/html", "UTF-8", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An exception from the first load is caught on its own, so this decoded load still
            // runs afterwards. Every '+' left after URL decoding becomes "%20". UTF-8 is always
            // supported; markup with a literal '%' makes the decode throw, and the first load stays.
            geoChartWebView.loadData(URLDecoder.decode(stringData, "utf-8").replaceAll("\\+", "%20"), "text/html", "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views are bound first, then the cache is created and the ids are
        // restored, then the default layout is applied, and only then is the request started. The
        // activity field is already set because onAttach runs before this.
        View v = inflater.inflate(R.layout.activity_user_profile, container, false);
        ButterKnife.bind(this, v);
        // Logs the screen view to analytics under the name "ReAcceptDeclineScreen", with
        // UserProfileActivity's simple class name as the screen class.
        AnalyticsHelper.logScreen(activity, "ReAcceptDeclineScreen", UserProfileActivity.class.getSimpleName());
        educationCache = new CacheDatabase(activity);
        // The arguments overwrite the constructor's fields, so a fragment built by the empty
        // constructor gets the same ids the other constructor stored.
        if (getArguments() != null) {
            userId = getArguments().getString("extra_user_id");
            groupId = getArguments().getInt("EXTRA_GROUP_ID");
        }
        setDefaultVisibility();
        loadProfile();
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is kept as an Activity for loading images, reading strings and
        // preferences, and showing dialogs; a host that is not an Activity makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Does nothing for a null or empty list. Otherwise it fills the circles list with a
     * CircleInfoAdapter, vertical and auto-measured with nested scrolling off so it sizes to its
     * content, and makes the list visible.
     */
    public void showGroups(List<Group> groupList) {
        if (groupList != null && groupList.size() > 0) {
            CircleInfoAdapter adapter = new CircleInfoAdapter(activity, false);
            adapter.setGroups(groupList);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            linearLayoutManager.setAutoMeasureEnabled(true);
            rvCircles.setLayoutManager(linearLayoutManager);
            rvCircles.setNestedScrollingEnabled(false);
            rvCircles.setAdapter(adapter);
            rvCircles.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without a network it shows the no-internet message and returns before any dialog or request.
     * Otherwise it shows a progress dialog and posts the request in the background, and the
     * callback binds the result. The dialog is dismissed in onFinish.
     */
    public void loadProfile() {
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showMessage(activity.getString(R.string.error_internet), activity);
            return;
        }

        RequestMain requestMain = new RequestMain();
        RequestProfile request = new RequestProfile();
        long timestamp = System.currentTimeMillis();
        // The group id is sent as a string, so the 0 that stands in for -1 goes out as "0".
        request.setGroup_id(groupId + "");
        request.setUserId(userId);
        request.setTimezone(AppUtils.getTimezone());
        // The request carries the current time in milliseconds and the device timezone from
        // AppUtils along with the ids.
        request.setTimestamp(timestamp);

        DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.fetching_profile));

        try {
            requestMain.setData(request);
            // The profile request is wrapped in a RequestMain envelope whose type is "profile".
            requestMain.setType("profile");
            ApiClient.createApi().getUserProfile(requestMain).enqueue(new ApiCallback<ResponseMain<ProfileResponse>>(activity) {
                @Override
                public void onSuccess(Response<ResponseMain<ProfileResponse>> response) {
                    // The screen may have closed while the request was out.
                    if (getView() == null) return;
                    // The profile sits two levels deep in the body, as data and then profile;
                    // bindProfile itself ignores a null profile.
                    bindProfile(response.body().getData().getProfile());
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(int statusCode, FailureMessage failureMessage) {
                }

                @Override
                public void onFinish() {
                    // The progress dialog shown before the call was made is dismissed here.
                    DialogUtils.dismissProgress();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
