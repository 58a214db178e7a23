/*
 * Shows the user's credit balance, a pager of promotions and two tabs for transactions and
 * rewards, or, when started with a non-zero "type" extra, goes straight to the purchase fragment.
 * onCreate binds the views and registers with EventBus. It shows the balance cached in the
 * "TOTAL_GEMS" preference at once, then replaces it with the fetched one, and loads promos whose
 * adapter replaces the empty one installed locally. Bonus actions picked from the promos either
 * open a profile screen for a result or start a login or location flow. Their results come back
 * through onActivityResult, which mostly recreates the activity so every section reloads. The
 * static currentActivity is set in onCreate and serves as the context for adapters and API calls,
 * so those methods depend on onCreate having run.
 */
package com.alsanex.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alsanex.R;
import com.alsanex.adapter.PromoPagerAdapter;
import com.alsanex.events.AnalyticsEvent;
import com.alsanex.fragments.CreditFragment;
import com.alsanex.fragments.PurchaseFragment;
import com.alsanex.fragments.ReferAFriendDialogFragment;
import com.alsanex.fragments.RewardFragment;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.gems.CreditDetail;
import com.alsanex.gson_models.gems.Promo;
import com.alsanex.helpers.api.TalkApi;
import com.alsanex.helpers.location.FacebookLoginHelper;
import com.alsanex.helpers.location.LocationUpdater;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.retrofit.ApiError;
import com.alsanex.talkingpoints.EmailVerificationActivity;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.CreditRuleType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class CreditActivity extends AppCompatActivity {
    /**
     * Static handle to the most recently created instance; it is assigned in onCreate and read by
     * setupViewPager, loadCreditPromos, loadCreditBalance, onClick and the earn-credits branch of
     * handleBonusClick.
     */
    public static Activity currentActivity;
    @BindView(R.id.appbar_voucher)
    AppBarLayout appbarVoucher;
    @BindView(R.id.creditRewardTabLayout)
    TabLayout creditRewardTabLayout;
    @BindView(R.id.creditRewardViewPager)
    ViewPager creditRewardViewPager;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.rl_credit)
    RelativeLayout rlCredit;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.toolbar_voucher)
    Toolbar toolbarVoucher;
    @BindView(R.id.txt_credit_balance)
    TextView txtCreditBalance;
    @BindView(R.id.collapsingToolbarVoucher)
    CollapsingToolbarLayout collapsingToolbarVoucher;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Null until the location bonus is chosen in handleBonusClick; onActivityResult tests it for
     * null before retrying the connection once the permission answer arrives.
     */
    LocationUpdater locationHelper;
    private PromoPagerAdapter promoAdapter;
    /**
     * True while the collapsed title "Credits" is showing, so the offset listener resets the title
     * only once when the toolbar starts expanding again.
     */
    private boolean titleCollapsed;
    /**
     * Created once in onCreate before either branch runs, because the purchase-only branch adds it
     * straight away; it also receives forwarded activity results.
     */
    private PurchaseFragment purchaseFragment;
    /**
     * -1 means the app bar has not been measured yet; the first offset callback stores
     * getTotalScrollRange and later callbacks reuse it.
     */
    private int scrollRange = -1;

    /**
     * Request code 1818 lets the caller recognise this screen's return in its own
     * onActivityResult; a "type" of 0 opens the overview and any other value opens the purchase
     * screen directly.
     */
    public static void start(Activity from, int type) {
        Intent starter = new Intent(from, CreditActivity.class);
        starter.putExtra("type", type);
        from.startActivityForResult(starter, 1818);
    }

    /**
     * Behaves exactly like start: the view argument is never read and the launch goes through
     * start with the same type.
     */
    public static void startWithView(Activity from, int type, @SuppressWarnings("UnusedParameters") View view) {
        Intent starter = new Intent(from, CreditActivity.class);
        starter.putExtra("type", type);
        start(from, type);
    }

    /**
     * Callback target of loadCreditBalance; it overwrites the cached balance that onCreate
     * displayed first.
     */
    private void showBalance(CreditDetail creditData) {
        txtCreditBalance.setText(AppUtils.formatNumberWithCommas(creditData.getBalance()));
    }

    /**
     * Recreating runs onCreate again, which refetches the balance and promos, so every flow that
     * changes the profile refreshes the whole screen through this one call.
     */
    private void recreateActivity() {
        recreate();
    }

    /**
     * Both fine and coarse location must be granted; if either is missing, the location bonus asks
     * for both.
     */
    private boolean hasLocationPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runtime permission requests exist only from Android M on; request code 200 is the value
     * onRequestPermissionsResult and onActivityResult match.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        }
    }

    /**
     * Installs an adapter built without a promo list so the pager and dots exist before the server
     * answers; loadCreditPromos later swaps in an adapter with the real promos.
     */
    private void setupViewPager() {
        promoAdapter = new PromoPagerAdapter(currentActivity);
        viewPager.setAdapter(promoAdapter);
        setupTabListener();
    }

    /**
     * Must run after the pager has its adapter, because setupWithViewPager creates one tab per
     * adapter page.
     */
    private void setupTabListener() {
        // Add dots in tab layout
        tabLayout.setupWithViewPager(viewPager);
        // The tabs act as page dots: the selected tab gets a large filled circle and the one being
        // left gets a small bullet.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayout.getTabAt(tab.getPosition()).setText("\u25CF");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabLayout.getTabAt(tab.getPosition()).setText("\u2022");
            }

        });
        // The listener is added after setupWithViewPager has already selected the first tab, so
        // the first dot is set by hand; the count check keeps getTabAt(0) from returning null on
        // an empty adapter.
        if (promoAdapter.getCount() > 0) {
            viewPager.setCurrentItem(0);
            tabLayout.getTabAt(0).setText("\u25CF");
        }
    }

    /**
     * Colours the status bar with colorPrimaryDark2 instead of making it see-through; clearing the
     * translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets setStatusBarColor take
     * effect from Lollipop on.
     */
    public void makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark2));
        }
    }

    /**
     * Maps the promo's int type to a CreditRuleType and dispatches on it. Branches that break fall
     * through to the single analytics call at the end, which only the Facebook and LinkedIn
     * branches reach with an event set. REF_BONUS logs its own event before returning, and
     * EARN_CREDITS_RULE returns without logging.
     */
    public void handleBonusClick(int type) {
        AnalyticsEvent analyticsEvent = null;
        CreditRuleType creditRuleType = CreditRuleType.fromValue(type);
        switch (creditRuleType) {
            case CONN_FB_BONUS:
                // Recreating on completion redraws the bonus state; the login result reaches the
                // helper only because onActivityResult forwards every result to its
                // callbackManager.
                FacebookLoginHelper loginHelper = FacebookLoginHelper.getInstance(this, new FacebookLoginHelper.LoginCallback() {
                    @Override
                    public void onComplete() {
                        recreateActivity();
                    }
                });
                loginHelper.login();
                analyticsEvent = AnalyticsEvent.CB_FBconnect_click;
                break;
            case REF_BONUS:
                analyticsEvent = AnalyticsEvent.CB_referfriend_click;
                AnalyticsHelper.logEvent(this, analyticsEvent.toString(), null);
                ReferAFriendDialogFragment.newInstance().show(getSupportFragmentManager(), "Dialog Fragment");
                recreateActivity();
                return;
            case CONN_LI_BONUS:
                analyticsEvent = AnalyticsEvent.CB_LIn_click;
                break;
            case ADD_LOC_BONUS:
                // The callback recreates the screen once a location is reported. Without
                // permission, the request's answer travels through onRequestPermissionsResult to
                // onActivityResult with code 200, which connects this same helper.
                locationHelper = new LocationUpdater(this, new LocationUpdater.LocationCallback() {
                    @Override
                    public void onLocationUpdated(String location) {
                        AppUtils.showToast(CreditActivity.this, "Successfully added Location");
                        recreateActivity();
                    }
                });
                if (hasLocationPermission()) {
                    if (locationHelper.checkPlayServices()) {
                        locationHelper.connectLocationApi();
                    }
                } else {
                    requestLocationPermission();
                }
                break;
            case VERIFY_EMAIL:
                // Request codes 32324, 2000 and 7000 below are matched in onActivityResult, which
                // recreates the screen on return for any result code and withholds these results
                // from the purchase fragment.
                Intent emailIntent = new Intent(this, EmailVerificationActivity.class).putExtra("EXTRA_IS_PROFILE", true);
                startActivityForResult(emailIntent, 32324);
                break;
            case ADD_EDU_BONUS:
                Intent eduIntent = new Intent(this, AreYouAStudentActivity.class).putExtra("EXTRA_IS_PROFILE", true);
                startActivityForResult(eduIntent, 2000);
                break;
            case ADD_VOICE_INTRO:
                Intent voiceIntent = new Intent(this, AddAudioActivity.class).putExtra("EXTRA_IS_PROFILE", true);
                startActivityForResult(voiceIntent, 7000);
                break;
            case EARN_CREDITS_RULE:
                // Opened with startActivity rather than for a result, so coming back from the page
                // does not recreate this screen.
                Intent creditRuleIntent = new Intent(currentActivity, StaticPagesActivity.class);
                creditRuleIntent.putExtra("extra_title", "Earn Credits");
                creditRuleIntent.putExtra("extra_url", "https://chatpal.example/pages/earn-credits.html");
                startActivity(creditRuleIntent);
                return;
        }
        // Reached only by branches that break out of the switch; those that launch screens leave
        // the event null and log nothing.
        if (analyticsEvent != null) {
            AnalyticsHelper.logEvent(this, analyticsEvent.toString(), null);
        }
    }

    /**
     * Hides the overview and shows the container, then adds the purchase fragment with slide
     * animations on the back stack so onBackPressed can pop it and restore the overview.
     */
    public void showPurchaseFragment() {
        rlCredit.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        if (frameLayout != null) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, 0, 0, R.anim.slide_down).add(frameLayout.getId(), purchaseFragment).addToBackStack("").commit();
        }

    }

    /**
     * Null until setupViewPager has run; loadCreditPromos only replaces the adapter when this is
     * set.
     */
    public PromoPagerAdapter getPromoAdapter() {
        return promoAdapter;
    }

    /**
     * Without network it shows a dialog and returns; otherwise it fetches the user's promos and
     * rebuilds the pager from the response.
     */
    public void loadCreditPromos() {
        Activity activity = currentActivity;
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        Call<ResponseMain<CreditDetail>> call = ApiClient.createApi().getCreditPromos(AppPreferences.getUserIdInt());
        call.enqueue(new ApiCallback<ResponseMain<CreditDetail>>(activity) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<CreditDetail>> response) {
                if (response == null) {
                    return;
                }
                // The extra earn-credits promo carries the EARN_CREDITS_RULE type, which
                // handleBonusClick routes to the static earn-credits page.
                if (response != null && response.body().getData() != null) {
                    CreditDetail creditDetail = response.body().getData();
                    List<Promo> promos = creditDetail.getPromoList();
                    if (promos == null) {
                        promos = new ArrayList<>();
                    }
                    promos.add(new Promo("Know how to earn Chatpal credits", CreditRuleType.EARN_CREDITS_RULE.getType()));
                    // A non-empty promo list replaces the adapter and re-attaches the dots; a null
                    // or empty list hides the pager entirely.
                    if (getPromoAdapter() != null && creditDetail.getPromoList() != null && creditDetail.getPromoList().size() > 0) {
                        viewPager.setVisibility(View.VISIBLE);
                        promoAdapter = new PromoPagerAdapter(currentActivity, creditDetail.getPromoList());
                        viewPager.setAdapter(promoAdapter);
                        setupTabListener();
                        // With a single page a single dot tells nothing, so the tab strip is
                        // hidden.
                        if (creditDetail.getPromoList().size() == 1) {
                            tabLayout.setVisibility(View.GONE);
                        }
                    } else {
                        viewPager.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {

            }
        });
    }

    /**
     * The fetch itself happens in TalkApi; showBalance is passed as the callback that receives the
     * result.
     */
    public void loadCreditBalance() {
        CreditActivity activity = this;
        TalkApi.getInstance().fetchCreditBalance(currentActivity, activity::showBalance);
    }

    /**
     * The answer to the location permission request (code 200) arrives here, not in
     * onActivityResult, so it is handed on to onActivityResult, which retries the connection.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            onActivityResult(requestCode, RESULT_OK, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 200 reaches here only from onRequestPermissionsResult, and the connection is
        // retried only if both location permissions are now granted. Codes 7000 and 32324 recreate
        // the screen, and 2000 also shows a toast first.
        if (requestCode == 200) {
            if (hasLocationPermission()) {
                if (locationHelper != null && locationHelper.checkPlayServices()) {
                    locationHelper.connectLocationApi();
                }
            }
        } else if (requestCode == 7000 || requestCode == 32324) {
            recreateActivity();
        } else if (requestCode == 2000) {
            AppUtils.showToast(this, "Successfully added Education");
            recreateActivity();
        }
        // results of the profile screens above are not passed to the purchase screen
        if (purchaseFragment != null && requestCode != 2000 && requestCode != 7000 && requestCode != 32324) {
            purchaseFragment.onActivityResult(requestCode, resultCode, data);
        }

        // forward the result to the Facebook login callback
        if (FacebookLoginHelper.getInstance(this).callbackManager != null) {
            FacebookLoginHelper.getInstance(this).callbackManager
                    .onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors showPurchaseFragment: the overview is made visible again before the purchase
        // entry is popped. When the screen was opened straight on purchases, the first back press
        // shows the overview layout and the second one finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            rlCredit.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only the buy-credit card is bound to this method, through the generated binding class.
     */
    @OnClick(R.id.buy_credit_card_view)
    public void onClick(View view) {
        if (view.getId() == R.id.buy_credit_card_view) {
            AnalyticsHelper.logEvent(CreditActivity.currentActivity, AnalyticsEvent.CB_Buycredits_click.toString(), null);
            CreditActivity.this.showPurchaseFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind, and binding must precede every use of the
        // view fields below; the EventBus registration is paired with the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        currentActivity = this;
        setContentView(R.layout.activity_credit);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        currentActivity = this;

        setSupportActionBar(toolbarVoucher);
        toolbarVoucher.setNavigationIcon(R.drawable.ic_back);
        toolbarVoucher.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CreditActivity.this.onBackPressed();
            }
        });
        purchaseFragment =
                PurchaseFragment.newInstance();
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            rlCredit.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            try {
                // Shows the cached balance at once, e.g. a stored "1500" is parsed to 1500 and
                // formatted; an unparsable value leaves the layout's default text until the fetch
                // arrives.
                long cb = Long.parseLong(AppPreferences.getString(currentActivity, "TOTAL_GEMS", "0"));
                txtCreditBalance.setText(AppUtils.formatNumberWithCommas(cb));
            } catch (NumberFormatException e) {

            }
            // The promo request is enqueued before setupViewPager, but Retrofit delivers enqueue
            // callbacks on the main thread after onCreate returns, so the first adapter is already
            // installed when the response is handled.
            loadCreditBalance();
            loadCreditPromos();
            setupViewPager();
            creditRewardViewPager.setAdapter(new CreditPagerAdapter(getSupportFragmentManager()));
            creditRewardTabLayout.setupWithViewPager(creditRewardViewPager);

            // Posted so the page switch runs after onCreate, once the pager is attached;
            // SCREEN_TYPE defaults to the transactions screen, and only the rewards code selects
            // page 1.
            creditRewardViewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (getIntent().getIntExtra("SCREEN_TYPE", AppConstants.ScreenCode.CREDITS_TRANSACTION_SCREEN.getScreenCode()) == AppConstants.ScreenCode.REWARDS_SCREEN.getScreenCode()) {
                        creditRewardViewPager.setCurrentItem(1);
                    }
                }
            });

        } else {
            showPurchaseFragment();
        }

        collapsingToolbarVoucher.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbarVoucher.setTitle(" ");
        // verticalOffset runs from 0 when expanded to minus the scroll range when collapsed. With
        // a range of 300, an offset of -300 sums to 0 and shows "Credits"; any other offset puts a
        // single space back as the title.
        appbarVoucher.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // show the title only while the toolbar is fully collapsed
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbarVoucher.setTitle("Credits");
                    titleCollapsed = true;
                } else if (titleCollapsed) {
                    collapsingToolbarVoucher.setTitle(" ");
                    titleCollapsed = false;
                }
            }
        });

        makeStatusBarTransparent();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so the bus stops delivering events to a destroyed
        // instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any posted Boolean, true or false, triggers a recreate 500 ms later; the event's value is
     * not read.
     */
    @Subscribe
    public void onUpdateAudioIntro(boolean isUpdated) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recreateActivity();
            }
        }, 500);
    }

    /**
     * Two fixed pages: position 0 is the transactions list (CreditFragment) and position 1 the
     * rewards list (RewardFragment), matching the titles below; getCount of 2 keeps getItem away
     * from its null return.
     */
    public class CreditPagerAdapter extends FragmentStatePagerAdapter {
        public CreditPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: {
                    return CreditFragment.newInstance();
                }
                case 1: {
                    return RewardFragment.newInstance();
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Transactions";
            } else if (position == 1) {
                return "Rewards";
            }

            // Only reached for positions outside the two pages.
            return super.getPageTitle(position);
        }
    }
}
