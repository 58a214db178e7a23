/*
 * Hosts SelectLanguageFragment in frame_layout and hands it everything the caller put in the
 * starting Intent: mode flags, a language list and a language name. The activity holds no
 * selection logic of its own, and the toolbar up button simply finishes it.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.fragments.SelectLanguageFragment;
import com.alsanex.gson_models.language.Language;

import java.util.ArrayList;
import java.util.List;

public class SelectLanguageActivity extends BaseActivity {
    public SelectLanguageFragment languageFragment;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    private Activity activity;
    /**
     * Each flag defaults to false when the caller leaves its extra out; the flags are read only to
     * build the fragment.
     */
    private boolean isTalkNow, isFromSettings, isLogin, isAddTalent;
    private boolean isLanguageProficiency;
    String languageName = "";
    private List<Language> languages = new ArrayList<>();
    private boolean isTalentLanguageFilter;

    private void setupToolbar() {
        String title = getString(R.string.select_language);
        Spannable spanText = new SpannableString(title);
        spanText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spanText);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        // Binding comes before the fragment lookup and creation below, both of which read
        // frameLayout's id.
        ButterKnife.bind(this);
        setupToolbar();
        activity = this;
        isAddTalent = getIntent().getBooleanExtra("IS_ADD_TALENT", false);
        isTalkNow = getIntent().getBooleanExtra("is_talk_now", false);
        isFromSettings = getIntent().getBooleanExtra("EXTRA_IS_FROM_SETTINGS", false);
        isLogin = getIntent().getBooleanExtra("IS_LOGIN", false);
        isLanguageProficiency = getIntent().getBooleanExtra("IS_LANGUAGE_PROFICIENCY", false);
        // An unchecked cast; the list is null when the extra is missing and is handed to the
        // fragment as it is.
        languages = (List<Language>) getIntent().getSerializableExtra("extra_language_result_data");
        isTalentLanguageFilter = getIntent().getBooleanExtra("IS_TALENT_LANGUAGE_FILTER", false);
        // This is null when no extra_name was passed, which replaces the empty default.
        languageName = getIntent().getStringExtra("extra_name");
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up by container id instead of adding a second copy on top.
        if (savedInstanceState != null) {
            languageFragment = (SelectLanguageFragment) getSupportFragmentManager().findFragmentById(frameLayout.getId());
        }
        // A fresh start and a restore that found nothing both get a new fragment here.
        if (languageFragment == null) {
            languageFragment = SelectLanguageFragment.newInstance(isAddTalent, isTalkNow, isFromSettings, isLogin, isLanguageProficiency, languages, isTalentLanguageFilter, languageName);
            getSupportFragmentManager().beginTransaction().add(frameLayout.getId(), languageFragment).commit();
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
