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
import com.alsanex.fragments.AddEducationFragment;

public class AddEducationActivity extends BaseActivity {


    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_common);
        ButterKnife.bind(this);
        activity = this;
        setupToolbar();
        showFragment();
    }


    private void setupToolbar() {
        SpannableString s = new SpannableString("Add Education");
        // 13 is the length of "Add Education". Changing the title needs this end index updated,
        // since an end past the text length makes setSpan throw.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void showFragment() {
        AddEducationFragment fragment = AddEducationFragment.newInstance();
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
