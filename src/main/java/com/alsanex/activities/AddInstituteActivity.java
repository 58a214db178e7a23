/*
 * Runs a form screen for adding or editing one education entry, then posts it to the server and
 * returns it to the caller. onCreate binds the views and calls loadEducation, which switches to
 * edit mode when the intent carries an Education under "INSTITUTE". Degrees and branches are
 * always fetched. In add mode countries are fetched, picking a country fetches its cities, picking
 * a city unlocks the institute field, and typing there triggers delayed suggestion fetches. The
 * degrees, branches, countries, cities and institutes lists are shared state: adapters read them
 * through AbstractList views, and buildEducation maps the typed names back to ids by
 * case-insensitive match before saveEducation validates and sends the entry.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.fragments.AddEducationFragment;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.education.Education;
import com.alsanex.gson_models.education.InstituteResponse;
import com.alsanex.gson_models.education.RequestInstituteSuggestion;
import com.alsanex.gson_models.education.RequestSaveEducation;
import com.alsanex.gson_models.location.City;
import com.alsanex.gson_models.location.CityResponse;
import com.alsanex.gson_models.location.Country;
import com.alsanex.gson_models.location.CountryResponse;
import com.alsanex.gson_models.location.RequestCity;
import com.alsanex.gson_models.verified_talker_onboarding.DegreeBranch;
import com.alsanex.gson_models.verified_talker_onboarding.ResponseDegreeBranches;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddInstituteActivity extends BaseActivity {

   private static final String TAG = AddInstituteActivity.class.getSimpleName();
    /**
     * The view fields below are injected by ButterKnife.bind in onCreate, so they are null until
     * that call; everything that touches them runs after it.
     */
    @BindView(R.id.actv_country)
    AutoCompleteTextView actvCountry;

    @BindView(R.id.actv_city)
    AutoCompleteTextView actvCity;

    @BindView(R.id.actv_branch)
    AutoCompleteTextView actvBranch;

    @BindView(R.id.actv_intitute_name)
    AutoCompleteTextView actvIntituteName;

    @BindView(R.id.txt_degree)
    TextView txtDegree;

    @BindView(R.id.txt_next)
    TextView txtNext;

    @BindView(R.id.txt_passing_year)
    TextView txtPassingYear;

    @BindView(R.id.card_save)
    CardView cardSave;

    /**
     * Assigned to this in onCreate and used as the context for dialogs, toasts, popup menus and
     * ApiCallback instances.
     */
    private Activity activity;

    /**
     * Filled by onDegreeBranchesLoaded; the degree popup and the branch adapter are built from
     * these two lists, and buildEducation resolves the chosen names against them to get ids.
     */
    List<DegreeBranch>  degrees     = new ArrayList<>();

    List<DegreeBranch>  branches    = new ArrayList<>();

    /**
     * Searched by name in getCountryId, getCityId and buildEducation to turn the text in the
     * country and city boxes into ids; a null or empty list yields an empty id.
     */
    List<Country>       countries   = new ArrayList<>();

    List<City>          cities      = new ArrayList<>();

    /**
     * Current institute suggestions; the text watcher resets this to an empty list, and
     * fetchInstitutes replaces it when a reply arrives.
     */
    List<Education>     institutes  = new ArrayList<>();

    /**
     * True only when loadEducation finds an Education in the intent; it locks the location and
     * institute fields, suppresses progress dialogs for fetches and makes buildEducation reuse the
     * stored entry.
     */
    private boolean editMode;

    /**
     * The entry being edited; in edit mode buildEducation writes the form values into this same
     * object rather than a new one.
     */
    private Education education;

    /**
     * The three setup calls read the just-assigned lists, so they must come after the assignments;
     * until this runs, the degree and year labels have no click listeners and no popup.
     */
    private void onDegreeBranchesLoaded(ResponseMain<ResponseDegreeBranches> rm) {
        this.degrees = rm.getData().getDegrees();
        this.branches = rm.getData().getBranches();

        setupBranchAdapter();
        setupPassingYearMenu();
        setupDegreeMenu();
    }

    /**
     * Asks the server for institutes matching the typed text within the selected country and city.
     * It stops with a dialog when offline and with a toast when the country or city text matches
     * no loaded entry. A progress dialog appears only when showProgress is true and the screen is
     * in add mode; the text watcher passes false, so suggestion fetches run without one.
     */
    private void fetchInstitutes(String instituteName, boolean showProgress) throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }

        RequestMain  requestMain = new RequestMain();
        RequestInstituteSuggestion rq = new RequestInstituteSuggestion();
        long ts = System.currentTimeMillis();
        rq.setMatch(instituteName);
        // This check runs after the match text is set but before anything is sent, so an unmatched
        // city never produces a request.
        if (TextUtils.isEmpty(getCountryId()) || TextUtils.isEmpty(getCityId())) {
            AppUtils.showToastLong(activity, "Please select city.");
            return;
        }
        rq.setCountry_id(getCountryId());
        rq.setCity_id(getCityId());
        rq.setTimestamp(ts);

        if (showProgress && !editMode)
            DialogUtils.showProgressWithMessage(activity, "Fetching colleges...");

        try {
            requestMain.setData(rq);
            // This uses a plain Retrofit Callback, not ApiCallback, so the progress dialog is
            // dismissed by hand in both branches.
            ApiClient.createApi().getIntitueSuggestions(requestMain).enqueue(new Callback<ResponseMain<InstituteResponse>>() {
                @Override
                public void onResponse(Call<ResponseMain<InstituteResponse>> call, Response<ResponseMain<InstituteResponse>> response) {
                    try {
                        DialogUtils.dismissProgress();
                        // A successful reply replaces the suggestion list and rebuilds the
                        // dropdown; an unsuccessful one ends with an empty suggestion list and an
                        // empty dropdown.
                        if (response.body().isSuccess()) {
                            institutes = response.body().getData().getEducationList();
                            setupInstituteAdapter();
                        } else {
                            if (response.body().isSuccess()) {
                                if (showProgress)
                                    AppUtils.showToastLong(activity, response.body().getErrors().getMessage());
                            } else {
                                institutes = new ArrayList<>();
                                setupInstituteAdapter();
                            }
                        }
                    }catch (Exception e){
                        // Any exception while reading the reply, including a null body, is logged
                        // here instead of reaching the caller.
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                }

                // A network failure only closes the dialog; the previous suggestion list stays in
                // place.
                @Override
                public void onFailure(Call<ResponseMain<InstituteResponse>> call, Throwable t) {
                    DialogUtils.dismissProgress();
                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Stores the cities for the chosen country and wires the city box. Threshold 2 means the
     * dropdown opens after two typed characters. The AbstractList view maps each City to its name
     * on demand, so no separate list of names is built.
     */
    private void onCitiesLoaded(ResponseMain<CityResponse> cr) {

        // Set Cities in autocomplete box.
        cities = cr.getData().getCityList();

        actvCity.setThreshold(2);
        List<String> cityNames = new AbstractList<String>() {
            @Override
            public String get(int index) {
                return cities.get(index).getName();
            }

            @Override
            public int size() {
                return cities.size();
            }
        };

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, cityNames);
        actvCity.setAdapter(adapter);

        // Picking a city unlocks the institute box, which onCreate made non-focusable in add mode,
        // clears any old name and moves the cursor there.
        actvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                actvIntituteName.setFocusableInTouchMode(true);
                actvIntituteName.setFocusable(true);
                actvIntituteName.setText("");
                actvIntituteName.requestFocus();
            }
        });

        if (editMode) {
            actvIntituteName.setText(education.getInstituteName());
        }
    }

    /**
     * Stores the country list and clears the city text, because a city typed earlier may not
     * belong to the newly loaded countries.
     */
    private void onCountriesLoaded(ResponseMain<CountryResponse> cr) {
        // Set Countries in autocomplete box.
        countries = cr.getData().getCountryList();
        actvCountry.setThreshold(2);

        actvCity.setText("");

        setupCountryAdapter();
        // Picking a country resets the city and institute text, unlocks the city box and loads
        // that country's cities, so the city list always matches the current country.
        actvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                actvCity.setFocusableInTouchMode(true);
                actvCity.setText("");
                actvIntituteName.setText("");
                actvCity.setFocusable(true);
                actvCity.requestFocus();
                fetchCities();

            }
        });
    }

    /**
     * Puts the screen in edit mode when the intent holds an Education under "INSTITUTE"; with no
     * extra it returns and add mode stays on. Country, city and institute are shown but disabled,
     * so only degree, branch and passing year can change. An empty stored degree or year leaves
     * the label text from the layout in place.
     */
    private void loadEducation() {
        education = (Education)getIntent().getSerializableExtra("INSTITUTE");
        if (education == null) return;

        editMode = true;

        actvCountry.setText(education.getCountry_name());
        actvCity.setText(education.getCity_name());
        actvIntituteName.setText(education.getInstituteName());

        actvCountry.setEnabled(false);
        actvCity.setEnabled(false);
        actvIntituteName.setEnabled(false);

        if (!TextUtils.isEmpty(education.getDegreeName()))
            txtDegree.setText(education.getDegreeName());
        if (!TextUtils.isEmpty(education.getPassing_year()))
            txtPassingYear.setText(education.getPassing_year());

        if (!TextUtils.isEmpty(education.getBranchName())) {
            actvBranch.setText(education.getBranchName());
            // Places the cursor after the branch text so the user can keep typing at its end.
            actvBranch.setSelection(education.getBranchName().toString().length());
            actvBranch.setFocusableInTouchMode(true);
            actvBranch.setFocusable(true);
        } else {
            actvBranch.setFocusableInTouchMode(true);
            actvBranch.setFocusable(true);
            actvBranch.setText("");
        }
        actvBranch.requestFocus();
    }

    /**
     * Moves focus to the country box and asks for the soft keyboard; SHOW_IMPLICIT leaves the
     * final decision to the input method.
     */
    private void showKeyboard() {
        actvCountry.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(actvCountry, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Add-mode title, drawn in black across the whole string, with the up arrow enabled;
     * onOptionsItemSelected handles the arrow.
     */
    private void setupActionBar() {
        String title = getString(R.string.add_institute);
        Spannable text = new SpannableString(title);
        text.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(text);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupCourseActionBar() {
        String title = "Add Course";
        Spannable text = new SpannableString(title);
        // The span end of 10 is the length of "Add Course", so the whole title is coloured.
        text.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(text);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Runs in both modes; onStart and onFinish are empty, so no progress dialog is shown for this
     * call. A failure shows a generic toast and leaves the degree and year popups unwired.
     */
    private void fetchDegreesAndBranches() {
        ApiClient.createApi().getDegreesAndBranches().enqueue(new ApiCallback<ResponseMain<ResponseDegreeBranches>>(this.activity) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<ResponseDegreeBranches>> response) {
                onDegreeBranchesLoaded(response.body());
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failure) {
                AppUtils.showToastLong(activity, activity.getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * The branch focus listener in onCreate checks typed text against the items of this adapter,
     * so branch text survives focus loss only when it equals one of these names.
     */
    private void setupBranchAdapter() {
        List<String> branchNames = new AbstractList<String>() {
            @Override
            public String get(int index) {
                return branches.get(index).getName();
            }
            @Override
            public int size() {
                return branches.size();
            }
        };
        android.widget.ArrayAdapter<String> adapter = new android.widget.ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, branchNames);
        actvBranch.setAdapter(adapter);
    }

    /**
     * Fills a popup with years counting down from five years past the current year to 1960
     * inclusive. For a current year Y, the first item is Y+5 and the last is 1960, which gives
     * Y-1954 items.
     */
    private void setupPassingYearMenu() {
        //Creating the instance of PopupMenu
        final PopupMenu popup = new PopupMenu(activity, txtPassingYear);
        popup.setGravity(Gravity.RIGHT | Gravity.TOP);

        int currentYear = 5 + Calendar.getInstance().get(Calendar.YEAR);
        Menu menu = popup.getMenu();
        while (currentYear >= 1960) {
            menu.add(currentYear + "");
            --currentYear;
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The chosen year becomes the label text; buildEducation copies this text as the
                // passing year, and validateEducation rejects the placeholder "Select Passing
                // Year".
                txtPassingYear.setText(menuItem.getTitle());
                return false;
            }
        });

        txtPassingYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.show();
            }
        });
    }

    /**
     * One menu item per degree, in list order; buildEducation later maps the chosen title back to
     * an id by case-insensitive name match.
     */
    private void setupDegreeMenu() {
        //Creating the instance of PopupMenu
        final PopupMenu popup = new PopupMenu(activity, txtDegree);
        popup.setGravity(Gravity.RIGHT | Gravity.TOP);

        Menu menu = popup.getMenu();
        for (int i=0; i<degrees.size() ; i++){
            menu.add(degrees.get(i).getName());
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                txtDegree.setText(menuItem.getTitle());
                return false;
            }
        });

        txtDegree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.show(); //showing popup menu
            }
        });
    }

    /**
     * Loads the country list in add mode. The keyboard is requested before the network check, so
     * it opens even when offline. The progress dialog opened here is closed in onFinish, and a
     * failure shows a generic toast.
     */
    private void fetchCountries() {
        showKeyboard();

        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }

        if (!editMode)
            DialogUtils.showProgressWithMessage(activity, getString(R.string.fetching_countries));

        ApiClient.createApi().fetchCountries().enqueue(new ApiCallback<ResponseMain<CountryResponse>>(this.activity) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }


            @Override
            public void onSuccess(Response<ResponseMain<CountryResponse>> response) {
                onCountriesLoaded(response.body());
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failure) {
                AppUtils.showToastLong(activity, activity.getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * Same on-demand name mapping as the city adapter, reading the countries field on each access.
     */
    private void setupCountryAdapter() {
        List<String> countryName = new AbstractList<String>() {
            @Override
            public String get(int index) {
                return countries.get(index).getName();
            }

            @Override
            public int size() {
                return countries.size();
            }
        };
        android.widget.ArrayAdapter<String> adapter = new android.widget.ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, countryName);
        actvCountry.setAdapter(adapter);
    }

    /**
     * Wires the institute box in add mode. Picking a suggestion clears the branch and moves focus
     * there. Pressing Done on the keyboard saves at once through card_save, with the same checks
     * as tapping the save card.
     */
    private void setupInstituteField() {

        actvIntituteName.setThreshold(2);
        setupInstituteAdapter();
        actvIntituteName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                actvBranch.setFocusableInTouchMode(true);
                actvBranch.setText("");
                actvBranch.setFocusable(true);
                actvBranch.requestFocus();
            }
        });

        actvIntituteName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_DONE ) {
                    card_save();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Rebuilt each time the institutes field is replaced, because the view reads through to the
     * list assigned at build time; exceptions are logged and the old adapter is kept.
     */
    private void setupInstituteAdapter(){
        try {
            List<String> instituesNames = new AbstractList<String>() {
                @Override
                public String get(int index) {
                    return institutes.get(index).getInstituteName();
                }

                @Override
                public int size() {
                    return institutes.size();
                }
            };

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, instituesNames);
            actvIntituteName.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns the ref of the first suggestion whose name equals the typed institute name ignoring
     * case. A null list or no match gives null, so a name typed freely without a matching
     * suggestion is saved with a null ref.
     */
    private String findInstituteRef() {
        if(institutes==null)
            return null;
        for (Education i : institutes) {
            if (i.getInstituteName().equalsIgnoreCase(actvIntituteName.getText().toString())) {
                return i.getRef();
            }
        }
        return null;
    }

    /**
     * Loads the cities of the country whose name matches the country box. It returns silently when
     * nothing matches. The server call receives only the country id, and a failed call shows
     * nothing, leaving the previous city list in place.
     */
    public void fetchCities() {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }

        RequestMain requestMain = new RequestMain();
        RequestCity rq = new RequestCity();
        long ts = System.currentTimeMillis();
        String countryId = getCountryId();

        if (TextUtils.isEmpty(countryId))
            return;

        rq.setCountry_id(countryId);
        rq.setTimestamp(ts);

        if (!editMode)
            DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.fetching_cities));

        try {
            requestMain.setData(rq);
            ApiClient.createApi().getCities(getCountryId()).enqueue(new ApiCallback<ResponseMain<CityResponse>>(this.activity) {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }


                @Override
                public void onSuccess(Response<ResponseMain<CityResponse>> response) {
                    onCitiesLoaded(response.body());
                }

                @Override
                public void onFailure(int statusCode, FailureMessage failure) {
                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns false and shows a toast unless the entry has a country id, a city id, a non-empty
     * institute box, non-zero branch and degree ids, and a year other than the placeholder. A zero
     * branch id also clears the branch box, so a branch name that matched nothing is erased.
     */
    public boolean validateEducation(Education edu) {
       if (edu.getBranch() == 0) {
          actvBranch.setText("");
       }
        if (
            TextUtils.isEmpty(edu.getCountry_id()) || TextUtils.isEmpty(edu.getCity_id())
            || TextUtils.isEmpty(actvIntituteName.getText().toString())
            || edu.getBranch(). intValue() == 0
            || edu.getDegree(). intValue() == 0
            || edu.getPassing_year().equalsIgnoreCase("Select Passing Year"))
        {
            // Uses the application context for the toast rather than the activity.
            AppUtils.showToastLong(AlsaNex.getAppContext(), "Please fill all details");
            return false;
        }
        return true;
    }

    /**
     * Returns the id of the first country whose name equals the country box text ignoring case, so
     * "FRANCE" and "france" resolve to the same entry. Returns "" when nothing matches or the list
     * is null, and callers use that empty string as "no country chosen".
     */
    public String getCountryId() {
        String cId = "";
        if (countries == null) return cId;

        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getName().equalsIgnoreCase(actvCountry.getText().toString())) {
                cId = countries.get(i).getId();
                break;
            }
        }
        return cId;
    }

    /**
     * Same lookup as getCityId's country counterpart, against the city box and the cities list; ""
     * means no valid city.
     */
    public String getCityId() {
        String cId = "";

        if (cities == null)
            return cId;

        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getName().equalsIgnoreCase(actvCity.getText().toString())) {
                cId = cities.get(i).getId();
                break;
            }
        }
        return cId;
    }

    /**
     * Bound to the save card and also called from the institute box's Done action.
     */
    @OnClick(R.id.card_save)
    public void card_save() {
        saveEducation();
    }

    /**
     * Saves the form. The steps run in order: offline check, build the entry, validate it, then
     * send. A failed check returns before any dialog opens. On success it sets
     * AddEducationFragment.shouldRefresh, returns the entry to the caller under "INSTITUTE" with
     * RESULT_OK and closes the screen.
     */
    public void saveEducation() {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        RequestMain requestMain = new RequestMain();
        RequestSaveEducation rq = new RequestSaveEducation();
        long ts = System.currentTimeMillis();

        Education newEducation = buildEducation();

        if(!validateEducation(newEducation))
            return;

        rq.setEducation(newEducation);
        // The user id comes from preferences and defaults to "" when none is stored.
        rq.setUserId(AppPreferences.getString(activity, "user_id", ""));
        rq.setTimestamp(ts);

        // Unlike the fetches, this progress dialog is shown in edit mode too; onFinish closes it.
        DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.saving_education));

        try {
            requestMain.setData(rq);
            requestMain.setType("profile");
            ApiClient.createApi().saveEducation(requestMain).enqueue(new ApiCallback<ResponseMain<Data>>(this.activity) {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }


                @Override
                public void onSuccess(Response<ResponseMain<Data>> response) {
                    AddEducationFragment.shouldRefresh = true;
                    setResult(RESULT_OK, new Intent().putExtra("INSTITUTE", newEducation));
                    finish();
                }

                @Override
                public void onFailure(int statusCode, FailureMessage failure) {
                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds the entry to save from the form. In add mode it makes a new Education and resolves
     * country, city and institute ids by case-insensitive name. In edit mode it reuses the stored
     * entry and keeps its location and institute ids, since those boxes are locked. Degree and
     * branch are resolved in both modes. A name that matches nothing leaves that field as it was
     * on the object.
     */
    public Education buildEducation() {
        Education edu = !editMode ? new Education() : education;

        if(!editMode) {
            for (Country country : countries) {
                if (country.getName().equalsIgnoreCase(actvCountry.getText().toString())) {
                    edu.setCountry_id(country.getId());
                    break;
                }
            }

            for (City city : cities) {
                if (city.getName().equalsIgnoreCase(actvCity.getText().toString())) {
                    edu.setCity_id(city.getId());
                    break;
                }
            }

            for (Education ie : institutes) {
                if (ie.getInstituteName().equalsIgnoreCase(actvIntituteName.getText().toString())) {
                    edu.setInstitute_id(ie.getInstitute_id());
                    edu.setInstituteName(actvIntituteName.getText().toString());
                    break;
                }
            }
        }

        for (DegreeBranch degree : degrees) {
            if (degree.getName().equalsIgnoreCase(txtDegree.getText().toString())) {
                edu.setDegree(degree.getId());
                break;
            }
        }

        for (DegreeBranch bb : branches) {
            if (bb.getName().equalsIgnoreCase(actvBranch.getText().toString())) {
                edu.setBranch(bb.getId());
                break;
            }
        }

        // For a new entry the ref is null unless the typed name matches a fetched suggestion. In
        // edit mode the stored ref is kept.
        if (!editMode)
            edu.setRef(findInstituteRef());
        // Name and year are always overwritten from the form, even in edit mode where the name box
        // is disabled and unchanged.
        edu.setInstituteName(actvIntituteName.getText().toString());
        edu.setPassing_year(txtPassingYear.getText().toString());

        return edu;
    }

    /**
     * The order matters. bind must precede loadEducation, which writes into the views.
     * loadEducation must precede everything else, because editMode decides which setup runs. In
     * edit mode the method returns early, so none of the text, editor or focus listeners below are
     * installed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_institute);
        // Asks the window to keep the soft keyboard visible while this screen is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        activity = this;
        AnalyticsHelper.logScreen(activity, "AddInstituteScreen", AddInstituteActivity.class.getSimpleName());

        ButterKnife.bind(this);

        loadEducation();

        fetchDegreesAndBranches();

        if (editMode) {
            setupCourseActionBar();
            return;
        } else {
            setupActionBar();
            fetchCountries();
            setupInstituteField();
            // The city and institute boxes start non-focusable in add mode; the country and city
            // item-click listeners unlock them in turn.
            actvCity.setFocusable(false);
            actvIntituteName.setFocusable(false);
        }

        // Delays suggestion fetches while the user types. Once the trimmed name reaches two
        // characters, the suggestions are cleared and a fetch is scheduled for 500 ms later. It
        // fires only if the trimmed length is still the same. For example, typing "ab" and then
        // "abc" within 500 ms: the first runnable sees 3 instead of 2 and skips, and only the
        // second one fetches.
        actvIntituteName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
               try {
                   if (actvIntituteName.getText().toString().trim().length() >= 2) {
                       institutes = new ArrayList<>();
                       setupInstituteAdapter();

                       final int len = actvIntituteName.getText().toString().trim().length();
                       // fetch suggestions only when the text has not changed during the delay
                       new Handler().postDelayed(new Runnable() {
                           @Override
                           public void run() {
                               try {
                                       if (len == actvIntituteName.getText().toString().trim().length()) {
                                           fetchInstitutes(actvIntituteName.getText().toString(), false);
                                       }
                               } catch (Exception e) {
                                   Crashlytics.logException(e);
                                   e.printStackTrace();
                               }
                           }
                       }, 500);
                   }
               } catch (Exception e) {
                   Crashlytics.logException(e);
                   e.printStackTrace();
               }
            }
        });

        // Handles Next on the country box. Empty or unmatched text shows a toast and pulls focus
        // back after 100 ms; returning false lets the default Next handling run first. A valid
        // country returns true, which consumes the action, so the input method does not move focus
        // itself.
        actvCountry.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (TextUtils.isEmpty(actvCountry.getText().toString()) || TextUtils.isEmpty(getCountryId())) {
                        AppUtils.showToastLong(activity, getString(R.string.please_select_country_from_list));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                actvCountry.requestFocus();
                            }
                        }, 100);
                    } else {
                        return true;
                    }
                }
                return false;
            }
        });

        // Same Next handling as the country box, applied to the city box with getCityId as the
        // test.
        actvCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (TextUtils.isEmpty(actvCity.getText().toString()) || TextUtils.isEmpty(getCityId())) {
                        AppUtils.showToastLong(activity, getString(R.string.please_select_city_from_list));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                actvCity.requestFocus();
                            }
                        }, 100);
                    } else {
                        return true;
                    }
                }
                return false;
            }
        });

        // When the country box loses focus without a matching country, after 100 ms it clears
        // focus from city and institute and puts focus and the keyboard back on country.
        actvCountry.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (TextUtils.isEmpty(getCountryId())) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                actvCity.clearFocus();
                                actvIntituteName.clearFocus();
                                showKeyboard();
                            }
                        }, 100);
                    }
                }
            }
        });

        // When the city box loses focus without a matching city, it takes focus back after 100 ms.
        // It does not do so when the user has moved to the country box, so the country can still
        // be changed.
        actvCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(!b) {
                    if (TextUtils.isEmpty(getCityId())) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(getCurrentFocus() == actvCountry)
                                    return;

                                actvIntituteName.clearFocus();
                                actvCity.requestFocus();
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(actvCity, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }, 100);
                    }
                }
            }
        });

        // When the branch box loses focus, its text is kept only if it exactly equals an adapter
        // item; compareTo is case-sensitive, unlike the ignore-case lookup in buildEducation. Any
        // other text, or any text while no adapter is set yet, is cleared.
        actvBranch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    // chk if the user entered value is from list or not.
                    String instituteName = actvBranch.getText().toString();

                    ListAdapter listAdapter = actvBranch.getAdapter();
                    if(listAdapter != null) {
                        for (int i = 0; i < listAdapter.getCount(); i++) {
                            String temp = listAdapter.getItem(i).toString();
                            if (instituteName.compareTo(temp) == 0) {
                                return; // found in list
                            }
                        }
                    }

                    // not found, clear the field.
                    actvBranch.setText("");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without setting a result; other items go to the base
        // class.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Hides the keyboard when the screen pauses, because onCreate asked the window to keep it
     * visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(activity);
    }
}
