/*
 * Shows follower lists for the user id given in the intent. When that id differs from the
 * signed-in user's id from AppPreferences, one follower-list FollowerFragment fills the frame
 * layout and the tabs are hidden. When it matches, a two-tab pager shows Followers and Following
 * instead. Both paths pass the same user id and count extras to FollowerFragment.newInstance; only
 * its first argument changes, true for the Followers page and false for Following.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.alsanex.R;
import com.alsanex.fragments.FollowerFragment;
import com.alsanex.util.AppPreferences;

public class FollowerActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following_follower);
        // Binding has to come before the branches below, which change the visibility of the bound
        // views.
        ButterKnife.bind(this);
        activity = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra_user_id reads as 0. An id of 42 against a signed-in id of 7 takes this
        // branch. Only the first space-separated word of extra_name goes into the title, so "A B"
        // gives "A's Followers".
        if (getIntent().getIntExtra("extra_user_id", 0) != AppPreferences.getUserIdInt()) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("extra_name").split(" ")[0]+"'s Followers");
            frameLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            FollowerFragment firstFragment = FollowerFragment.newInstance(true, getIntent().getIntExtra("extra_user_id", 0), getIntent().getStringExtra("FOLLOWER_COUNT"), getIntent().getStringExtra("FOLLOWING_COUNT"));
            // The fragment is added only on first creation. After recreation the FragmentManager
            // restores the earlier one, and adding again would stack a second copy in the frame.
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(frameLayout.getId(), firstFragment).commit();
        } else {
            getSupportActionBar().setTitle("My Followers & Following");
            frameLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            // The adapter must be set before setupWithViewPager, which builds the tab labels from
            // getPageTitle.
            viewPager.setAdapter(new FollowerPagerAdapter(getSupportFragmentManager()));
            tabLayout.setupWithViewPager(viewPager);
            // Posting delays the switch until the tab layout has run its pending work. A missing
            // EXTRA_IS_FOLLOWER reads as true and keeps the Followers tab; false opens Following
            // at index 1.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (!getIntent().getBooleanExtra("EXTRA_IS_FOLLOWER", true))
                        viewPager.setCurrentItem(1);
                }
            });
        }


    }

    /**
     * The class is non-static so that getItem can read the enclosing activity's intent extras.
     */
    public class FollowerPagerAdapter extends FragmentStatePagerAdapter {

        public FollowerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // This count must match the cases in getItem and getPageTitle.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return FollowerFragment.newInstance(true,getIntent().getIntExtra("extra_user_id", 0),getIntent().getStringExtra("FOLLOWER_COUNT"),getIntent().getStringExtra("FOLLOWING_COUNT"));
                case 1:
                    return FollowerFragment.newInstance(false,getIntent().getIntExtra("extra_user_id", 0),getIntent().getStringExtra("FOLLOWER_COUNT"),getIntent().getStringExtra("FOLLOWING_COUNT"));
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Followers";
                case 1:
                    return "Following";
            }
            // This line is reached only for positions above 1, which the count of 2 never
            // produces.
            return super.getPageTitle(position);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes this screen rather than navigating to a declared parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
