/*
 * Hosts three voucher tabs, Overall, Redeemed and Earned, in a ViewPager tied to a TabLayout,
 * under a collapsing toolbar that shows the stored talking-points balance. onCreate reads the
 * email-verified flag from the intent, wires the toolbar and app-bar listeners, shows the balance
 * from preferences and sets up the pager, and onResume shows the balance again. The redeem card
 * opens the redeem screen when the email is verified and the verification screen otherwise.
 * onActivityResult records a successful verification and recreates the activity for any other
 * result.
 */
package com.alsanex.talkingpoints;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.util.AppPreferences;

import java.util.HashMap;

/**
 * A simple Activity with 3 Fragments
 */
public final class TalkingPointsVouchersActivity extends androidx.appcompat.app.AppCompatActivity {

    private boolean emailVerified;

    /**
     * Caches views found in the activity layout by id; a null lookup is stored but not reused,
     * because get then returns null and the search runs again.
     */
    private HashMap viewCache$TalkingPoints;

    public View findCachedViewById(int i) {
        if (this.viewCache$TalkingPoints == null) {
            this.viewCache$TalkingPoints = new HashMap();

        }
        View cachedView = (View) this.viewCache$TalkingPoints.get(i);
        if (cachedView != null) {
            return cachedView;
        }
        View findViewById = findViewById(i);
        viewCache$TalkingPoints.put(i, findViewById);
        return findViewById;
    }

    /**
     * Adapter to hold multiple fragments
     */
    public static final class VouchersPagerAdapter extends FragmentPagerAdapter {

        /**
         * Each fragment is created on first request and kept, so a position always returns the
         * same instance for the adapter's lifetime.
         */
        private VoucherFragment overallFragment;
        private VoucherLedgerFragment redeemedFragment;
        private EarnedVouchersFragment earnedFragment;

        @Override
        public int getCount() {
            // Must match the positions that getItem() and getPageTitle() handle. Any position other than
            // 1 or 2 is treated as "Overall".
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 1 is "Redeemed", 2 is "Earned", and every other position is "Overall".
            return position == 1 ? "Redeemed"
                    : (position == 2) ? "Earned" : "Overall";
        }

        public VouchersPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The positions follow the same mapping as getPageTitle, so each tab's title matches
            // its fragment.
            Fragment item;
            switch (position) {
                case 1: {
                    if (this.redeemedFragment == null) {
                        this.redeemedFragment = VoucherLedgerFragment.Companion.create();
                    }

                    item = this.redeemedFragment;
                    break;
                }

                case 2: {
                    if (this.earnedFragment == null) {
                        this.earnedFragment = EarnedVouchersFragment.factory.newInstance();
                    }

                    item = this.earnedFragment;
                    break;
                }

                default: {
                    if (this.overallFragment == null) {
                        this.overallFragment = VoucherFragment.Companion.create();
                    }

                    item = this.overallFragment;
                    break;
                }
            }

            return item;
        }
    }

    /**
     * Sets the offscreen page limit to 3 so the pages on either side of the selected one stay
     * alive, and opens the tab given by the TP_TYPE extra, which defaults to 0 (Overall).
     */
    private final void setupViewPager() {
        VouchersPagerAdapter adapter = new VouchersPagerAdapter(getSupportFragmentManager());
        ((ViewPager) findCachedViewById(R.id.viewPager)).setAdapter(adapter);
        ((TabLayout) findCachedViewById(R.id.tabLayout)).setupWithViewPager((ViewPager) findCachedViewById(R.id.viewPager));
        ((ViewPager) findCachedViewById(R.id.viewPager)).setOffscreenPageLimit(3);
        ((ViewPager) findCachedViewById(R.id.viewPager)).addOnPageChangeListener(new PageChangeListener());
        ((ViewPager) findCachedViewById(R.id.viewPager)).setCurrentItem(getIntent().getIntExtra("TP_TYPE", 0));
    }

    public Activity activity;
    /**
     * These request codes tell onActivityResult which screen returned.
     */
    private static final int REQUEST_VERIFY_EMAIL = 32324;
    private static final int REQUEST_REDEEM = 123;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from email verification is kept without a restart; every other
        // result, including any return from the redeem screen, recreates the activity, rebuilding
        // the tabs and reloading the balance.
        if (resultCode == RESULT_OK && requestCode == REQUEST_VERIFY_EMAIL) {
            emailVerified = true;
        } else {
            this.recreate();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_talking_points_vouchers);
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar_voucher));
        // Read once from the intent here; after that only onActivityResult changes it.
        emailVerified = getIntent().getBooleanExtra("IS_EMAIL_VERIFIED", false);
        ((Toolbar) findCachedViewById(R.id.toolbar_voucher)).setNavigationIcon(R.drawable.ic_back);
        ((Toolbar) findCachedViewById(R.id.toolbar_voucher)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TalkingPointsVouchersActivity.this.onBackPressed();
            }

        });
        ((AppBarLayout) findCachedViewById(R.id.appbar_voucher)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            private boolean titleShown = true;
            // -1 marks that the scroll range has not been read; it is taken from the first offset
            // callback and then reused.
            private int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset is 0 when fully expanded and minus the range when collapsed, so with
                // a range of 300 an offset of -300 sums to 0 and the title is shown; titleShown
                // makes the blank title be set only once per change.
                if (scrollRange + verticalOffset == 0) {
                    ((CollapsingToolbarLayout) findCachedViewById(R.id.collapsing_toolbar_voucher)).setTitle("Talking Points");
                    titleShown = true;
                } else if (titleShown) {
                    ((CollapsingToolbarLayout) findCachedViewById(R.id.collapsing_toolbar_voucher)).setTitle(" ");
                    titleShown = false;
                }
            }
        });
        ((TextView) findCachedViewById(R.id.txtTalkingPoints)).setText(String.valueOf(AppPreferences.getInt(AlsaNex.getAppContext(), "TALKING_POINTS", 0)));
        // Must run after setContentView because the pager and tab layout are looked up by id.
        setupViewPager();
        ((CardView) findCachedViewById(R.id.cardRedeem)).setOnClickListener(view -> {
            if (emailVerified) {
                // Both screens are started for a result so onActivityResult runs when they return.
                startActivityForResult(new Intent(this, TalkingPointRedeemActivity.class), REQUEST_REDEEM);
            } else {
                startActivityForResult(new Intent(this, EmailVerificationActivity.class).putExtra("EXTRA_IS_PROFILE", true), REQUEST_VERIFY_EMAIL);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button closes this screen, like the back button.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        // Rereads the balance, which may have changed while another screen was open.
        super.onResume();
        ((TextView) findCachedViewById(R.id.txtTalkingPoints)).setText(String.valueOf(AppPreferences.getInt(AlsaNex.getAppContext(), "TALKING_POINTS", 0)));
    }
}
