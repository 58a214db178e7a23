/*
 * Shows the user's credit balance, a swipeable strip of promos and a two-tab pager inside a
 * collapsing app bar. When the view is created, it binds the views, installs an initial promo
 * adapter and shows the balance cached in preferences under TOTAL_GEMS. It then starts network
 * requests: one replaces the promo adapter when promos arrive, and the other refreshes the balance
 * text and the cache. Both reply handlers check getView(), so a reply arriving after the view is
 * gone changes nothing. The toolbar title appears only while the app bar is fully collapsed.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alsanex.R;
import com.alsanex.adapter.PromoPagerAdapter;
import com.alsanex.events.AnalyticsEvent;
import com.alsanex.events.LoadingState;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.gems.CreditDetail;
import com.alsanex.gson_models.gems.Promo;
import com.alsanex.gson_models.notification.NotificationRequest;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CreditRuleType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The view fields are filled by the generated binding when ButterKnife.bind runs in onCreateView
 * and set back to null by unbind in onDestroyView, so they are usable only between those two
 * callbacks.
 */
public class CreditRewardFragment extends DefaultFragment {

    @BindView(R.id.txt_credit_balance)
    TextView txtCreditBalance;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.creditRewardTabLayout)
    TabLayout creditRewardTabLayout;
    @BindView(R.id.creditRewardViewPager)
    ViewPager creditRewardViewPager;
    @BindView(R.id.buy_credit_card_view)
    CardView buyCreditCardView;
    @BindView(R.id.buy_layout)
    LinearLayout buyLayout;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.toolbarVoucher)
    Toolbar toolbarVoucher;
    @BindView(R.id.collapsingToolbarVoucher)
    CollapsingToolbarLayout collapsingToolbarVoucher;
    @BindView(R.id.appbarVoucher)
    AppBarLayout appbarVoucher;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    /**
     * Total scroll range of the app bar, read at the first offset callback and reused after that;
     * -1 means it has not been read yet.
     */
    private int scrollRange = -1;
    /**
     * True while the collapsed title is showing, so that expanding clears the title once rather
     * than on every offset change.
     */
    private boolean titleCollapsed;
    private PromoPagerAdapter adapter;
    private Unbinder unbinder;

    /**
     * Gives the pager an adapter built without a promo list before any promo reply arrives;
     * setupTabs then links the dot tabs to it.
     */
    private void setupAdapter() {
        adapter = new PromoPagerAdapter(getActivity());
        viewPager.setAdapter(adapter);
        setupTabs();
    }

    // Tabs act as page dots: the selected page gets the larger dot
    private void setupTabs() {
        // Creates one tab per adapter page; the listener below swaps each tab's glyph when the
        // selection changes.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabLayout.getTabAt(tab.getPosition()).setText("\u25CF");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabLayout.getTabAt(tab.getPosition()).setText("\u2022");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // No selection callback fires for the starting page, so the first tab's selected glyph is
        // set by hand. This is skipped for an empty adapter, where getTabAt(0) would return null.
        if (adapter.getCount() > 0) {
            viewPager.setCurrentItem(0);
            tabLayout.getTabAt(0).setText("\u25CF");
        }
    }

    public PromoPagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Without a network, this shows an error dialog and returns before any request is made.
     * Otherwise the call is enqueued, so this method returns at once and onSuccess runs later.
     */
    public void loadPromos() {
        Activity activity = getActivity();
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }

        Call<ResponseMain<CreditDetail>> call = ApiClient.createApi().getCreditPromos(AppPreferences.getUserIdInt());

        call.enqueue(new ApiCallback<ResponseMain<CreditDetail>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<CreditDetail>> response) {

                if (response == null) {
                    return;
                }
                // A reply that arrives after onDestroyView finds getView() null and is ignored,
                // because the bound views are null by then.
                if (response != null && getView() != null && response.body().getData() != null) {
                    CreditDetail creditDetail = response.body().getData();
                    List<Promo> promoList = creditDetail.getPromoList();
                    // A missing list is replaced by an empty one so the earn-credits entry can
                    // always be appended to the local list.
                    promoList = promoList == null ? new ArrayList<>() : promoList;
                    promoList.add(new Promo("Know how to earn Chirpy credits", CreditRuleType.EARN_CREDITS_RULE.getType()));
                    // The new adapter is built from creditDetail.getPromoList(), not from the
                    // local list. When the server sends no list, the appended entry is not shown
                    // and the pager is hidden. getAdapter() is non-null once setupAdapter has run
                    // in onViewCreated.
                    if (getAdapter() != null && creditDetail.getPromoList() != null && creditDetail.getPromoList().size() > 0) {
                        viewPager.setVisibility(View.VISIBLE);
                        adapter = new PromoPagerAdapter(getActivity(), creditDetail.getPromoList());
                        viewPager.setAdapter(adapter);
                        setupTabs();
                        // With a single promo there is nothing to page between, so the dot tabs
                        // are hidden.
                        if (creditDetail.getPromoList().size() == 1) {
                            tabLayout.setVisibility(View.GONE);
                        }
                    } else {
                        viewPager.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, FailureMessage failureMessage) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Follows the same pattern as loadPromos: it shows a dialog and stops when offline, and
     * otherwise handles the reply asynchronously.
     */
    public void loadCreditBalance() {
        Activity activity = getActivity();
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }

        RequestMain requestMain = new RequestMain();
        NotificationRequest notificationRequest = new NotificationRequest();

        // Integer.parseInt throws NumberFormatException if the stored user_id is not a valid int,
        // and this happens before any request is sent.
        notificationRequest.setUserId(Integer
                .parseInt(AppPreferences.getString(getActivity(), "user_id", "")));
        requestMain.setData(notificationRequest);

        Call<ResponseMain<CreditDetail>> call = ApiClient.createApi().getCreditBalance(AppPreferences.getUserIdInt());

        call.enqueue(new ApiCallback<ResponseMain<CreditDetail>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<CreditDetail>> response) {

                if (response == null) {
                    return;
                }
                if (response != null && getView() != null && response.body().getData() != null) {
                    CreditDetail creditDetail = response.body().getData();
                    // Updates the visible balance, then caches it as an int string under
                    // TOTAL_GEMS, the key onViewCreated reads to show a balance before this
                    // request returns.
                    txtCreditBalance.setText(AppUtils.formatNumberWithCommas(creditDetail.getBalance()));

                    AppPreferences.setString(getActivity(), "TOTAL_GEMS", "" + (int) creditDetail.getBalance());
                }
            }

            @Override
            public void onFailure(int errorCode, FailureMessage failureMessage) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Buying credits here only logs an analytics event; the close icon hands control to the
     * activity's back handling.
     */
    @OnClick({R.id.buy_credit_card_view, R.id.ivClose})
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.buy_credit_card_view:
                AnalyticsHelper.logEvent(getActivity(), AnalyticsEvent.CB_Buycredits_click.toString(),null);
                break;
            case R.id.ivClose:
                getActivity().onBackPressed();
                break;
                default:break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Binding here fills every @BindView field before anything else uses them; the unbinder is
        // kept so onDestroyView can release them.
        View mRootView = inflater.inflate(R.layout.fragment_credit_reward, container, false);
        unbinder = ButterKnife.bind(this, mRootView);

        loadPromos();

        AnalyticsHelper.logScreen(getActivity(), LoadingState.CB_screen_loading.toString(), CreditRewardFragment.class.getSimpleName());
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields and removes the click listeners. Clearing the unbinder
        // stops a later call from unbinding twice, which the binding rejects with
        // IllegalStateException.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The promo request is only enqueued here, so setupAdapter still runs before its reply is
        // handled.
        loadPromos();
        setupAdapter();
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarVoucher);

        // verticalOffset runs from 0 when fully expanded to minus the total range when fully
        // collapsed. With a range of 300, an offset of -300 sums to 0 and shows the title; a later
        // offset such as -250 clears it.
        appbarVoucher.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbarVoucher.setTitle("Talking Points");
                    titleCollapsed = true;
                } else if (titleCollapsed) {
                    collapsingToolbarVoucher.setTitle(" ");
                    titleCollapsed = false;
                }
            }
        });


        try {
            // Shows the cached balance immediately. A missing value reads as 0, and an unparsable
            // one leaves the layout's text unchanged.
            txtCreditBalance.setText(AppUtils.formatNumberWithCommas(Long.parseLong(AppPreferences.getString(getActivity(), "TOTAL_GEMS", "0"))));
        } catch (NumberFormatException e) {
        }

        loadCreditBalance();

        // A child fragment manager is used because the pager's pages are fragments nested inside
        // this fragment.
        creditRewardViewPager.setAdapter(new CreditRewardPagerAdapter(getChildFragmentManager()));
        creditRewardTabLayout.setupWithViewPager(creditRewardViewPager);
    }

    /**
     * Has two pages titled Credits and Rewards. getItem returns a fresh CreditFragment for either
     * position, so the two pages differ only in their titles.
     */
    public class CreditRewardPagerAdapter extends FragmentStatePagerAdapter {

        public CreditRewardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return CreditFragment.newInstance();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Credits";
            } else if (position == 1) {
                return "Rewards";
            }
            // With a count of 2, only positions 0 and 1 are requested; the superclass result is
            // the fallback.
            return super.getPageTitle(position);
        }
    }
}
