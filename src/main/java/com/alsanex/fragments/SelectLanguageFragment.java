/*
 * Lets the user pick one or more languages from a server-provided list and either hands the choice
 * back to the calling activity or saves it to the server and moves on. On view creation the
 * fragment reads its mode flags and any preselected languages from the arguments, then fills the
 * list from the cache or from the network, sometimes also loading the user's saved languages
 * first. setupLanguageList rebuilds the adapter over the shared allLanguages and selectedLanguages
 * lists whenever either changes. Pressing the button checks the selection, may prompt once to add
 * English, then returns a result or calls the save request followed by navigateAfterSave.
 */
package com.alsanex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.ConnectingActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.adapter.LanguageAdapter;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.language.LanguageResponse;
import com.alsanex.gson_models.language.ResponseAllLanguages;
import com.alsanex.gson_models.verified_talker_onboarding.RequestVerifiedTalker;
import com.alsanex.helpers.api.UserLanguageLoader;
import com.alsanex.helpers.api.ResponseCallback;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.textstyle.RegularTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class SelectLanguageFragment extends Fragment {

    @BindView(R.id.rvLanguage)
    RecyclerView rvLanguage;
    @BindView(R.id.fab)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.mainView)
    RelativeLayout mainView;
    @BindView(R.id.txtLanguageAll)
    RegularTextView txtLanguageAll;
    @BindView(R.id.ivTickAll)
    ImageView ivTickAll;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.searchView)
    SearchView searchView;
    private Activity activity;
    private Unbinder unbinder;
    private boolean isAddTalent;
    private boolean isFromSettings;
    /**
     * The same list object is given to LanguageAdapter, so whenever this field is reassigned a new
     * adapter must be built through setupLanguageList or the adapter keeps the old list.
     */
    private List<Language> selectedLanguages = new ArrayList<>();
    private LanguageAdapter adapter;
    /**
     * Full catalogue shown in the list. setupLanguageList reorders it in place, and
     * onContinueClicked writes that order back to the cache.
     */
    List<Language> allLanguages;
    private CacheDatabase prefs;
    private boolean isTalkNow;
    private boolean englishPrompted;// This boolean is used to check if any

    // prompt is shown to the user when the user selected
    // "other than language English".
    private boolean isLanguageProficiency;
    private boolean isTalentLanguageFilter;
    private boolean isLogin;

    /**
     * The argument keys written here must match the ones read in onViewCreated. The list is cast
     * to Serializable, so callers must pass a serializable List such as ArrayList or the cast
     * throws; null is allowed and is later replaced by an empty list.
     */
    public static SelectLanguageFragment newInstance(boolean isAddTalent, boolean isTalkNow, boolean isFromSetting, boolean isLogin, boolean isLanguageProficiency, List<Language> selectedLanguagesList, boolean isTalentLanguageFilter, String name) {
        Bundle data = new Bundle();
        data.putBoolean("IS_ADD_TALENT", isAddTalent);
        data.putBoolean("is_talk_now", isTalkNow);
        data.putBoolean("EXTRA_IS_FROM_SETTINGS", isFromSetting);
        data.putBoolean("IS_LOGIN", isLogin);
        data.putBoolean("IS_LANGUAGE_PROFICIENCY", isLanguageProficiency);
        data.putBoolean("IS_TALENT_LANGUAGE_FILTER", isTalentLanguageFilter);
        data.putString("extra_name", name);
        data.putSerializable("extra_language_result_data", (Serializable) selectedLanguagesList);
        SelectLanguageFragment fragment = new SelectLanguageFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Flow on press: cache the catalogue, check that something is selected, optionally prompt for
     * English, then either return the selection as the activity result or save it through the API.
     */
    private void onContinueClicked(@NonNull final View view) {
        prefs.saveList("all_languages", allLanguages);
        AppUtils.hideKeyboard(activity);
        AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "continue_pressed_language_screen", null);
        AppPreferences.setString(activity, "IS_EXIST", "1");

        // An empty selection is rejected, except in talent-filter mode while the "All" tick is
        // visible; there an empty list goes on to be returned and stands for every language.
        if (selectedLanguages == null || selectedLanguages.isEmpty()) {
            if (isTalentLanguageFilter && ivTickAll.getVisibility() == View.GONE) {
                AppUtils.showToastLong(AlsaNex.getAppContext(), AlsaNex.getAppContext().getResources().getString(R.string.please_add_atleast_one_language));
                return;
            }
            if (!isTalentLanguageFilter) {
                AppUtils.showToastLong(AlsaNex.getAppContext(), AlsaNex.getAppContext().getResources().getString(R.string.please_add_atleast_one_language));
                return;
            }
        }
        HashMap<String, String> userLanguages = new HashMap<>();
        for (int i = 0; i < selectedLanguages.size(); i++) {
            userLanguages.put(selectedLanguages.get(i).getLanguage(), "Y");
        }
        // Shown at most once per fragment instance: with proficiency mode on and no English
        // selected, the first press shows the snackbar and stops, and a second press goes on even
        // without English.
        if (isLanguageProficiency && !englishPrompted && !hasSelectedLanguage("English")) {
            englishPrompted = true;
            showAddEnglishSnackbar();
            return;
        }
        // These three modes only report the choice to the caller through the result extra; every
        // other mode saves it to the server.
        if (isAddTalent || isTalentLanguageFilter || isLanguageProficiency) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("extra_language_result_data", (Serializable) selectedLanguages));
            activity.finish();
        } else {
            saveSelectedLanguages();
        }
    }

    /**
     * Replaces the current selection with the languages the server holds for the user, so they
     * appear ticked and sorted first. A missing body or data throws inside the try and is only
     * logged, which leaves the screen without a list.
     */
    private void onLanguageProficiencyLoaded(ResponseMain<LanguageResponse> response) {
        try {
            selectedLanguages = response.getData().getLanguage();
            setupLanguageList();
        } catch (Exception e) {
            try {
                Crashlytics.logException(e);
                e.printStackTrace();
            } catch (Exception e1) {
                Crashlytics.logException(e1);
                e1.printStackTrace();
            }
        }
    }

    /**
     * Matches by language name with case ignored, skipping null entries and blank names; ids are
     * not compared.
     */
    private boolean hasSelectedLanguage(String language) {
        for (Language lang : selectedLanguages) {
            if (lang != null && !TextUtils.isEmpty(lang.getLanguage()) && lang.getLanguage().equalsIgnoreCase(language)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prefers the cached catalogue and goes to the network only when the cache yields nothing. Any
     * exception, for example from adding a null cache result, is logged and leaves the list empty.
     */
    private void loadLanguages() {
        try {
            allLanguages = new ArrayList<>();
            allLanguages.addAll(prefs.getArray("all_languages", Language[].class));
            if (allLanguages == null || allLanguages.isEmpty()) {
                fetchAllLanguages();
            } else {
                setupLanguageList();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * An empty server list changes nothing. In the plain onboarding flow the user's saved
     * languages are fetched next so they can be preselected; the other modes already got their
     * selection through the arguments and build the list straight away.
     */
    private void onAllLanguagesLoaded(ResponseMain<ResponseAllLanguages> response) {
        try {
            if (!response.getData().getLanguage().isEmpty()) {
                allLanguages = response.getData().getLanguage();
                prefs.saveList("all_languages", allLanguages);

                if (isTalentLanguageFilter || isAddTalent || isLanguageProficiency) {
                    setupLanguageList();
                } else {
                    fetchLanguageProficiency();
                }
            }
        } catch (Exception e) {
            try {
                Crashlytics.logException(e);
                e.printStackTrace();
            } catch (Exception e1) {
                Crashlytics.logException(e1);
                e1.printStackTrace();
            }
        }
    }

    /**
     * Shows a blocking progress dialog only when there is nothing to display yet; the dialog is
     * closed in onFinish.
     */
    private void fetchAllLanguages() {
        if (!AppUtils.isNetworkAvailable() && allLanguages != null) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        if (allLanguages.isEmpty()) {
            DialogUtils.showProgressWithMessage(activity, getString(R.string.fetch_languages));
        }
        ApiClient.createApi().fetchLanguages().enqueue(new ApiCallback<ResponseMain<ResponseAllLanguages>>(activity) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<ResponseAllLanguages>> response) {
                onAllLanguagesLoaded(response.body());
            }

            @Override
            public void onFailure(int statusCode, FailureMessage message) {
                if (allLanguages == null) {
                    AppUtils.showToastLong(activity, activity.getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    /**
     * Builds a single-column list ordered as: selected languages first, then featured ones, then
     * the rest, each group keeping its earlier relative order. Example: catalogue [A, B*, C, D*]
     * with * featured and C selected becomes [B, D, A, C] after the featured pass, then [C, B, D,
     * A] after the selected pass.
     */
    private void setupLanguageList() {
        rvLanguage.setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        rvLanguage.setLayoutManager(layoutManager);

        List<Language> featured = new ArrayList<>();
        if (allLanguages == null) {
            return;
        }
        // Removing item i shifts the later items left, so i is decremented to look at the item
        // that moved into slot i.
        for (int i = 0; i < allLanguages.size(); i++) {
            if (!TextUtils.isEmpty(allLanguages.get(i).getFeatured()) && allLanguages.get(i).getFeatured().equalsIgnoreCase("1")) {
                featured.add(allLanguages.get(i));
                allLanguages.remove(i);
                i--;
            }
        }
        // Inserting at index i puts the featured items at the front in the order they were found.
        for (int i = 0; i < featured.size(); i++) {
            allLanguages.add(i, featured.get(i));
        }
        // Runs after the featured pass, so selected languages end up above featured ones.
        List<Language> selectedFeatured = new ArrayList<>();
        for (int i = 0; i < allLanguages.size(); i++) {
            if (hasSelectedLanguage(allLanguages.get(i).getLanguage())) {
                selectedFeatured.add(allLanguages.get(i));
                allLanguages.remove(i);
                i--;
            }
        }
        for (int i = 0; i < selectedFeatured.size(); i++) {
            allLanguages.add(i, selectedFeatured.get(i));
        }
        adapter = new LanguageAdapter(activity, allLanguages, selectedLanguages);
        rvLanguage.setAdapter(adapter);
    }

    /**
     * Offers to add English to the selection. Accepting does not continue by itself; the user
     * presses the button again, and because englishPrompted is already set that press goes on.
     */
    private void showAddEnglishSnackbar() {
        if (activity.isFinishing()) {
            return;
        }
        final Snackbar snackbar = Snackbar.make(mainView, R.string.add_english_connect_fast, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.add, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (activity.isFinishing()) {
                    return;
                }
                snackbar.dismiss();
                if (selectedLanguages == null) {
                    selectedLanguages = new ArrayList<>();
                }
                // English is added only if the catalogue holds an English entry with an id;
                // otherwise the tap just dismisses the snackbar. The display name comes from the
                // string resource and the id from the catalogue.
                Language language = new Language(getString(R.string.english));
                String englishId = getEnglishLanguageId();
                if (!TextUtils.isEmpty(englishId)) {
                    language.setLanguageId(englishId);
                    selectedLanguages.add(language);
                    // Rebuilding moves the new English entry to the top of the list as a selected
                    // item.
                    setupLanguageList();
                }
            }
        });
        snackbar.show();
    }

    /**
     * Try to get the ID of English language from all languages list.
     *
     * @return The ID of the English language, or null if it is not found.
     */
    private String getEnglishLanguageId() {
        if (allLanguages == null) {
            return null;
        }
        for (Language language : allLanguages) {
            if (language != null && !TextUtils.isEmpty(language.getLanguage()) && language.getLanguage().equalsIgnoreCase("english")) {
                return language.getLanguageId();
            }
        }
        return null;
    }

    /**
     * Asks UserLanguageLoader for the user's saved languages and passes the response body on to
     * onLanguageProficiencyLoaded.
     */
    private void fetchLanguageProficiency() {
        new UserLanguageLoader(activity, new ResponseCallback<ResponseMain<LanguageResponse>>() {
            @Override
            public void onSuccess(final Response<ResponseMain<LanguageResponse>> response) {
                onLanguageProficiencyLoaded(response.body());
            }
        });
    }

    /**
     * Sends the selection together with the stored user id (empty string if none is stored). On
     * success the same list is cached under the proficiency key before navigating; the failure
     * callback does nothing of its own.
     */
    private void saveSelectedLanguages() {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        RequestVerifiedTalker requestVerifiedTalker = new RequestVerifiedTalker();
        requestVerifiedTalker.setLanguages(selectedLanguages);
        requestVerifiedTalker.setUserId(AppPreferences.getString(activity, "user_id", ""));

        RequestMain request = new RequestMain();
        request.setData(requestVerifiedTalker);
        DialogUtils.showProgressWithMessage(activity, getString(R.string.please_wait));
        ApiClient.createApi().saveUserLanguage2(request).enqueue(new ApiCallback<ResponseMain>(activity) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final Response<ResponseMain> response) {
                CacheDatabase.getInstance(activity).saveList("SAVED_LANGUAGE_PROFICIENCY", selectedLanguages);
                navigateAfterSave();
            }

            @Override
            public void onFailure(final int statusCode, final FailureMessage message) {
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    /**
     * Exactly one branch runs before the activity finishes: the talk-now flow clears the task and
     * opens ConnectingActivity, the login flow marks the data saved and opens MainActivity, and
     * the ordinary onboarding flow marks it saved and replays any stored deep link. The settings
     * flow only finishes.
     */
    private void navigateAfterSave() {
        if (isTalkNow) {
            Intent intent = new Intent(activity, ConnectingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (isLogin) {
            AppPreferences.setBoolean(activity, "is_student_data_saved", true);
            Intent intent = new Intent(activity, MainActivity.class).putExtra("IS_LOGIN", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (!isFromSettings) {
            AppPreferences.setBoolean(activity, "is_student_data_saved", true);
            // A stored deep link is parsed and handed to the application, then cleared even when
            // parsing fails, so it is not replayed on a later save.
            if (!TextUtils.isEmpty(AppPreferences.getString(activity, "DEEP_LINK_JSON", ""))) {
                String data = AppPreferences.getString(activity, "DEEP_LINK_JSON", "");
                JSONObject branchObject;
                try {
                    branchObject = new JSONObject(data);
                    AlsaNex.getInstance().handleBranchLink(activity, branchObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppPreferences.setString(activity, "DEEP_LINK_JSON", "");
            }
        }
        activity.finish();
    }

    /**
     * Turns off the "All" indicator as soon as at least one language is selected; with an empty
     * selection it does nothing.
     */
    public void resetSelectAllState() {
        if (selectedLanguages != null && !selectedLanguages.isEmpty()) {
            txtLanguageAll.setTextColor(Color.BLACK);
            ivTickAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment needs its host to be an Activity; it uses it for results, finish, dialogs
        // and preferences.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_language, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every flag must be read before loadLanguages runs, because the list building and the
        // later callbacks branch on them.
        isAddTalent = getArguments().getBoolean("IS_ADD_TALENT", false);
        isTalkNow = getArguments().getBoolean("is_talk_now", false);
        isFromSettings = getArguments().getBoolean("EXTRA_IS_FROM_SETTINGS", false);
        isLogin = getArguments().getBoolean("IS_LOGIN", false);
        isLanguageProficiency = getArguments().getBoolean("IS_LANGUAGE_PROFICIENCY", false);
        AnalyticsHelper.logScreen(activity, "SelectLanguageScreen", SelectLanguageFragment.class.getSimpleName());
        // prefs and selectedLanguages must be set before loadLanguages, which reads the cache and
        // decides the order by the selection.
        prefs = CacheDatabase.getInstance(activity);
        selectedLanguages = (List<Language>) getArguments().getSerializable("extra_language_result_data");
        isTalentLanguageFilter = getArguments().getBoolean("IS_TALENT_LANGUAGE_FILTER", false);
        if (selectedLanguages == null) {
            selectedLanguages = new ArrayList<>();
        }
        extraName = getArguments().getString("extra_name");
        loadLanguages();
        floatingActionButton.setOnClickListener(this::onContinueClicked);

        // In talent-filter mode the "All" row is shown, ticked and blue when nothing is
        // preselected, and unticked and black when something is.
        if (isTalentLanguageFilter) {
            rlAll.setVisibility(View.VISIBLE);
            if (selectedLanguages != null && !selectedLanguages.isEmpty()) {
                ivTickAll.setVisibility(View.GONE);
                txtLanguageAll.setTextColor(activity.getResources().getColor(R.color.black));
            } else {
                ivTickAll.setVisibility(View.VISIBLE);
                txtLanguageAll.setTextColor(activity.getResources().getColor(R.color.blue_theme));
            }
        }

        // Ticking "All" clears the specific selection and rebuilds the list so no row stays
        // ticked. Unticking only changes the row's look and leaves the selection empty until the
        // user picks languages.
        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ivTickAll.getVisibility() == View.VISIBLE) {
                    ivTickAll.setVisibility(View.GONE);
                    txtLanguageAll.setTextColor(Color.BLACK);
                } else {
                    ivTickAll.setVisibility(View.VISIBLE);
                    txtLanguageAll.setTextColor(activity.getResources().getColor(R.color.blue_theme));
                    selectedLanguages = new ArrayList<>();
                    setupLanguageList();
                }
            }
        });

        // Tapping anywhere on the search view expands it, not only on the icon.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setIconified(false);
            }
        });

        // Filtering is left to the adapter's Filter on each keystroke. Submit returns false so the
        // SearchView's default handling runs.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    /**
     * Taken from the "extra_name" argument in onViewCreated; the empty string is used until then.
     */
    String extraName = "";
}
