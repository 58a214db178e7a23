/*
 * Shows a searchable list of countries fetched from the server. onCreate reads the mode flags and
 * any earlier selection from the intent, starts the fetch, and sets up the list and search field.
 * The response reorders the list so earlier picks come first, then hands it to CountryAdapter.
 * Typing filters the adapter and the close icon clears the search. In the make-new-friends and
 * user-suggestion modes, the submit card returns the adapter's selectedCountries to the caller as
 * extra_country_result_data.
 */
package com.alsanex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.CountryAdapter;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.location.Country;
import com.alsanex.gson_models.location.CountryResponse;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class CountryCodeSelectionActivity extends BaseActivity {
    @BindView(R.id.card_submit)
    CardView cardSubmit;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    private CountryAdapter countryAdapter;
    private boolean isMakeNewFriends;
    private boolean isFromUserSuggestion;
    /**
     * onCreate replaces this with the caller's selection, which is null when the intent lacks that
     * extra. fetchCountryCodes checks for null before using it.
     */
    private List<Country> selectedCountries = new ArrayList<>();

    private void setupSearchListeners() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The close icon appears only while the field has text. With empty text the right
                // drawable is null, and the touch listener relies on that.
                edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, editable.toString().length() == 0 ? 0 : R.drawable.ic_close, 0);
                edtSearch.setCompoundDrawablePadding(20);
            }

            @Override
            public void beforeTextChanged(
                    CharSequence s,
                    int start,
                    int count,
                    int after) {

            }

            @Override
            public void onTextChanged(
                    CharSequence s,
                    int start,
                    int before,
                    int count) {
                try {
                    if (countryAdapter != null) {
                        // Filters on every change, using the field's full current text rather than
                        // only the changed slice.
                        countryAdapter.filter(edtSearch.getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        edtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(
                    View v,
                    MotionEvent event) {

                // Index 2 is the right-hand compound drawable, which is present only while the
                // field has text.
                if (event.getAction() == MotionEvent.ACTION_UP && edtSearch.getCompoundDrawables()[2] != null) {
                    // A release inside the rightmost strip as wide as the icon counts as tapping
                    // the icon. With a 600-pixel field and a 48-pixel icon, x from 552 upward
                    // clears the text and consumes the event; other touches fall through to normal
                    // editing.
                    if (event.getX() >= edtSearch.getWidth() - edtSearch.getCompoundDrawables()[2].getBounds().width()) {
                        edtSearch.setText("");
                        return true;
                    }
                }
                return false;
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code_selection);
        ButterKnife.bind(this);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Set a click listener for the back button in toolbar to finish the activity when clicked.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                finish();
            }
        });
        try {
            isMakeNewFriends = getIntent().getBooleanExtra("IS_MAKE_NEW_FRIENDS", false);
            isFromUserSuggestion = getIntent().getBooleanExtra("IS_FROM_USER_SUGGESTION_SETTING", false);
            // If this cast throws, for example because the extra is not a List, the catch skips
            // fetchCountryCodes and the list stays empty.
            selectedCountries = (List<Country>) getIntent().getSerializableExtra("extra_country_result_data");
            // The request starts before countryAdapter exists. Its response handler relies on the
            // adapter being created further down in this method first.
            fetchCountryCodes();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        getSupportActionBar().setTitle(getString(R.string.select_country));
        // Skip is hidden in both selection modes and whenever no user_id is stored.
        if (isFromUserSuggestion || isMakeNewFriends || TextUtils.isEmpty(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""))) {
            ((TextView) findViewById(R.id.txt_skip)).setVisibility(View.GONE);
        }
        // Only these two modes get a submit card; in any other mode this activity sets no result.
        if (isMakeNewFriends || isFromUserSuggestion) {
            cardSubmit.setVisibility(View.VISIBLE);
            cardSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(
                        View v) {
                    AppUtils.hideKeyboard(CountryCodeSelectionActivity.this);
                    if (countryAdapter != null)
                        setResult(RESULT_OK, new Intent().putExtra("extra_country_result_data", (Serializable) countryAdapter.selectedCountries));
                    finish();
                }
            });
        }
        RecyclerView rv = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        countryAdapter = new CountryAdapter(this);
        // selectionEnabled follows only the user-suggestion flag; the make-new-friends flag
        // reaches the adapter separately through setCountries.
        countryAdapter.selectionEnabled = isFromUserSuggestion;
        rv.setAdapter(countryAdapter);
        setupSearchListeners();
    }

    /**
     * Matches by id, ignoring case. It is a linear scan, so the reordering in fetchCountryCodes
     * costs the number of countries times the number of selections.
     */
    private boolean isCountrySelected(
            Country country) {
        for (Country item : selectedCountries) {
            if (item.getId().equalsIgnoreCase(country.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without a network it shows a dialog and returns before any progress is shown. Otherwise the
     * progress dialog stays up until onFinish dismisses it.
     */
    private void fetchCountryCodes() throws Exception {

        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), this);
            return;
        }
        DialogUtils.showProgressWithMessage(CountryCodeSelectionActivity.this, getString(R.string.fetching_country_codes));
        try {
            ApiClient.createApi().fetchCountryCodes().enqueue(new ApiCallback<ResponseMain<CountryResponse>>(this) {
                @Override
                public void onSuccess(Response<ResponseMain<CountryResponse>> response) {
                    List<Country> allList = response.body().getData().getCountryList();
                    List<Country> selectedList = new ArrayList<>();
                    // Reordering happens only when the caller passed a non-empty selection;
                    // otherwise the server's order is kept.
                    if (selectedCountries != null && !selectedCountries.isEmpty()) {
                        for (int index = 0; index < allList.size(); index++) {
                            if (isCountrySelected(allList.get(index))) {
                                Country country = allList.get(index);
                                selectedList.add(country);
                                // Removing an item shifts the next country into this index, so
                                // index is stepped back to check that country too.
                                allList.remove(index);
                                index--;
                            }
                        }
                        // Reinserting at indices 0, 1, and so on keeps the picks at the top in
                        // server order. From A, B, C, D with C and A chosen, the first loop leaves
                        // B, D and collects A, C, and this loop yields A, C, B, D.
                        for (int index = 0; index < selectedList.size(); index++) {
                            Country country = selectedList.get(index);
                            allList.add(index, country);
                        }
                    }
                    // The adapter gets the reordered list plus the caller's selection, which may
                    // be null.
                    countryAdapter.setCountries(allList, selectedCountries, isMakeNewFriends);
                    countryAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int code, FailureMessage message) {

                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }

                @Override
                public void onStart() {

                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
