/*
 * Serves three screens from one activity, chosen by the "launch_type" extra. 0 shows browsing tabs
 * in a ViewPager backed by CircleTabAdapter. 1 shows a CircleListFragment for one category id. 2
 * shows a live search list. Tapping the search field in modes 0 and 1 starts a new instance in
 * mode 2, and openCategory starts one in mode 1. Activity results are forwarded to the connect
 * dialog while it is showing.
 */
package com.alsanex.activities;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.adapter.CircleTabAdapter;
import com.alsanex.analytics.EventName;
import com.alsanex.analytics.ScreenName;
import com.alsanex.fragments.CategoryFragment.OnCategoryClickListener;
import com.alsanex.fragments.CircleListFragment;
import com.alsanex.fragments.FBConnectDialogFragment;
import com.alsanex.gson_models.group.Group;
import com.alsanex.helpers.TextWatcherAdapter;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.analytics.AppState;
import com.alsanex.util.AppUtils;

public class BrowseCircleActivity extends BaseActivity implements OnCategoryClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.edt_search)
    EditText mSearchView;

    @BindView(R.id.tab)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    private CircleTabAdapter tabsAdapter;
    private FBConnectDialogFragment connectDialog;

    /**
     * Must run after setupWithViewPager, because getTabAt relies on the tabs that call creates
     * from the adapter's pages. Only tab 0 starts checked, matching the first page shown.
     */
    private void setupTabs() {
        for (int i = 0; i < tabsAdapter.getCount(); i++) {

            // Inflated with no parent, because the view is attached through setCustomView rather
            // than to a layout here.
            CheckedTextView tabLayout = (CheckedTextView) LayoutInflater.from(this).inflate(R.layout.view_tab, null);
            tabLayout.setText(tabsAdapter.getPageTitle(i));

            tabLayout.setChecked(i == 0);

            mTabLayout.getTabAt(i).setCustomView(tabLayout);

        }
    }

    /**
     * Keeps the dialog in a field so onActivityResult can pass results to it.
     */
    public void showConnectDialog(Group group) {
        connectDialog = FBConnectDialogFragment.newInstance(group);
            connectDialog.show(getSupportFragmentManager(), "Dialog Fragment");
    }

    @Override
    public void openCategory(String category,String category_id) {
        Intent intent = new Intent(this, BrowseCircleActivity.class);
        intent.putExtra("launch_type", 1);
        intent.putExtra("category", category);
        intent.putExtra("category_id",category_id);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the dialog only while it is added and visible. Otherwise only the
        // superclass sees them.
        if (connectDialog != null && connectDialog.isAdded() && connectDialog.isVisible())
            connectDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_circle);
        ButterKnife.bind(this);
        setSupportActionBar(mToolBar);
        // Shared static state, set on every create before the launch_type branch.
        AppState.launchMode = 4;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing extra defaults to 0. Any value other than 0, 1 or 2 leaves a screen with only
        // the toolbar configured.
        switch (getIntent().getIntExtra("launch_type", 0)) {
            case 0:
                getSupportActionBar().setTitle(getString(R.string.browse_circle));
                tabsAdapter = new CircleTabAdapter(getSupportFragmentManager());
                mViewPager.setAdapter(tabsAdapter);
                // Keeps up to four pages on each side of the current one alive, so swiping between
                // tabs does not recreate their fragments.
                mViewPager.setOffscreenPageLimit(4);
                mTabLayout.setupWithViewPager(mViewPager);
                setupTabs();
                // The custom tab views need their checked state changed by hand: the selected tab
                // is checked and the previous one unchecked.
                mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        CheckedTextView textView = (CheckedTextView) tab.getCustomView();
                        textView.setChecked(true);
                        mViewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        CheckedTextView textView = (CheckedTextView) tab.getCustomView();

                        textView.setChecked(false);

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // Not focusable, so tapping opens the search screen instead of typing here.
                mSearchView.setFocusable(false);
                mSearchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AnalyticsHelper.logEvent(getApplicationContext(), EventName.BrowseCircle_search.toString(), null);
                        Intent intent = new Intent(BrowseCircleActivity.this, BrowseCircleActivity.class);
                        intent.putExtra("launch_type", 2);
                        startActivity(intent);
                    }
                });
                break;
            case 1:
                String category = getIntent().getStringExtra("category");
                getSupportActionBar().setTitle(category);
                mTabLayout.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                mSearchView.setFocusable(false);

                mFrameLayout.setVisibility(View.VISIBLE);
                // Category mode passes the extra category_id with false, while search mode below
                // uses "0" with true.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, CircleListFragment.newInstance(getIntent().getStringExtra("category_id"),false)).commit();
                mSearchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsHelper.logEvent(getApplicationContext(), EventName.BrowseCircle_search.toString(), null);
                        Intent intent = new Intent(BrowseCircleActivity.this, BrowseCircleActivity.class);
                        intent.putExtra("launch_type", 2);
                        startActivity(intent);
                    }
                });
                break;
            case 2:
                // final so the listeners below can reach it. The same instance is committed into
                // frame_layout at the end of this case.
                final CircleListFragment circleListFragment = CircleListFragment.newInstance("0",true);
                getSupportActionBar().setTitle(getString(R.string.browse_circle));
                mTabLayout.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                mFrameLayout.setVisibility(View.VISIBLE);
                mSearchView.addTextChangedListener(new TextWatcherAdapter() {
                    @Override
                    public void onTextChanged(final String s) {

                        // Searching starts at two characters, and shorter text clears the list.
                        // For example, "a" clears, "ab" searches without logging, and "abcd"
                        // searches and also logs the term.
                        if (s.length() >= 2)
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    circleListFragment.searchCircles(s);
                                    if (s.length() >= 4) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("SearchTerm", s);
                                        AnalyticsHelper.logEvent(getApplicationContext(), EventName.BrowseCircle_term.toString(), bundle);
                                    }
                                }
                            });
                        else
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    circleListFragment.clearCircles();
                                }
                            });
                    }

                    @Override
                    public void onTextChanged(CharSequence text, int start, int before, int count) {
                        super.onTextChanged(text, start, before, count);
                        // The close icon is shown only while there is text. The touch listener
                        // below checks for this end drawable.
                        mSearchView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_search, 0, text.length() == 0 ? 0 : R.drawable.ic_close, 0);
                    }
                });
                mSearchView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // A tap on the trailing close icon clears the search
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Index 2 is the end (right) drawable. A release whose x lies within
                            // the icon's width from the right edge counts as a close tap. For
                            // example, with a 600 px wide field and a 48 px icon, x must be at
                            // least 552. The check ignores any padding.
                            if (mSearchView.getCompoundDrawables()[2] != null) {
                                if (event.getX() >= (mSearchView.getWidth() - mSearchView.getCompoundDrawables()[2].getBounds().width())) {
                                    mSearchView.setText("");
                                    circleListFragment.searchCircles("");
                                    // Returning true consumes the release, so other taps fall
                                    // through to the EditText's normal handling.
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                });
                // Shows the keyboard and focuses the field 700 ms later rather than at once in
                // onCreate.
                mSearchView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.showKeyboard(BrowseCircleActivity.this, mSearchView);
                                mSearchView.requestFocus();
                            }
                        });
                    }
                }, 700);
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, circleListFragment).commit();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, including a return from a search or category screen.
        AnalyticsHelper.logScreen(this,ScreenName.BrowseCircle_loading.toString(),BrowseCircleActivity.class.getSimpleName());
    }
}
