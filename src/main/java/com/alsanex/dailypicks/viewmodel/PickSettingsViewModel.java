/*
 * Holds the pick preference screen's state as bindable text fields and LiveData, and saves it to
 * the server. Setting settings fills gender and level and passes the country list on to countries.
 * The countries observer rebuilds the joined names and the count summary. savePreferences reads
 * the same fields back into a request. On success it stores the preferences in the session and
 * sets saved.
 */
package com.alsanex.dailypicks.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alsanex.AlsaNex;
import com.alsanex.dailypicks.enums.Gender;
import com.alsanex.dailypicks.enums.LevelFilter;
import com.alsanex.dailypicks.model.CurrentPreferences;
import com.alsanex.dailypicks.model.UserSuggestionSettingResponse;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.location.Country;
import com.alsanex.helpers.SessionData;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;

import java.util.List;

import retrofit2.Response;

public class PickSettingsViewModel extends ViewModel
{
    /**
     * Starts false and is set true only from a successful save.
     */
    public MutableLiveData<Boolean> saved = new MutableLiveData<>(false);
    public final ObservableField<String> gender = new ObservableField<>();
    public final ObservableField<String> level = new ObservableField<>();
    /**
     * Comma-joined names. It is not cleared when a null or empty list arrives, so it can keep an
     * earlier value.
     */
    public final ObservableField<String> countryNames = new ObservableField<>();
    public final ObservableField<String> moreInfo = new ObservableField<>();
    public MutableLiveData<List<Country>> countries = new MutableLiveData<>();
    public MutableLiveData<UserSuggestionSettingResponse> settings = new MutableLiveData<>();
    public final ObservableField<String> countrySummary = new ObservableField<>();

    /**
     * Defaults shown before any settings arrive: Any gender, Any level, and "All" countries.
     */
    public PickSettingsViewModel() {
        moreInfo.set("Know more");
        gender.set(Gender.ANY.getValue());
        level.set(LevelFilter.ANY.getValue());
        countrySummary.set("All");

        // observeForever needs no lifecycle owner, so both observers fire on every later change
        // until removed. LiveData requires these calls on the main thread.
        countries.observeForever(this::applyCountries);
        settings.observeForever(this::applySettings);
    }

    public ObservableField<String> getGender() {
        return gender;
    }

    /**
     * Converts the numeric gender to its text with Gender.fromStatus and copies the level text. It
     * then sets countries; setValue runs applyCountries before this method returns.
     */
    private void applySettings(UserSuggestionSettingResponse settings) {
        CurrentPreferences currentPreferences = settings.getUserSuggestionSetting();
        gender.set(Gender.fromStatus(currentPreferences.getGender()).getValue());
        level.set(currentPreferences.getLevel());
        countries.setValue(currentPreferences.getCountries());
    }

    /**
     * Example: [A, B] gives names "A, B" and summary "2 countries"; [A] gives "A" and "1 country";
     * null or empty gives "All".
     */
    private void applyCountries(List<Country> _countries) {

        if(_countries != null && _countries.size() > 0) {

            // Each name gets a leading separator, so the joined text starts with an extra ", "
            // that is stripped below.
            String names = "";
            for (int idx = 0; idx < _countries.size(); idx++) {
                names += ", " + _countries.get(idx).getName();
            }

            if (names.startsWith(", ")) {
                names = names.substring(2);
            }
            countryNames.set(names);
            String pluralize = "All";
            if (_countries.size() != 0) {
                pluralize = _countries.size() == 1 ? " country" : " countries";
            }

            // The leading space in pluralize separates the count from the word, giving "2
            // countries".
            countrySummary.set(_countries.size() + pluralize);
        } else {
            countrySummary.set("All");
        }
    }

    /**
     * Builds the request from the current field values. The gender text must match a Gender
     * display value, ignoring case.
     */
    public void savePreferences() {

            RequestMain requestMain = new RequestMain();
            UserSuggestionSettingResponse _settings = new UserSuggestionSettingResponse();
            final CurrentPreferences currentPreferences = new CurrentPreferences();
            currentPreferences.setGender(Gender.fromValue(gender.get()).getStatus());
            currentPreferences.setLevel(level.get());
            // Sends the list as held in countries, which stays null until a list is set.
            currentPreferences.setCountries(countries.getValue());
            _settings.setUserSuggestionSetting(currentPreferences);
            requestMain.setData(_settings);

            // Anonymous callback that captures currentPreferences, so success stores exactly what
            // was sent.
            final ApiCallback<ResponseMain<UserSuggestionSettingResponse>> callback = new ApiCallback<ResponseMain<UserSuggestionSettingResponse>>(AlsaNex.getAppContext()) {
                @Override
                public void onSuccess(Response<ResponseMain<UserSuggestionSettingResponse>> response) {
                    // The session copy changes only on success, so a failed save leaves it as it
                    // was.
                    SessionData.getInstance().getDailyPicksSummary().setCurrentPreferences(currentPreferences);
                    // postValue may be called from any thread and delivers to observers on the
                    // main thread.
                    saved.postValue(true);
                }

                @Override
                public void onFailure(int status, FailureMessage apiError) {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onStart() {

                }
            };

            // enqueue sends the request asynchronously and returns at once; saved changes later,
            // when the response arrives.
            ApiClient.createApi().updatePeopleSuggestionSetting(requestMain).enqueue(callback);
    }
}
