/*
 * Shows the server's language list for a new talent with the first entry preselected, and passes
 * the chosen language to TalentCategoryActivity when the Next card is tapped. onCreate binds the
 * views, sets the title and starts the fetch. The loader's success callback stores the list in the
 * languages field and builds the RecyclerView through setupLanguageList, which creates the
 * adapter. A result with request code 100 replaces the list the same way. getSelectedLanguage
 * reads the choice from that adapter, so tapping Next before any list has arrived sends a null
 * LANGUAGE extra.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.adapter.TalentLanguageAdapter;
import com.alsanex.events.AnalyticsEvent;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.language.LanguageResponse;
import com.alsanex.helpers.WrapContentLinearLayoutManager;
import com.alsanex.helpers.api.UserLanguageLoader;
import com.alsanex.helpers.api.ResponseCallback;
import com.alsanex.util.AnalyticsHelper;

import java.util.List;

import retrofit2.Response;

public class AddTalentLanguageActivity extends BaseActivity {

    @BindView(R.id.rv_language)
    RecyclerView rvLanguage;
    @BindView(R.id.card_next)
    CardView cardNext;
    private TalentLanguageAdapter adapter;
    private List<Language> languages;
    private Activity activity;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }
    private void setupTitle() {
        SpannableString spannableString = new SpannableString("Add Talent");
        // The span end of 10 is the length of "Add Talent". If the text changes and this index
        // does not, only part of the title is coloured, or setSpan throws when the text becomes
        // shorter than 10.
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Clears every selection flag and then marks only index 0, so exactly one language starts
     * selected. An empty list gets no selection. Each call creates a new adapter that replaces the
     * previous one.
     */
    private void setupLanguageList(List<Language> languages) {
        for (int i = 0; i < languages.size(); i++) {
            languages.get(i).setSelected(false);
        }
        if (languages.size() > 0)
            languages.get(0).setSelected(true);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity);
        rvLanguage.setHasFixedSize(true);
        rvLanguage.setLayoutManager(layoutManager);
        adapter = new TalentLanguageAdapter(activity, languages);
        rvLanguage.setAdapter(adapter);
    }

    private void fetchLanguages() {
        new UserLanguageLoader(activity, new ResponseCallback<ResponseMain<LanguageResponse>>() {
            @Override
            public void onSuccess(Response<ResponseMain<LanguageResponse>> response) {
                // A missing body, data or language list leaves the languages field untouched. An
                // earlier list, such as one set by onActivityResult, is then kept and shown again
                // rather than replaced with null.
                if (response.body() != null && response.body().getData() != null &&
                        response.body().getData().getLanguage() != null) {
                    languages = response.body().getData().getLanguage();
                }
                AnalyticsHelper.logEvent(activity, AnalyticsEvent.Talent_Lang.toString(), null);
                if (languages != null)
                    setupLanguageList(languages);
            }
        });
    }

    /**
     * Returns null until setupLanguageList has created an adapter.
     */
    private Language getSelectedLanguage() {
        if (adapter != null) {
            return adapter.getSelectedLanguage();
        } else {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                try {
                    // The cast is unchecked. Null data, or a missing extra that leaves languages
                    // null and makes setupLanguageList throw, ends in the catch below and is only
                    // logged.
                    languages = (List<Language>) data.getSerializableExtra("extra_language_result_data");
                    setupLanguageList(languages);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_talent_languages);
        ButterKnife.bind(this);
        // activity must be set before fetchLanguages, because the loader, its callback and the
        // adapter all use it.
        activity = this;
        setupTitle();
        fetchLanguages();

        cardNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logEvent(activity, AnalyticsEvent.Talent_Lang_Next.toString(),null);
                startActivity(new Intent(activity, TalentCategoryActivity.class)
                        .putExtra("LANGUAGE",getSelectedLanguage()));
            }
        });
    }

}
