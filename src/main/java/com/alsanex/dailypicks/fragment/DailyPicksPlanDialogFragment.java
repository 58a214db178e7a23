/*
 * Shows a dialog that sells Daily Picks or video subscription plans, paid for with gems. Plans
 * arrive through the arguments and become a row of selectable cards. The chosen card's credit
 * price is compared with the gem balance read from preferences: a shortfall opens the credit
 * purchase screen, otherwise the plan is subscribed over the API. In Daily Picks mode a six-page
 * pager of plan benefits advances every five seconds, while video mode hides the pager and may
 * show an already-active notice in place of the cards. Billing success and a String EventBus event
 * both lead to the same subscribe call.
 */
package com.alsanex.dailypicks.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.PurchaseCreditActivity;
import com.alsanex.billing.BillingManager;
import com.alsanex.billing.OnPurchaseListener;
import com.alsanex.billing.Purchase;
import com.alsanex.dailypicks.enums.PickTrigger;
import com.alsanex.dailypicks.model.DpSummary;
import com.alsanex.dailypicks.model.SubscriptionPlansItem;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.gems.GemsModel;
import com.alsanex.gson_models.makefriends.ResponseMakeFriendsSummary;
import com.alsanex.gson_models.makefriends.SummaryMakeFriends;
import com.alsanex.gson_models.profile.ProfileResponse;
import com.alsanex.helpers.GemsCallback;
import com.alsanex.helpers.GemsHelper;
import com.alsanex.helpers.api.TalkApi;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class DailyPicksPlanDialogFragment extends DialogFragment {
    @BindView(R.id.card_continue)
    CardView cardContinue;
    @BindView(R.id.txt_continue_call)
    TextView txtContinueCall;
    @BindView(R.id.txt_super)
    TextView txtSuper;
    @BindView(R.id.ll_plan_layout)
    LinearLayout llPlanLayout;
    @BindView(R.id.txt_video_activated_time)
    TextView txtVideoActivatedTime;
    Activity activity;
    @BindView(R.id.rl_addskip_parent_layout)
    RelativeLayout relativeLayout;
    List<SubscriptionPlansItem> plans;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    private Dialog dialog;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.viewPagerPlan)
    ViewPager viewPagerPlan;
    @BindView(R.id.viewPagerDots)
    LinearLayout viewPagerDots;
    private ImageView[] dotViews;
    DailyPickPlanViewPagerAdapter pagerAdapter;
    private CacheDatabase sessionManager;
    private int pageCount;
    Timer slideTimer;
    /**
     * Next page the auto-slide will show. It starts at 0 whatever page is shown first, and wraps
     * after the last page.
     */
    int currentPage = 0;
    /**
     * The timer waits this long before the first slide change, then PERIOD_MS spaces the later
     * ones, so slides move every 5 seconds.
     */
    final long DELAY_MS = 5000;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 5000;
    /**
     * Card views kept in the same order as plans, so a card's index is also its plan index when
     * highlighting.
     */
    ArrayList<View> planViews = new ArrayList<>();
    /**
     * Index into plans of the chosen card; it defaults to the second plan, matching the
     * preselection in addPlanCards.
     */
    int selectedPlan = 1;
    @BindView(R.id.scrollPlan)
    HorizontalScrollView scrollPlan;
    @BindView(R.id.scrollVideoPlan)
    ScrollView scrollVideoPlan;
    private BillingManager paymentManager;
    /**
     * Stores the list only when it is non-empty, and hides the progress dialog that loadGemsList
     * shows while fetching.
     */
    GemsCallback gemsListener = new GemsCallback() {
        @Override
        public void onGemsLoaded(List<GemsModel> gemsModels) {
            if (gemsModels != null && !gemsModels.isEmpty()) {
                gemsList = gemsModels;
            }
            DialogUtils.dismissProgress();
        }
    };
    private GemsHelper gemsStore;
    /**
     * Gem balance compared with requiredCredits. It is seeded from preferences in onCreateView and
     * replaced by the profile total after a validated purchase.
     */
    Integer totalGems = 0;
    private OnPurchaseListener paymentCallback = new OnPurchaseListener() {

        @Override
        public void onPurchaseSuccess(final Purchase purchase) {
            try {
                // The purchase is consumed and then validated with the server; the refreshed
                // profile carries the new gem total.
                paymentManager.consumePurchase(purchase);
                TalkApi.getInstance().validatePurchaseWithDialog(activity, purchase, profileResponse -> {
                    onProfileFetched(profileResponse);
                });
            } catch (Exception ex) {
                Crashlytics.logException(ex);
                ex.printStackTrace();
            }
        }

        private void onProfileFetched(ProfileResponse profileResponse) {
            // parseInt throws NumberFormatException if the profile total is not a plain integer.
            // Once the balance is updated, the flow goes straight on to subscribing the selected
            // plan.
            totalGems = Integer.parseInt(profileResponse.getProfile().getTotalGems());
            AppUtils.showToastLong(activity, getString(R.string.purchase_success));

            subscribeToSelectedPlan();
        }

        @Override
        public void onPurchaseError(Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            // The failure is reported to the server only when the billing manager holds a product
            // id for the attempted purchase.
            if (!TextUtils.isEmpty(paymentManager.getSku())) {
                try {
                    TalkApi.getInstance().validateMessagePurchase(activity, paymentManager.getSku(), e.getMessage());

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    };
    /**
     * Price of the selected plan, taken from its promo credits whenever a card is chosen.
     */
    int requiredCredits = 0;
    /**
     * Static, so every instance shares it. The video newInstance sets it and onDestroy clears it.
     */
    private static SubscribeListener subscribeListener;
    private boolean isVideoRequest;
    private List<GemsModel> gemsList;

    /**
     * Chooses among three outcomes. When the active-video notice is showing there is nothing to
     * buy, so the dialog just closes. Otherwise, with 120 credits required and 50 gems held, the
     * credit screen opens with CREDITS = 70. With enough gems the plan is subscribed right away.
     */
    private void onContinueClicked() {
        if (txtVideoActivatedTime.getVisibility() == View.VISIBLE) {
            dismiss();
        } else {
            if (totalGems < requiredCredits) {
                int requiredGem = requiredCredits - totalGems;

                Intent intent = new Intent(getActivity(), PurchaseCreditActivity.class);
                intent.putExtra("CREDITS", requiredGem);
                startActivity(intent);
            } else {
                subscribeToSelectedPlan();
            }
        }
    }

    public DailyPicksPlanDialogFragment() {
    }

    /**
     * Builds the Daily Picks variant; the trigger's status becomes the pager page shown first. The
     * plan list must be Serializable at runtime, because it is cast for the bundle.
     */
    public static DailyPicksPlanDialogFragment newInstance(List<SubscriptionPlansItem> plans, PickTrigger pickTrigger) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_SUBCRIPTION_PLAN", (Serializable) plans);
        args.putInt("plan_pos", pickTrigger.getStatus());

        DailyPicksPlanDialogFragment fragment = new DailyPicksPlanDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the video variant. The listener goes into the static field rather than the arguments,
     * so a later call to this method replaces it for all instances.
     */
    public static DailyPicksPlanDialogFragment newInstance(List<SubscriptionPlansItem> plans, boolean isVideoRequest, String txtActivatedTime, SubscribeListener listener) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_SUBCRIPTION_PLAN", (Serializable) plans);
        args.putBoolean("is_video_req", isVideoRequest);
        args.putString("txt_video_activated", txtActivatedTime);

        DailyPicksPlanDialogFragment fragment = new DailyPicksPlanDialogFragment();
        fragment.setArguments(args);
        subscribeListener = listener;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached host activity, used as the context for preferences, billing, dialogs and toasts.
        activity = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested before the dialog gets its content, which is why
        // it is done here and not in onStart.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        //Set a transparent color as background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dailog_daily_picks_plan, container, false);
        // Binding must happen first, because every @BindView field used below is null until then.
        ButterKnife.bind(this, view);

        // Registered here and unregistered in onDestroyView, so payment events reach the dialog
        // only while its views exist.
        EventBus.getDefault().register(this);
        plans = (List<SubscriptionPlansItem>) getArguments().getSerializable("EXTRA_SUBCRIPTION_PLAN");
        isVideoRequest = getArguments().getBoolean("is_video_req", false);
        sessionManager = CacheDatabase.getInstance(getContext());

        // Cards are built in both modes, and the second plan is preselected before any click.
        addPlanCards(plans);

        cardContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinueClicked();
            }
        });

        if (isVideoRequest) {
            String activatedDurationTxt = getArguments().getString("txt_video_activated");
            // An activation text containing "Active" means a video plan is already running. The
            // notice replaces the plan cards, and continue will only close the dialog.
            if (!TextUtils.isEmpty(activatedDurationTxt) && activatedDurationTxt.contains("Active")) {
                txtVideoActivatedTime.setVisibility(View.VISIBLE);
                scrollPlan.setVisibility(View.GONE);
                txtVideoActivatedTime.setText(activatedDurationTxt);
            } else {
                txtVideoActivatedTime.setVisibility(View.GONE);
                scrollPlan.setVisibility(View.VISIBLE);
            }
            scrollVideoPlan.setVisibility(View.VISIBLE);
            viewPagerPlan.setVisibility(View.GONE);
            viewPagerDots.setVisibility(View.GONE);
            txtTitle.setText("Video Pack");

        } else {
            scrollVideoPlan.setVisibility(View.GONE);
            viewPagerPlan.setVisibility(View.VISIBLE);
            viewPagerDots.setVisibility(View.VISIBLE);
            // The benefit pager and its auto-slide timer exist only outside video mode, so
            // slideTimer stays null in video mode.
            setupViewPager();

        }
        String gems = AppPreferences.getString(activity, "TOTAL_GEMS", "0");
        // The stored balance is a string; parseInt throws if it holds anything but an integer.
        totalGems = Integer.parseInt(gems);

        paymentManager = new BillingManager(activity);
        // The listener is set before any purchase flow starts, so success and error results reach
        // paymentCallback.
        paymentManager.setListener(paymentCallback);
        sessionManager = CacheDatabase.getInstance(activity);

        gemsStore = new GemsHelper(activity);
        gemsStore.setGemsCallback(gemsListener);
        loadGemsList();
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Uses the gem list cached under gems_list when there is one. An empty cache starts a fetch
     * and shows a progress dialog, which gemsListener later dismisses. If the fetch throws, the
     * exception is logged and the progress dialog is still shown.
     */
    private void loadGemsList() {
        List<GemsModel> gemsModelList = sessionManager.getArray("gems_list", GemsModel[].class);
        if (gemsModelList.isEmpty()) {
            try {
                gemsStore.fetchGems();
            } catch (Exception ex) {
                Crashlytics.logException(ex);
                ex.printStackTrace();
            }
            DialogUtils.showProgress(activity);
        } else {
            gemsList = sessionManager.getArray("gems_list", GemsModel[].class);
        }
    }


    /**
     * Creates one dot per pager page and marks the first dot, jumps to the page given by plan_pos,
     * keeps the dots in step with page changes, and starts the timer that auto-advances the pages.
     */
    private void setupViewPager() {
        pagerAdapter = new DailyPickPlanViewPagerAdapter(getContext());
        viewPagerPlan.setAdapter(pagerAdapter);
        pageCount = pagerAdapter.getCount();
        dotViews = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            dotViews[i] = new ImageView(activity);
            dotViews[i].setImageDrawable(getResources().getDrawable(R.drawable.tutorial_dot_non_selected));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Margins are raw pixels, 10 on each side of every dot.
            params.setMargins(10, 0, 10, 0);
            viewPagerDots.addView(dotViews[i], params);
        }

        dotViews[0].setImageDrawable(getResources().getDrawable(R.drawable.tutorial_dot_selected));

        int currentViewPagerItem = getArguments().getInt("plan_pos", 0);
        // plan_pos is set only by the Daily Picks newInstance; without it the pager starts on page
        // 0.
        viewPagerPlan.setCurrentItem(currentViewPagerItem);
        viewPagerPlan.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Page changes can arrive after the fragment is detached, when getResources
                    // would throw, so the dots update only while the fragment is attached.
                    if (getActivity() != null && isAdded()) {
                        for (int i = 0; i < pageCount; i++) {
                            dotViews[i].setImageDrawable(getResources().getDrawable(R.drawable.tutorial_dot_non_selected));
                        }
                        dotViews[position].setImageDrawable(getResources().getDrawable(R.drawable.tutorial_dot_selected));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        final Handler handler = new Handler();
        // Runs on the main thread through handler. With six pages, currentPage goes 0 to 5; at 6
        // it is reset to 0, so the pager loops back to the first page.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == pagerAdapter.getCount()) {
                    currentPage = 0;
                }
                viewPagerPlan.setCurrentItem(currentPage++, true);
            }
        };


        // Timer runs its task on a background thread that must not touch views, so each tick only
        // posts Update to the main-thread handler. onDestroyView cancels the timer.
        slideTimer = new Timer(); // This will create a new Thread
        slideTimer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

    }

    /**
     * Serves six fixed benefit pages built from three parallel arrays. The arrays must stay the
     * same length, because getCount uses only planIcons.
     */
    class DailyPickPlanViewPagerAdapter extends PagerAdapter {
        private Context context;
        /**
         * These fields are rebound to each newly inflated page. After instantiateItem they point
         * at the last page built, so they are only used within that call.
         */
        @BindView(R.id.txt_plan_description)
        TextView txtPlanDescription;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        private int[] planIcons = {R.drawable.ic_star_round, R.drawable.ic_amplify,
                R.drawable.ic_setting_round,
                R.drawable.ic_hi_unlimited,
                R.drawable.ic_swipe_unlimited,
                R.drawable.ic_video_offer
        };
        private String[] planTitles = {"10 Hi5 per day", "Amplify your profile",
                "Refine your Daily Picks",
                "Unlimited Hi",
                "4X Daily Picks",
                "Request Video"
        };
        private String[] planDescriptions = {"5 times more chances to get talk buddies", "Your profile shown to more users resulting into more talk buddies",
                "Choose Gender, Country & Level of talker you wish to add as buddies",
                "You can do unlimited Hi on your Daily Picks",
                "Get 4 times the daily picks",
                "You can request to turn on video during call with your talk buddy"
        };
        @BindView(R.id.txt_title)
        TextView txtTitle;

        public DailyPickPlanViewPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast means the root view of every page must be a LinearLayout.
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getCount() {
            return planIcons.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.view_daily_pick_plan_offer, container, false);
            ButterKnife.bind(this, view);
            // Glide loads this page's drawable resource into its icon, with the load tied to the
            // host activity.
            Glide.with(getActivity()).load(planIcons[position]).into(ivImage);
            txtTitle.setText(planTitles[position]);
            txtPlanDescription.setText(planDescriptions[position]);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the page view itself, so an identity check
            // matches a page to its view.
            return view == ((LinearLayout) object);
        }
    }

    /**
     * Sends the selected plan to the server after a network check, through the video or the Daily
     * Picks endpoint as isVideoRequest decides. The plan is wrapped as a DpSummary inside
     * RequestMain, and a progress dialog covers the call. Each callback's onFinish closes both the
     * progress dialog and this dialog.
     */
    public void subscribeToSelectedPlan() {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);

            return;
        }

        if (plans != null) {
            // selectedPlan must be a valid index into plans; addPlanCards and card clicks set it.
            final SubscriptionPlansItem subscribedPlan = plans.get(selectedPlan);

            RequestMain requestObject = new RequestMain();
            DpSummary dpSummary = new DpSummary();
            dpSummary.setSelectedPlan(subscribedPlan);

            requestObject.setData(dpSummary);
            DialogUtils.showProgressWithMessage(activity, "Subscribing plan...");

            Call call;
            ApiCallback callback;

            if (isVideoRequest) {
                call = ApiClient.createApi().subscribeToAVideoPlan(requestObject);
                callback = new ApiCallback<ResponseMain<SummaryMakeFriends>>(activity) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Response<ResponseMain<SummaryMakeFriends>> response) {
                        AppUtils.showToastSdk(getActivity(), "Plan Subscribed");
                        // When MainActivity is the host, success restarts it in a fresh task.
                        // Other hosts stay open, refresh the make-friends summary and are told
                        // through subscribeListener.
                        if (activity instanceof MainActivity) {
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            TalkApi.getInstance().fetchMakeFriendsSummary(responseMain -> {
                                onSummaryLoaded(responseMain);
                            });
                            if (subscribeListener != null) {
                                subscribeListener.onSubscribeSuccess();
                            }
                        }
                    }

                    private void onSummaryLoaded(ResponseMakeFriendsSummary response) {

                    }

                    @Override
                    public void onFailure(int statusCode, FailureMessage failureMessage) {

                    }

                    @Override
                    public void onFinish() {
                        DialogUtils.dismissProgress();
                        dismiss();
                    }

                };
            } else {

                call = ApiClient.createApi().subscribeToAPlan(requestObject);
                callback = new ApiCallback<ResponseMain<DpSummary>>(activity) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Response<ResponseMain<DpSummary>> response) {
                        AppUtils.showToastSdk(getActivity(), "Plan Subscribed");
                        // Daily Picks success always restarts MainActivity with NEW_TASK and
                        // CLEAR_TASK, which drops the current activity stack.
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(int statusCode, FailureMessage failureMessage) {

                    }

                    @Override
                    public void onFinish() {
                        DialogUtils.dismissProgress();
                        dismiss();
                    }

                };
            }
            call.enqueue(callback);
        } else {
            AppUtils.showToastSdk(activity, "Select the plan again!");
        }


    }

    /**
     * Restyles every card. The card at selectedPosition gets the selected background, white
     * duration and credit text and yellow-orange offer text, and grows to 110% over 200 ms. All
     * other cards get the plain style and scale back to 100%.
     */
    public void highlightPlan(int selectedPosition) {
        if (planViews != null && !planViews.isEmpty()) {
            for (int i = 0; i < planViews.size(); i++) {
                View planView = planViews.get(i);
                // This local lookup finds the layout inside the card and shadows the field of the
                // same name.
                LinearLayout llPlanLayout = planView.findViewById(R.id.ll_plan_layout);
                TextView txtPopular = planView.findViewById(R.id.txt_popular);
                TextView txtPlanMonth = planView.findViewById(R.id.txt_plan_month);
                TextView tempCredit = planView.findViewById(R.id.txt_credit);
                TextView txtOffer = planView.findViewById(R.id.txt_off);

                if (selectedPosition == i) {
                    llPlanLayout.setBackgroundResource(R.drawable.shape_selected_rounded_plan);
                    txtPlanMonth.setTextColor(getActivity().getResources().getColor(R.color.white));
                    tempCredit.setTextColor(getActivity().getResources().getColor(R.color.white));
                    txtOffer.setTextColor(getActivity().getResources().getColor(R.color.yellowOrange));

                    llPlanLayout.animate()
                            .scaleX(1.1f)
                            .scaleY(1.1f)
                            .setDuration(200)
                            .start();

                } else {
                    llPlanLayout.setBackgroundResource(R.drawable.drawable_shape_plan_card);
                    txtPlanMonth.setTextColor(getActivity().getResources().getColor(R.color.black));
                    tempCredit.setTextColor(getActivity().getResources().getColor(R.color.colorDarkPrimary));
                    txtOffer.setTextColor(getActivity().getResources().getColor(R.color.colorDarkPrimary));

                    llPlanLayout.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(200)
                            .start();
                }
            }
        }
    }

    /**
     * Inflates one card per plan into llPlanLayout, showing its duration, promo price and
     * discount, and records each card in planViews. Nothing is added for a null or empty list.
     */
    public void addPlanCards(List<SubscriptionPlansItem> inputPlans) {
        if (inputPlans != null && !inputPlans.isEmpty()) {
            for (int i = 0; i < inputPlans.size(); i++) {
                SubscriptionPlansItem plan = inputPlans.get(i);
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View planView = inflater.inflate(R.layout.item_daily_pic_plans, null);

                planView.setId(i);
                TextView txtPopular = planView.findViewById(R.id.txt_popular);
                TextView txtPlanMonth = planView.findViewById(R.id.txt_plan_month);
                TextView txtCredits = planView.findViewById(R.id.txt_credit);
                TextView txtOff = planView.findViewById(R.id.txt_off);

                // A duration such as "3 Months" splits on whitespace into "3" and "Months", which
                // are shown on two lines. A single-word duration leaves the text the layout
                // already has.
                String splitedTime[] = plan.getDuration().split("\\s");
                if (splitedTime.length >= 2) {
                    txtPlanMonth.setText(plan.getDuration().split("\\s")[0] + "\n" + plan.getDuration().split("\\s")[1]);

                }
                txtCredits.setText(plan.getPromoCredits() + "");
                // The discount is measured against the discounted credits. With 500 discounted and
                // 400 promo, the difference 100 gives 100*100/500 = 20, shown as "20% off".
                // Integer division drops any fraction, and the label is hidden when promo is not
                // lower.
                int tempDiff = (plan.getDiscountedCredits() - (plan.getPromoCredits()));
                if (tempDiff > 0) {
                    txtOff.setVisibility(View.VISIBLE);
                    int percentage = (tempDiff * 100) / plan.getDiscountedCredits();
                    txtOff.setText(percentage + "% off");
                } else {
                    txtOff.setVisibility(View.GONE);
                }

                final int itemposition = i;
                planView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click stores both the price that onContinueClicked checks and the plan
                        // index that subscribeToSelectedPlan sends.
                        requiredCredits = plan.getPromoCredits();
                        selectedPlan = itemposition;
                        highlightPlan(selectedPlan);
                    }
                });

                planViews.add(planView);
                llPlanLayout.addView(planView);
            }
            // Index 1 is preselected, so a list passed here must hold at least two plans.
            requiredCredits = inputPlans.get(1).getPromoCredits();
            selectedPlan = 1;
            highlightPlan(selectedPlan);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Forwards activity results to the billing helper so the purchase flow can complete;
            // any exception is logged, not rethrown.
            if (paymentManager != null && paymentManager.helper != null) {
                paymentManager.helper.handleActivityResult(requestCode, resultCode, data);
            }

        } catch (Exception ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The window size and transparent background are applied again once the dialog has started
        // and its window exists.
        dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //Set a transparent color as background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static listener when this dialog is destroyed.
        subscribeListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any progress dialog still open from a gem fetch or a subscribe call.
        DialogUtils.dismissProgress();
        if (slideTimer != null) {
            slideTimer.cancel();
            slideTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus matches events by parameter type, so any String posted to the default bus starts a
     * subscribe attempt on the main thread while the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentSucccessEvent(String event) {
        subscribeToSelectedPlan();
    }

    /**
     * Lets the caller of the video newInstance learn of a successful subscription when the host is
     * not MainActivity.
     */
    public interface SubscribeListener {

        void onSubscribeSuccess();
    }
}
