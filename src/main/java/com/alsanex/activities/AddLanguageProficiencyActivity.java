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
import com.alsanex.fragments.AddLanguageProficiencyFragment;

public class AddLanguageProficiencyActivity extends BaseActivity {
    private Activity activity;
    public boolean isFromSettings;

    //To check if Add Language activity is launched
    //from login flow
    public boolean isLogin;
    public boolean isTalkNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_common);
        ButterKnife.bind(this);
        activity = this;
        // All three flags are read from the intent before setupToolbar, which depends on isLogin.
        // Each defaults to false when its extra is absent.
        isLogin = getIntent().getBooleanExtra("IS_LOGIN", false);
        isTalkNow = getIntent().getBooleanExtra("is_talk_now", false);
        isFromSettings = getIntent().getBooleanExtra("EXTRA_IS_FROM_SETTINGS", false);
        setupToolbar();
        showFragment();
    }


    private void setupToolbar() {
        SpannableString s = new SpannableString("Languages I Speak");
        // 17 is the length of "Languages I Speak". It must change with the title, or setSpan
        // throws on an out-of-range end.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        // In the login flow this second action bar call is skipped.
        if (!isLogin)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void showFragment() {
        AddLanguageProficiencyFragment fragment = AddLanguageProficiencyFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
