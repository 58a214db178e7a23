package com.alsanex.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import com.alsanex.R;
import com.alsanex.fragments.MyTalkCircleFragment;

/**
 * Opened by the talk-request screens' create button: search the people of the user's talk circle
 * (MyTalkCircleFragment) to send one a talk request.
 */
public class TalkSearchActivity extends BaseActivity {

    private void setupToolbar() {
        String title = getString(R.string.my_talk_circle);
        Spannable spanText = new SpannableString(title);
        spanText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spanText);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_common);
        setupToolbar();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new MyTalkCircleFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
