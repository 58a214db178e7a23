/*
 * Tutorial and offer screen for speech analysis: it shows a paged image carousel with position
 * dots, a fixed list of three benefits, and an offer fetched from the server. onCreate binds the
 * views, builds the list and the carousel, then requests the offer; on success the plan id and
 * credit cost are stored and the offer texts are filled. Tapping the plan card compares the stored
 * credit balance with that cost. If the balance is enough it calls UsaHelper and opens the
 * activated screen on success; otherwise it shows a low-credit dialog.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.USAExplainationsAdapter;
import com.alsanex.fragments.LowCreditBalanceDialogFragment;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.usa.ResponseUSAKnowMore;
import com.alsanex.gson_models.usa.USAExpData;
import com.alsanex.helpers.WrapContentLinearLayoutManager;
import com.alsanex.helpers.api.UsaHelper;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class USASamplesActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = USASamplesActivity.class.getSimpleName();
    private Activity activity;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.rv_benefits)
    RecyclerView rvBenefits;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_pager_dots)
    LinearLayout viewPagerDots;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.card_active_plan)
    CardView cardActivePlan;
    @BindView(R.id.nested_scroll_view)
    ScrollView nestedScrollView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.arrow_down)
    ImageButton arrowDown;
    @BindView(R.id.txt_max_usa_time)
    TextView txtMaxUsaTime;
    @BindView(R.id.txt_intro_credits)
    TextView txtIntroCredits;
    /**
     * Kept so activity results can be forwarded to it; null until the dialog has been shown once.
     */
    private LowCreditBalanceDialogFragment lowCreditDialog;
    private SamplesPagerAdapter pagerAdapter;
    /**
     * Set only by a successful offer fetch; while it is null, purchaseFreePlan does nothing.
     */
    private Integer planId;
    /**
     * Credit cost of the offer. It stays 0 until the fetch succeeds, so before then any balance
     * passes the check.
     */
    private int creditsRequired;
    private ImageView[] dots;
    /**
     * One drawable per carousel page; the number of entries sets both the page count and the dot
     * count.
     */
    private int[] tutorialImages = {
            R.drawable.screen_usa_tutorial_1,
            R.drawable.screen_usa_tutorial_2,
            R.drawable.screen_usa_tutorial_3,
            R.drawable.screen_usa_tutorial_4,
            R.drawable.screen_usa_tutorial_5
    };
    private int pageCount;

    /**
     * Needs at least one image, because the first dot is highlighted without a check.
     */
    private void setupViewPager() {
        pagerAdapter = new SamplesPagerAdapter(this, tutorialImages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setClipToPadding(false);
        // With clipping off, the 240-pixel right padding leaves part of the next page visible
        // beside the current one.
        viewPager.setPadding(0, 0, 240, 0);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(this);
        pageCount = pagerAdapter.getCount();
        dots = new ImageView[pageCount];

        //Create one dot per page
        for (int i = 0; i < pageCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.tutorial_dot_non_selected));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(20, 0, 20, 0);

            viewPagerDots.addView(dots[i], lp);
        }
        //Set the first dot selected
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.tutorial_dot_selected));
    }

    private void setupBenefitsList() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(AlsaNex.getAppContext());
        rvBenefits.setHasFixedSize(true);
        // With nested scrolling off, the list scrolls along with the outer scroll view instead of
        // scrolling inside it.
        rvBenefits.setNestedScrollingEnabled(false);
        rvBenefits.setLayoutManager(linearLayoutManager);
        USAExplainationsAdapter adapter = new USAExplainationsAdapter(activity, buildBenefitItems());
        rvBenefits.setAdapter(adapter);
        rvBenefits.setFocusable(false);
    }

    private List<USAExpData> buildBenefitItems() {
        List<USAExpData> list = new ArrayList<>();
        list.add(new USAExpData("Evaluate", "Evaluate your spoken English proficiency to know your areas of improvement.", R.drawable.ic_evaluate));
        list.add(new USAExpData("Compare", "Compare your performance with other English learners & industry benchmarks.", R.drawable.ic_compare));
        list.add(new USAExpData("Improve", "Continuously monitor your spoken English and improve your speech and vocab.", R.drawable.ic_improve));
        return list;
    }

    /**
     * A progress dialog covers the call. On error it is just dismissed. On data the activated
     * screen opens with the free flag and this screen finishes, so going back does not return
     * here.
     */
    private void purchaseFreePlan() {
        if (planId != null) {
            DialogUtils.showProgress(activity);
            UsaHelper.updateUsaStatus(activity, 0, 1, new UsaHelper.UpdateStatusCallback() {
                @Override
                public void onError(int errorCode) {
                    DialogUtils.dismissProgress();
                }

                @Override
                public void onData(Data data) {
                    DialogUtils.dismissProgress();
                    startActivity(new Intent(activity, USAActivatedActivity.class).putExtra("IS_FREE_USA", true));
                    finish();
                }
            });
        }
    }

    /**
     * Without a network, an OK dialog with the internet error is shown and no request is made.
     * Otherwise the progress dialog shown here is dismissed in the callback's onFinish, and a
     * failure leaves the offer texts and fields unchanged.
     */
    private void fetchKnowMore() {
        if (AppUtils.isNetworkAvailable()) {
            DialogUtils.showProgress(activity);
            Call<ResponseMain<ResponseUSAKnowMore>> usaKnowMore = ApiClient.createApi().getUsaKnowMore();
            usaKnowMore.enqueue(new ApiCallback<ResponseMain<ResponseUSAKnowMore>>(activity) {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }

                @Override
                public void onFailure(int code, FailureMessage failureMessage) {

                }

                @Override
                public void onSuccess(Response<ResponseMain<ResponseUSAKnowMore>> response) {
                    // planId enables purchaseFreePlan, and creditsRequired feeds both the balance
                    // check and the low-credit dialog.
                    planId = response.body().getData().getMore().getPlanId();
                    int interval = AppPreferences.getInt(AlsaNex.getAppContext(), "SETTINGS_SPEECH_REPOPRT_GEN_TIME", 1800);
                    // Seconds become whole minutes, so the default of 1800 gives 30.
                    int mins = interval / 60;
                    creditsRequired = response.body().getData().getMore().getDiscountedCredits();
                    txtMaxUsaTime.setText("Get your first " + mins + " minutes Analysis for " + response.body().getData().getMore().getDiscountedCredits() + " credits");
                    txtIntroCredits.setText(response.body().getData().getMore().getDiscountedCredits() + " Credits will be deducted for your first " + mins + " minutes of Analysis.");
                }
            });
        } else {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
        }
    }

    /**
     * The balance is stored as a string. For example, "50" against a cost of 30 starts the
     * purchase, while "20" opens the low-credit dialog. A non-numeric balance is caught and only
     * logged, so the tap does nothing.
     */
    private void checkCreditsAndPurchase() {
        try {
            if (Integer.parseInt(AppPreferences.getString(AlsaNex.getAppContext(), "TOTAL_GEMS", "0")) >= creditsRequired) {
                purchaseFreePlan();
            } else {
                showLowCreditDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLowCreditDialog() {
        lowCreditDialog = LowCreditBalanceDialogFragment.newInstance(creditsRequired);
        lowCreditDialog.show(((BaseActivity) activity).getSupportFragmentManager(), "Dialog Fragment");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is reset first and then the selected one is highlighted, so exactly one dot is
        // highlighted at a time.
        for (int i = 0; i < pageCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.tutorial_dot_non_selected));
        }
        //Display the current page selected
        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.tutorial_dot_selected));

        // Positions 0 to 3 each log their own event; other positions log nothing.
        if (position == 0)
            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "1st_screen_shown", null);
        else if (position == 1)
            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "2nd_screen_shown", null);
        else if (position == 2)
            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "3rd_screen_shown", null);
        else if (position == 3)
            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "4th_screen_shown", null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Forwards every result to the low-credit dialog, if one has been created, so the dialog can
     * act on it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (lowCreditDialog != null) {
            lowCreditDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_usa_samples);
        ButterKnife.bind(this);
        setupBenefitsList();
        setupViewPager();
        fetchKnowMore();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code is checked: code 1 opens the activated screen and finishes this
        // one, whatever the grant results.
        if (requestCode == 1) {
            Log.d("-------Call Status", "Permission Granted");
            startActivity(new Intent(activity, USAActivatedActivity.class));
            finish();
        }
    }

    @OnClick({R.id.ib_back, R.id.card_active_plan, R.id.arrow_down})
    public void onViewClicked(View view) {
        if (view == null)
            return;
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.card_active_plan:
                checkCreditsAndPurchase();
                break;
            case R.id.arrow_down:
                if (nestedScrollView != null) {
                    nestedScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
                break;
        }
    }

    /**
     * Pager adapter that inflates one tutorial page per image resource and loads the image into
     * it.
     */
    public class SamplesPagerAdapter extends PagerAdapter {

        private Context context;
        private int[] images;

        public SamplesPagerAdapter(Context context, int[] images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Treats the page root as a LinearLayout, as destroyItem does; instantiateItem returns
            // that root as the page key.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.tutorial_usa, container, false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_pager_item);

            // Glide is given the outer activity rather than the adapter's context, so image loads
            // follow the activity's lifecycle.
            Glide.with(activity).load(images[position]).into(imageView);
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((LinearLayout) object);
        }
    }
}
