/*
 * Shows SetAvailabilityFragment under a fixed "Set Availability" title. The fragment does the
 * actual work, and the toolbar up button finishes the activity.
 */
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
import com.alsanex.fragments.SetAvailabilityFragment;

public class SetAvailabilityActivity extends BaseActivity
{
    private Activity activity;
    private void setupToolbar()
    {
        String title = "Set Availability";
        Spannable spanText = new SpannableString(title);
        spanText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spanText);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void showAvailabilityFragment()
    {
        SetAvailabilityFragment fragment = SetAvailabilityFragment.newInstance();
        // replace removes whatever is already in frame_container, so a fragment restored after
        // recreation is swapped for a fresh one instead of two being stacked.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_common);
        ButterKnife.bind(this);
        activity = this;
        setupToolbar();
        showAvailabilityFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
