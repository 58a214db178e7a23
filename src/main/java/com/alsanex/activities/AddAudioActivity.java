package com.alsanex.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.fragments.AddAudioFragment;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.talent.Category;

public class AddAudioActivity extends BaseActivity {
    private Activity activity;
    private AddAudioFragment fragment;
    /**
     * 0 to 3 select the title and fragment below. The extra defaults to 0.
     */
    private int audioType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_common);
        ButterKnife.bind(this);
        audioType = getIntent().getIntExtra("EXTRA_UPLOAD_AUDIO_TYPE", 0);
        activity = this;
        setupToolbar();
        showFragment();
    }


    private void setupToolbar() {
        String opinionTitle = "Add Voice Intro";
        // Any value outside 0 to 3 keeps the initial "Add Voice Intro" title.
        switch (audioType) {
            case 0:
                opinionTitle = "Add Voice Intro";
                break;
            case 1:
                opinionTitle = "Voice your opinion";
                break;
            case 2:
                opinionTitle = "Counter opinion";
                break;

            case 3:
                opinionTitle = "Add Voice Talent";
                break;
        }

        SpannableString s = new SpannableString(opinionTitle);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, opinionTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void showFragment() {
        // Type 3 builds the talent fragment from the category and language extras. Every other
        // type builds an opinion fragment, where missing ids default to 0 and is_retake defaults
        // to false.
        if (audioType == 3) {
            fragment = AddAudioFragment.newTalentInstance(audioType,
                    (Category) getIntent().getSerializableExtra("CATEGORY_TALENT"),
                    (Language) getIntent().getSerializableExtra("LANGUAGE"));
        } else {
            fragment = AddAudioFragment.newOpinionInstance(audioType,
                    getIntent().getIntExtra("hot_topic_id", 0),
                    getIntent().getIntExtra("audio_id", 0),
                    getIntent().getStringExtra("OPINION_TITLE"),
                    getIntent().getStringExtra("OPINION_DESCRIPTION"),
                    getIntent().getBooleanExtra("is_retake", false));
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // fragment is null if showFragment never ran. Otherwise resetAndFinish is called
                // before the activity finishes.
                if (fragment != null)
                    fragment.resetAndFinish(true);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
