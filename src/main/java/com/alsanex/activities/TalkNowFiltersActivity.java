/*
 * Lets the user buy a filter subscription or, once one is active, edit gender, level and region
 * preferences for it. onCreate reads the stored gem balance and calls loadSummary. Its result
 * reaches handleSummary, which picks one of two layouts: with an active subscription the
 * preference selectors and expiry are shown, otherwise the plan list is shown with its first plan
 * selected. The continue card either opens credit purchase or calls savePreferences, which sends
 * the chosen plan and, in the active layout, the chosen filters. The fields regions, summary,
 * selectedPlan, planCredits and totalGems are filled by the load path and read by the click and
 * save paths.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.ChoosePlanFilterAdapter;
import com.alsanex.dailypicks.enums.LevelFilter;
import com.alsanex.events.AnalyticsEvent;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.makefriends.Plan;
import com.alsanex.gson_models.makefriends.Region;
import com.alsanex.gson_models.makefriends.ResponseMakeFriendsSummary;
import com.alsanex.gson_models.makefriends.SelectedPlans;
import com.alsanex.gson_models.makefriends.SummaryMakeFriends;
import com.alsanex.gson_models.makefriends.TNCurrentPreferences;
import com.alsanex.helpers.api.TalkApi;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class TalkNowFiltersActivity extends BaseActivity {

    @BindView(R.id.ll_activation)
    LinearLayout llActivation;
    @BindView(R.id.txt_know_more)
    TextView txtKnowMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_gender_selection)
    TextView textGenderSelection;
    @BindView(R.id.text_level_selection)
    TextView textLevelSelection;
    @BindView(R.id.text_region_selection)
    TextView textRegionSelection;
    @BindView(R.id.ll_set_preferences)
    LinearLayout llSetPreferences;
    @BindView(R.id.ll_choose_plan)
    LinearLayout llChoosePlan;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txtContinueCall)
    TextView txtContinueCall;
    @BindView(R.id.card_continue)
    CardView cardContinue;
    @BindView(R.id.ll_action_button)
    LinearLayout llActionButton;
    @BindView(R.id.rv_choose_plan)
    RecyclerView rvChoosePlan;
    @BindView(R.id.txt_selected_plan)
    TextView txtSelectedPlan;
    @BindView(R.id.txt_credit_selected_plan)
    TextView txtCreditSelectedPlan;
    @BindView(R.id.txt_credit_yours)
    TextView txtCreditYours;
    @BindView(R.id.txt_credit_need_to_buy)
    TextView txtCreditNeedToBuy;
    @BindView(R.id.ll_need_to_buy)
    LinearLayout llNeedToBuy;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.txt_selected_countries)
    TextView txtSelectedCountries;
    @BindView(R.id.txt_plan_duration)
    TextView txtPlanDuration;
    @BindView(R.id.txt_expires_on)
    TextView txtExpiresOn;

    /**
     * Holds this same instance; it is the Context for dialogs, API callbacks and intents.
     */
    private Activity activity;
    /**
     * Gem balance read once in onCreate; selectPlan and continueToPurchase compare plan cost
     * against it.
     */
    private int totalGems;
    /**
     * Built by showRegionMenu after a summary arrives and null until then, so a region tap before
     * loading does nothing.
     */
    private PopupMenu regionPopup;
    /**
     * Region list from the last summary, used to build the region menu and to map a chosen region
     * name back to its id when saving.
     */
    private List<Region> regions;
    /**
     * Last summary from the server; savePreferences returns early while it or its subscription
     * plans are null.
     */
    private SummaryMakeFriends summary;
    /**
     * Plan sent with the save request: the subscribed plan when one is active, otherwise the plan
     * picked in the list.
     */
    private Plan selectedPlan;
    /**
     * Cost of the selected plan: promo credits for promo plans, discounted credits otherwise.
     */
    private int planCredits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_now_filters);
        // Binding has to come before setSupportActionBar and any other use of a view field, since
        // those fields are null until then.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Registration lets onPaymentSucccessEvent receive events; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        activity = this;
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
        // A missing key yields 0; parseInt throws NumberFormatException if the stored text is not
        // a plain integer.
        totalGems = Integer.parseInt(AppPreferences.getString(activity, "TOTAL_GEMS", "0"));
        txtCreditYours.setText(totalGems + "");
        // Starts the network load whose result decides which layout is shown.
        loadSummary();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.txt_know_more, R.id.text_gender_selection, R.id.text_level_selection, R.id.text_region_selection, R.id.txt_cancel, R.id.card_continue})
    public void onViewClicked(View view) {
        // Every bound click arrives here and is told apart by view id.
        switch (view.getId()) {
            case R.id.txt_know_more:
                startActivity(new Intent(TalkNowFiltersActivity.this, TalkBuddiesIntroActivity.class).putExtra("INTRO_TYPE", 6).putExtra("IS_KNOW_MORE", true));
                break;
            case R.id.text_gender_selection:
                showGenderMenu();
                AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.Filters_selection.toString(), null);
                break;
            case R.id.text_level_selection:
                AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.Filters_selection.toString(), null);
                showLevelMenu();
                break;
            case R.id.text_region_selection:
                AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.Filters_selection.toString(), null);
                // The popup exists only after a summary with a region list has been applied.
                if (regionPopup != null) regionPopup.show();
                break;
            case R.id.txt_cancel:
                AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.Filters_Cancel.toString(), null);
                finish();
                break;
            case R.id.card_continue:
                // selectPlan shows the need-to-buy row only when the plan costs more than the
                // user's gems, so its visibility picks between the purchase path and a direct
                // save.
                if (llNeedToBuy.getVisibility() == View.VISIBLE) {
                    AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.Filters_continue.toString(), null);
                    continueToPurchase();
                } else {
                    AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.Filters_selection_save.toString(), null);
                    AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.Filters_Save.toString(), null);
                    savePreferences();
                }
                break;
        }
    }

    private void showGenderMenu() {
        PopupMenu popup;
        // The PopupMenu constructor that takes a gravity needs API 19 (KitKat); older versions
        // fall back to default anchoring.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
            popup = new PopupMenu(getApplicationContext(), textGenderSelection, Gravity.RIGHT);
        else popup = new PopupMenu(getApplicationContext(), textGenderSelection);
        Menu menu = popup.getMenu();
        menu.add(AppConstants.GenderPreference.ANY.getGenderFilter());
        menu.add(AppConstants.GenderPreference.SAME.getGenderFilter());
        menu.add(AppConstants.GenderPreference.OPPOSITE.getGenderFilter());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Only the label changes here; savePreferences later maps this text back to a
                // gender id.
                textGenderSelection.setText(item.getTitle().toString());
                return false;
            }
        });
        popup.show();
    }

    private void showLevelMenu() {
        PopupMenu popup;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
            popup = new PopupMenu(getApplicationContext(), textLevelSelection, Gravity.RIGHT);
        else popup = new PopupMenu(getApplicationContext(), textLevelSelection);
        Menu menu = popup.getMenu();
        // savePreferences converts the shown text back through LevelFilter.fromValue, so the
        // stored choice is just this label.
        menu.add("Any");
        menu.add("3 & Above");

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                textLevelSelection.setText(item.getTitle().toString());
                return false;
            }
        });
        popup.show();
    }

    // Builds the region popup; it is shown when the region selector is clicked.
    private void showRegionMenu() {
        // Without a region list the popup stays unbuilt and region taps are ignored.
        if (regions == null) return;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
            regionPopup = new PopupMenu(getApplicationContext(), textRegionSelection, Gravity.RIGHT);
        else regionPopup = new PopupMenu(getApplicationContext(), textRegionSelection);
        Menu menu = regionPopup.getMenu();
        // The Any entry comes first; updateCountries and savePreferences both treat that label, in
        // any case, as no region filter.
        menu.add("Any");
        for (Region region : regions) {
            menu.add(region.getName());
        }

        regionPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                textRegionSelection.setText(item.getTitle().toString());
                // Refreshes the country line for the new choice, using the list captured when the
                // menu was built.
                updateCountries(regions, item.getTitle().toString());
                return false;
            }
        });
    }

    private void loadSummary() {
        // When offline this shows an error dialog and leaves the layout as inflated; nothing is
        // retried.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        DialogUtils.showProgressWithMessage(activity, "Fetching data...");
        ApiClient.createApi().getMakeFriendsSummary().enqueue(new ApiCallback<ResponseMain<ResponseMakeFriendsSummary>>(activity) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // The progress dialog is dismissed here on both success and failure.
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<ResponseMakeFriendsSummary>> response) {
                Log.d("TalkNowFiltersActivity", "onSuccess: ");
                handleSummary(response);
            }

            @Override
            public void onFailure(int errorCode, FailureMessage failure) {

            }
        });
    }

    private void handleSummary(Response<ResponseMain<ResponseMakeFriendsSummary>> response) {
        // All three levels must be non-null; otherwise the response is ignored and the layout
        // stays as it was.
        if (response.body().getData() != null && response.body().getData().getSummaryMakeFriends() != null && response.body().getData().getSummaryMakeFriends().getSubscriptionPlans() != null) {
            summary = response.body().getData().getSummaryMakeFriends();
            // Preferences are applied in both branches, which also fills regions and builds the
            // region menu.
            applyPreferences(summary);
            // Posts an empty sticky summary event; being sticky, it also reaches subscribers that
            // register later.
            EventBus.getDefault().postSticky(new ResponseMakeFriendsSummary());
            // A non-zero tnFilters value in subscriptions marks an active filter subscription and
            // is formatted as its expiry.
            if (summary.getSubscriptions() != null && summary.getSubscriptions().getTnFilters() != 0) {
                String expiresOn = AppUtils.formatDateTimeLocal(summary.getSubscriptions().getTnFilters());
                // The subscribed plan becomes selectedPlan so a later save sends it again.
                selectedPlan = summary.getSubscribedPlans().getTnFilters();
                if (selectedPlan != null) {
                    txtPlanDuration.setText(selectedPlan.getDuration());
                    txtExpiresOn.setText(expiresOn);
                }
                AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.Filters_activated_Loading.toString(), null);
                llActivation.setVisibility(View.VISIBLE);
                llSetPreferences.setVisibility(View.VISIBLE);
                llChoosePlan.setVisibility(View.GONE);
            } else {
                llActivation.setVisibility(View.GONE);
                llSetPreferences.setVisibility(View.GONE);
                llChoosePlan.setVisibility(View.VISIBLE);
                // No active subscription, so the plans to buy are listed.
                showPlans(response.body().getData().getSummaryMakeFriends().getSubscriptionPlans().getTnFilters());
            }
        }
    }

    private void applyPreferences(SummaryMakeFriends summary) {
        TNCurrentPreferences tnCurrentPreferences = summary.getTNCurrentPreferences();
        // An empty preferences object takes the place of a missing one so the getters below need
        // no null check on it.
        if (tnCurrentPreferences == null) {
            tnCurrentPreferences = new TNCurrentPreferences();
        }
        // A null gender shows the Any label; otherwise the stored value is resolved against the
        // user's own gender, which the Same and Opposite options depend on.
        textGenderSelection.setText(tnCurrentPreferences.getGender() != null ? AppConstants.GenderPreference.resolveGenderText(tnCurrentPreferences.getGender(), summary.getGender()) : AppConstants.GenderPreference.ANY.getGenderText());
        textLevelSelection.setText(tnCurrentPreferences.getLevel() != null ? LevelFilter.fromStatus(tnCurrentPreferences.getLevel()).getValue() : LevelFilter.ANY.getValue());
        // Region handling also stores the region list and rebuilds the popup.
        applyRegion(tnCurrentPreferences.getRegion(), summary.getRegionList());
    }

    private void applyRegion(Integer regionId, List<Region> regionList) {
        // Stored before the lookup so the menu and savePreferences have the list even when no
        // region is preselected.
        regions = regionList;
        Region region = AppUtils.findRegionById(regionList, regionId);
        if (region != null) {
            textRegionSelection.setText(region.getName());
            updateCountries(regionList, region.getName());
        } else {
            // A null or unknown region id falls back to Any and hides the country line.
            textRegionSelection.setText("Any");
            txtSelectedCountries.setVisibility(View.GONE);
        }
        // Rebuilt on every applied summary so the menu lists the current regions.
        showRegionMenu();
    }

    private void showPlans(ArrayList<Plan> plans) {
        // With no plans the list and the selection are left untouched.
        if (plans == null || plans.isEmpty()) return;
        AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.Filters_Details_Loading.toString(), null);

        // Sorts the server list in place, ascending by discounted credits; promo credits play no
        // part, so plans.get(0) has the fewest discounted credits. For example, 300, 100, 200
        // becomes 100, 200, 300.
        Collections.sort(plans, (o1, o2) -> compareByCredits(o1, o2));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvChoosePlan.setLayoutManager(manager);
        ChoosePlanFilterAdapter adapter = new ChoosePlanFilterAdapter(activity, plans);
        rvChoosePlan.setAdapter(adapter);
        // Preselects the first plan so the cost rows and the button label are filled before any
        // tap.
        selectPlan(plans.get(0));
    }

    /**
     * Called by showPlans with the first plan; being public, it can also be called from outside
     * this class.
     */
    public void selectPlan(Plan plan) {
        this.selectedPlan = plan;
        // Scrolls to the continue card so the updated cost rows and button come into view.
        nestedScrollView.smoothScrollTo(0, cardContinue.getTop());
        String string = "<font color=#000000>Selected Plan </font> <font color=#2ea5fe>(" + selectedPlan.getDuration() + ")</font>";
        txtSelectedPlan.setText(Html.fromHtml(string));
        if (plan.isPromo()) {
            planCredits = plan.getPromoCredits();
            txtCreditSelectedPlan.setText(plan.getPromoCredits() + "");
        } else {
            planCredits = plan.getDiscountedCredits();
            txtCreditSelectedPlan.setText(plan.getDiscountedCredits() + "");
        }
        // A 150-credit plan with 100 gems shows Continue and a need-to-buy of 50; with 200 gems it
        // shows Save and hides the row. Equal cost and balance counts as affordable.
        if (planCredits > totalGems) {
            txtContinueCall.setText("Continue");
            llNeedToBuy.setVisibility(View.VISIBLE);
            txtCreditNeedToBuy.setText((planCredits - totalGems) + "");
        } else {
            txtContinueCall.setText("Save");
            llNeedToBuy.setVisibility(View.GONE);
        }
    }

    private static int compareByCredits(Plan o1, Plan o2) {
        // Boxing and compareTo give ascending order without the overflow a subtraction could
        // cause.
        return Integer.valueOf(o1.getDiscountedCredits()).compareTo(Integer.valueOf(o2.getDiscountedCredits()));
    }

    private void updateCountries(List<Region> regions, String value) {
        // Any, in any case, hides the country line; a name not found in the list leaves the line
        // as it was.
        if (value.equalsIgnoreCase("Any")) {
            txtSelectedCountries.setVisibility(View.GONE);
        } else {
            Region region = AppUtils.findRegionByName(regions, value);
            if (region != null) {
                showCountries(region.getCountries());
            }
        }
    }

    private void showCountries(List<String> tempCountries) {
        if (tempCountries == null) return;
        // Shows at most 20 countries; subList is a view onto the caller's list.
        List<String> countries = tempCountries.subList(0, Math.min(20, tempCountries.size()));
        String country = "";
        for (int i = 0; i < countries.size(); i++) {
            // An empty accumulator means this is the first name, which needs no leading comma.
            if (TextUtils.isEmpty(country)) {
                country = tempCountries.get(i);
            } else {
                country = country + ", " + countries.get(i);
            }
        }

        // 25 countries give the first 20 joined by commas plus " + 5 more countries"; with 20 or
        // fewer no suffix is added.
        int countriesRemaining = Math.max(0, tempCountries.size() - countries.size());
        if (countriesRemaining > 0) {
            country = country + " + " + countriesRemaining + " more countries";
        }
        txtSelectedCountries.setText(country);
        // An empty list still makes the line visible, with empty text.
        txtSelectedCountries.setVisibility(View.VISIBLE);
    }

    private void continueToPurchase() {
        // A shortfall opens the purchase screen with the missing amount; otherwise it saves
        // directly.
        if (totalGems < planCredits) {
            Intent intent = new Intent(activity, PurchaseCreditActivity.class);
            intent.putExtra("FILTER_BUY_CREDITS", true);
            // For example, a 150-credit plan with a balance of 100 requests 50 credits.
            intent.putExtra("CREDITS", (planCredits - totalGems));
            startActivity(intent);
        } else {
            savePreferences();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentSucccessEvent(String dummy) {
        savePreferences();
    }

    private void savePreferences() {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        // Nothing can be saved until a summary with plans has loaded.
        if (summary == null || summary.getSubscriptionPlans() == null) return;
        DialogUtils.showProgressWithMessage(activity, "Updating preferences...");
        SelectedPlans selectedPlans = new SelectedPlans();
        TNCurrentPreferences tnCurrentPreferences = new TNCurrentPreferences();
        // The plan is always sent, even when only filters are being edited.
        selectedPlans.setTnFilters(selectedPlan);
        // Filters are read from the selectors only in the active-subscription layout; in the
        // plan-purchase layout only the plan is sent.
        if (llSetPreferences.getVisibility() == View.VISIBLE) {
            // Choices of Any are left unset, so an Any filter goes out as absent.
            if (AppConstants.GenderPreference.resolvePreference(textGenderSelection.getText().toString(), summary.getGender()) != AppConstants.GenderPreference.ANY) {
                tnCurrentPreferences.setGender(AppConstants.GenderPreference.resolvePreference(textGenderSelection.getText().toString(), summary.getGender()).getId());
            }
            if (LevelFilter.fromValue(textLevelSelection.getText().toString()) != LevelFilter.ANY) {
                tnCurrentPreferences.setLevel(LevelFilter.fromValue(textLevelSelection.getText().toString()).getStatus());
            }
            if (!textRegionSelection.getText().toString().equalsIgnoreCase("Any")) {
                // Maps the shown name back to its id through the stored region list; an unmatched
                // name sends no region.
                Region region = AppUtils.findRegionByName(regions, textRegionSelection.getText().toString());
                if (region != null) {
                    tnCurrentPreferences.setRegion(region.getId());
                }
            }
        }

        tnCurrentPreferences.setSelectedPlans(selectedPlans);
        RequestMain requestMain = new RequestMain();
        requestMain.setData(tnCurrentPreferences);
        ApiClient.createApi().updateMakeFriendsPreferences(requestMain).enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
                Log.d("TalkNowFiltersActivity", "onSuccess: ");
                // In the plan-purchase layout it reloads the summary, so the layout is chosen
                // again from the new subscription state, and refreshes the credit balance;
                // otherwise it posts the sticky summary event and closes.
                if (llChoosePlan.getVisibility() == View.VISIBLE) {
                    loadSummary();
                    TalkApi.getInstance().syncCreditBalance();
                } else {
                    EventBus.getDefault().postSticky(new ResponseMakeFriendsSummary());
                    finish();
                }
            }

            @Override
            public void onFailure(int errorCode, FailureMessage failure) {

            }
        });
    }
}
