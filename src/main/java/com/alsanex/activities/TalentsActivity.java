/*
 * Hosts a talent feed fragment under a toolbar and offers actions to add a talent or open the
 * user's own talents. onCreate installs the toolbar as the action bar with an Up arrow that
 * finishes the activity. It then calls setupFeedsFragment, which either reuses a
 * TalentFeedsFragment already in frame_container or builds one from the launching intent and adds
 * it. getFeedsFragment exposes that instance to callers.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.fragments.TalentFeedsFragment;
import com.alsanex.gson_models.talent.TalentFeed;
import com.alsanex.talent.ui.MyTalentsActivity;
import com.alsanex.util.AppPreferences;

public class TalentsActivity extends BaseActivity {
    private TalentFeedsFragment feedsFragment;
    private Activity activity;

    private void setupFeedsFragment() {
        // After the activity is recreated, the fragment manager may already hold the fragment in
        // frame_container, and reusing it avoids adding a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof TalentFeedsFragment) {
            feedsFragment = (TalentFeedsFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.frame_container);
            return;
        }

        // EXTRA_TALENT_FEED is read as a Serializable; if the extra is absent, the fragment
        // receives null.
        TalentFeed talentFeed = (TalentFeed) getIntent().getSerializableExtra("EXTRA_TALENT_FEED");

        // Passes the stored "name" preference, or an empty string when it is unset. This needs
        // activity, which onCreate sets before this method runs.
        feedsFragment = TalentFeedsFragment.newInstance(talentFeed, AppPreferences.getString
                (activity, "name", ""));

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame_container, feedsFragment)
                .commit();
    }

    /**
     * Returns null until setupFeedsFragment has run in onCreate.
     */
    public TalentFeedsFragment getFeedsFragment() {
        return feedsFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talents);

        ButterKnife.bind(this);

        activity = this;

        // The toolbar has to be installed as the action bar before getSupportActionBar is used on
        // the next lines.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Talent");

        // Both this navigation listener and the android.R.id.home branch below finish the
        // activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setupFeedsFragment();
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

    public void onAddTalentClick(View v) {
        Intent addTalentIntent = (new Intent(activity, AddTalentLanguageActivity.class));
        startActivity(addTalentIntent);
    }

    public void onMyTalentClick(View v) {
        // Opens MyTalentsActivity for the current user's id taken from preferences, with an empty
        // name extra.
        Intent myTalentIntent = (new Intent(activity, MyTalentsActivity.class))
                .putExtra("extra_user_id", AppPreferences.getUserIdInt())
                .putExtra("extra_name", "");
        startActivity(myTalentIntent);
    }


}
