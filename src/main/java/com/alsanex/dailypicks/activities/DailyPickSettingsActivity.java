/*
 * Lets a user view and edit daily-pick filters (gender, level, countries) and save them through
 * PickSettingsViewModel, which the layout binds to. onCreate seeds the view model from the
 * session's DpSummary and then wires the clicks. Each filter row opens a popup only when the
 * summary has a subscribed plan; otherwise the plan dialog opens instead. Choosing a specific
 * country goes out to CountryCodeSelectionActivity, and onActivityResult writes the returned list
 * back. When the view model's saved flag turns true, a blocking progress dialog shows for five
 * seconds before MainActivity replaces the screen, and onDestroy cancels that pending switch.
 */
package com.alsanex.dailypicks.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alsanex.R;
import com.alsanex.activities.BaseActivity;
import com.alsanex.activities.CountryCodeSelectionActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.databinding.ActivityDailyPickSettingsBinding;
import com.alsanex.dailypicks.enums.Gender;
import com.alsanex.dailypicks.enums.PickTrigger;
import com.alsanex.dailypicks.viewmodel.PickSettingsViewModel;
import com.alsanex.dailypicks.fragment.DailyPicksPlanDialogFragment;
import com.alsanex.dailypicks.model.CurrentPreferences;
import com.alsanex.dailypicks.model.DpSummary;
import com.alsanex.gson_models.location.Country;
import com.alsanex.helpers.SessionData;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppUtils;

import java.io.Serializable;
import java.util.List;

public class DailyPickSettingsActivity extends BaseActivity {

    private ActivityDailyPickSettingsBinding binding;
    private PickSettingsViewModel viewModel;
    /**
     * Session snapshot read once in onCreate. When it is null, no filter menu opens and the plan
     * dialog shows nothing.
     */
    private DpSummary summary;
    /**
     * Last plan dialog shown, kept so onActivityResult can forward results to it; null until
     * showPlanDialog runs with a non-null summary.
     */
    DailyPicksPlanDialogFragment planDialog;
    /**
     * Request code for the country picker; onActivityResult matches the same value, 100, written
     * as a literal.
     */
    private final int requestCode=100;
    /**
     * Main-thread handler that owns the delayed jump home, so onDestroy can drop it with
     * removeCallbacksAndMessages.
     */
    private final Handler goHomeHandler = new Handler(Looper.getMainLooper());
    /**
     * Progress dialog shown while waiting to go home, held so onDestroy can dismiss it.
     */
    private ProgressDialog goHomeProgress;

    @Override
    protected void onDestroy() {
        // Cancel the pending five-second runnable first, or it would still start MainActivity and
        // call finish after this activity is destroyed.
        goHomeHandler.removeCallbacksAndMessages(null);
        if (goHomeProgress != null && goHomeProgress.isShowing()) {
            goHomeProgress.dismiss();
        }
        goHomeProgress = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_daily_pick_settings);
        viewModel = ViewModelProviders.of(this).get(PickSettingsViewModel.class);
        binding.setViewModel(viewModel);

        // Preferences are copied only when both the summary and its current preferences exist;
        // otherwise the view model keeps its own defaults.
        summary = SessionData.getInstance().getDailyPicksSummary();
        if (summary != null) {
            CurrentPreferences currentPreferences = summary.getCurrentPreferences();
            if (currentPreferences != null) {
                // The stored gender status is mapped through Gender.fromStatus to the same display
                // string the gender menu offers.
                viewModel.gender.set(Gender.fromStatus(currentPreferences.getGender()).getValue());
                viewModel.level.set(currentPreferences.getLevel());
                viewModel.countries.setValue(currentPreferences.getCountries());

                // With a subscribed plan this reads "Active till", a line break and the short-form
                // end date; without one it reads "Know More".
                viewModel.moreInfo.set(summary.getSubscribedPlan() != null ?
                        "Active till \n" + AppUtils.formatDateShort(summary.getSubscribedPlan().getValidTo()):"Know More");
            }
        }
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.backTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryMenu();
            }
        });

        binding.genderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenderMenu();
            }
        });

        binding.levelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLevelMenu();
            }
        });

        // Tapping the label behaves exactly like tapping the country row.
        binding.countryLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.countryLayout.performClick();
            }
        });

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.savePreferences();
            }
        });

        // Opens the plan dialog only for a summary without a subscribed plan; subscribers get no
        // action here.
        binding.planButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (summary != null && summary.getSubscribedPlan() == null) {
                    showPlanDialog(summary);
                }
            }
        });

        // Observed with this activity as lifecycle owner, so the callback runs only while the
        // screen is active. A true value starts the delayed return home, and false is ignored.
        viewModel.saved.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean saved) {
                if (saved) {
                    showProgressAndGoHome();
                }
            }
        });

    }

    /**
     * Gated on a subscribed plan; anyone else is sent to showPlanDialog, which shows nothing when
     * summary is null.
     */
    private void showGenderMenu() {
        if (summary != null && summary.getSubscribedPlan() != null) {

            // The gender and level menus both anchor to filterAnchor rather than to the tapped
            // row.
            PopupMenu popup = new PopupMenu(getApplicationContext(), binding.filterAnchor);
            Menu menu = popup.getMenu();
            menu.add(Gender.ANY.getValue());
            menu.add(Gender.MALE.getValue());
            menu.add(Gender.FEMALE.getValue());

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    // The chosen menu title is stored as-is, so the view model holds the Gender
                    // display string.
                    viewModel.gender.set(item.getTitle().toString());

                    return false;
                }
            });
            popup.show();
        } else {
            showPlanDialog(summary);
        }

    }

    /**
     * Same subscriber gate as the gender menu; the two fixed labels are written verbatim into
     * viewModel.level.
     */
    private void showLevelMenu() {
        if (summary != null && summary.getSubscribedPlan() != null) {
            PopupMenu popup = new PopupMenu(getApplicationContext(), binding.filterAnchor);
            Menu menu = popup.getMenu();
            menu.add("Any");
            menu.add("3 & Above");

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    viewModel.level.set(item.getTitle().toString());

                    return false;
                }
            });
            popup.show();
        } else {
            showPlanDialog(summary);
        }

    }

    /**
     * "All" clears the country filter and "Select Country" opens the picker; non-subscribers get
     * the plan dialog instead.
     */
    private void showCountryMenu() {
        if (summary != null && summary.getSubscribedPlan() != null) {
            PopupMenu popup = new PopupMenu(getApplicationContext(), binding.countryAnchor);
            Menu menu = popup.getMenu();
            menu.add("All");
            menu.add("Select Country");

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    if (item.getTitle().toString().equals("All")) {
                        // A null list stands for no country restriction, and the displayed names
                        // are cleared to match.
                        viewModel.countries.setValue(null);
                        viewModel.countryNames.set("");
                    } else {
                        // The current list goes out under the same extra key that onActivityResult
                        // later reads the picked list from.
                        startActivityForResult(new Intent(DailyPickSettingsActivity.this, CountryCodeSelectionActivity.class)
                                .putExtra("IS_FROM_USER_SUGGESTION_SETTING", true)
                                .putExtra("extra_country_result_data",
                                        (Serializable) viewModel.countries.getValue()),requestCode);
                    }

                    return false;
                }
            });
            popup.show();
        } else {
            showPlanDialog(summary);
        }

    }

    /**
     * Shows a non-cancelable progress dialog, then after 5000 ms dismisses it and restarts
     * MainActivity on the explore screen.
     */
    private void showProgressAndGoHome() {
        final ProgressDialog progress = android.app.ProgressDialog
                .show(this, "", "Please wait...");
        progress.setCancelable(false);
        goHomeProgress = progress;
        // Posting on goHomeHandler, not a fresh Handler, is what lets onDestroy cancel this
        // runnable.
        Handler handler = goHomeHandler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The dialog may already be gone, and any failure while dismissing it is
                    // swallowed so navigation still happens.
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                } catch (Exception ex) {

                }
                // NEW_TASK with CLEAR_TASK empties the existing task, so MainActivity becomes the
                // only activity and back cannot return here.
                startActivity(new Intent(DailyPickSettingsActivity.this, MainActivity.class)
                        .putExtra("SCREEN_TYPE", AppConstants.ScreenCode.EXPLORE_SCREEN.getScreenCode())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        }, 5000);
    }

    /**
     * Shows the summary's subscription plans with the USER_PREF trigger; a null summary shows
     * nothing. Each call replaces planDialog with a new instance.
     */
    public void showPlanDialog(DpSummary summary) {
        if (summary == null) {
            return;
        }
        planDialog = DailyPicksPlanDialogFragment.newInstance(summary.getSubscriptionPlans(), PickTrigger.USER_PREF);
        planDialog.show(getSupportFragmentManager(), "DailyPic Fragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 100 updates the country list, read from the same
        // extra key the picker was given.
        if (resultCode == RESULT_OK)
        {
            if (requestCode==100){
                viewModel.countries.setValue(
                        (List<Country>) data.getSerializableExtra(
                                "extra_country_result_data"));
            }
        }
        // Every result, whatever its request code, is also passed on to the last plan dialog if
        // one was ever created.
        if (planDialog!=null) {
            planDialog.onActivityResult(requestCode, resultCode, data);
        }
    }
}
