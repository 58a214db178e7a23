/*
 * Shows the settings screen: links that open web pages, sign-out, account deactivation, language
 * and data-usage choices, and switches for several preferences. Rows are bound with ButterKnife
 * and dispatched by view id in onClick and onViewClicked. Each page link starts
 * StaticPagesActivity with "extra_title" and "extra_url" extras. Switch states and the data-usage
 * choice are read from and written straight to AppPreferences. The languages label is read from
 * CacheDatabase in onResume, so it refreshes after the user returns from the language screen.
 * Sign-out asks for confirmation first, calls the logout API, and runs AppUtils.logout only on
 * success.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.activities.AddLanguageProficiencyActivity;
import com.alsanex.activities.DeactivateAccountActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.StaticPagesActivity;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.language.Language;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SettingsFragment extends Fragment {

    @BindView(R.id.ll_sign_out)
    LinearLayout llSignOut;

    @BindView(R.id.ll_reach_us)
    LinearLayout llReachUs;

    @BindView(R.id.ll_contact_us)
    LinearLayout llContactUs;

    @BindView(R.id.ll_faqs)
    LinearLayout llFaqs;

    @BindView(R.id.ll_terms_and_conditions)
    LinearLayout llTermsAndConditions;

    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivacyPolicy;

    /**
     * Cache store obtained in onCreateView and read in onResume for the saved language list.
     */
    private CacheDatabase preferences;
    /**
     * Host activity captured in onAttach; used for intents, dialogs and preferences.
     */
    private Activity activity;
    /**
     * Kept so onDestroyView can release the bindings; it is nulled afterwards, so a repeated call
     * skips the unbind.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_app_version)
    RegularTextView tvAppVersion;

    @BindView(R.id.ll_deactivate_account)
    LinearLayout llDeleteAccount;

    @BindView(R.id.ll_app_version)
    LinearLayout llAppVersion;

    @BindView(R.id.ll_languages)
    LinearLayout llLanguages;

    @BindView(R.id.tv_languages)
    RegularTextView tvLanguages;

    @BindView(R.id.ll_data_usages)
    LinearLayout llDataUsages;

    @BindView(R.id.ll_ringtone)
    LinearLayout llRingtone;

    @BindView(R.id.ll_locations)
    LinearLayout llLocations;

    @BindView(R.id.switch_3_sec_wait)
    Switch switch3SecWait;

    @BindView(R.id.switch_ringtone)
    Switch switchRingtone;

    @BindView(R.id.switch_locations)
    Switch switchLocations;

    @BindView(R.id.ll_nudge)
    LinearLayout llNudge;

    @BindView(R.id.switch_nudge)
    Switch switchNudge;

    @BindView(R.id.tv_data_usages)
    RegularTextView tvDataUsages;

    @BindView(R.id.ll_refund)
    LinearLayout llRefund;

    @BindView(R.id.ll_nudge_list)
    LinearLayout llNudgeList;

    public SettingsFragment() {
        // Required empty public constructor
    }

    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @OnClick({R.id.ll_sign_out, R.id.ll_faqs, R.id.ll_terms_and_conditions, R.id.ll_privacy_policy,
            R.id.tv_data_usages, R.id.ll_data_usages, R.id.ll_deactivate_account, R.id.ll_languages, R.id.ll_reach_us})
    public void onClick(View view) {
        // Data usage opens from either its row or its label. Sign-out and data usage show dialogs,
        // the page rows open StaticPagesActivity, and deactivation and languages open their own
        // activities.
        switch (view.getId()) {
            case R.id.ll_sign_out:
                confirmSignOut();
                break;

            case R.id.ll_faqs:
                openFaqsPage();
                break;

            case R.id.ll_terms_and_conditions:
                openTermsPage();
                break;

            case R.id.ll_privacy_policy:
                openPrivacyPage();
                break;

            case R.id.ll_reach_us:
                openReachUsPage();
                break;

            case R.id.ll_data_usages:
            case R.id.tv_data_usages:
                showDataUsageDialog();
                break;

            case R.id.ll_deactivate_account:
                Intent intent = new Intent(activity, DeactivateAccountActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_languages:
                Intent intentLanguages = new Intent(getContext(), AddLanguageProficiencyActivity.class);
                // This extra tells the language screen it was opened from settings.
                intentLanguages.putExtra("EXTRA_IS_FROM_SETTINGS",true);
                startActivity(intentLanguages);
                break;

            case R.id.ic_back:
                ((MainActivity) getActivity()).showMoreOptionsTab();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        unbinder = ButterKnife.bind(this, view);

        // CacheDatabase is fetched with the host activity as context each time the view is
        // created, before onResume reads it.
        preferences = CacheDatabase.getInstance(activity);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so changes made in AddLanguageProficiencyActivity show when
        // the user comes back.
        loadSavedLanguages();
    }

    /**
     * Reads the stored language list as an array of Language and shows it joined by AppUtils. A
     * null or empty list leaves the label unchanged, keeping whatever the layout or an earlier
     * load put there.
     */
    private void loadSavedLanguages() {
        List<Language> lastSavedLanguages = preferences.getArray("SAVED_LANGUAGE_PROFICIENCY",
                Language[].class);
        if (lastSavedLanguages != null && !lastSavedLanguages.isEmpty()) {
            String savedList = AppUtils.joinLanguages(lastSavedLanguages);
            tvLanguages.setText(savedList);
        }
    }

    /**
     * Each page opener starts StaticPagesActivity with a title string and a page address under the
     * same two extra keys; only the title and address differ between them.
     */
    private void openTermsPage() {
        Intent browser = new Intent(activity, StaticPagesActivity.class);
        browser.putExtra("extra_title", this.getString(R.string.terms_conditions));
        browser.putExtra("extra_url", "https://webapp.example/pages/terms-of-use.html");
        startActivity(browser);
    }

    private void openReachUsPage() {
        Intent browser = new Intent(activity, StaticPagesActivity.class);
        browser.putExtra("extra_title", this.getString(R.string.reach_us));
        browser.putExtra("extra_url", "http://homepage.example/contact/");
        startActivity(browser);
    }

    private void openFaqsPage() {
        Intent browser = new Intent(activity, StaticPagesActivity.class);
        browser.putExtra("extra_title", this.getString(R.string.faqs));
        browser.putExtra("extra_url", "https://webapp.example/pages/faq.html");
        startActivity(browser);
    }

    private void openPrivacyPage() {
        Intent browser = new Intent(activity, StaticPagesActivity.class);
        browser.putExtra("extra_title", activity.getString(R.string.privacy_policy));
        browser.putExtra("extra_url", "https://webapp.example/pages/privacy-policy.html");
        startActivity(browser);
    }

    /**
     * Ask confirmation from user before logging out.
     */
    private void confirmSignOut() {
        // A finishing activity can no longer host a dialog, so nothing is shown.
        if (activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.sign_out);
        builder.setMessage(R.string.signout_message);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                final long time = System.currentTimeMillis() / 1000;

                RequestMain mainRequest = new RequestMain();
                Map<String, String> request = new HashMap<>();
                // The logout request body is a single "user_id" entry taken from preferences,
                // empty when none is stored.
                request.put("user_id", AppPreferences.getString(activity, "user_id", ""));
                try {
                    mainRequest.setData(request);
                    // Progress is shown before the call and dismissed in onFinish, whichever way
                    // the call ends.
                    DialogUtils.showProgressWithMessage(activity, getString(R.string.please_wait));
                    Call<ResponseMain<Data>> call = ApiClient.createApi().logout(mainRequest);
                    call.enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
                        @Override
                        public void onSuccess(Response<ResponseMain<Data>> response) {
                            // Local sign-out runs only in the success callback, so the user stays
                            // signed in locally when the call fails.
                            AppUtils.logout(getActivity());
                        }

                        @Override
                        public void onStart() {}

                        @Override
                        public void onFinish() {
                            DialogUtils.dismissProgress();
                        }

                        @Override
                        public void onFailure(int code, FailureMessage failureMessage) {
                        }

                    });

                } catch (Exception e) {
                    // Errors while building or sending the request are reported to Crashlytics and
                    // printed.
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        });

        // Cancel needs no action of its own, because AlertDialog buttons close the dialog
        // themselves.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }

    /**
     * Offers two data-usage choices matching the int stored by AppPreferences: index 0 is Wi-Fi
     * and data, and index 1 is Wi-Fi only. Tapping a choice saves it and updates the label at
     * once, so closing the dialog without pressing OK still keeps the choice.
     */
    private void showDataUsageDialog() {
        if (activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.data_usage);
        String[] options = {getString(R.string.wifi_and_data), getString(R.string.wifi_only)};
        // The stored index preselects the matching item in the list.
        int selectedItem = AppPreferences.getDataUsage(getContext());
        builder.setSingleChoiceItems(options, selectedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppPreferences.setDataUsage(getContext(), which);
                tvDataUsages.setText(which == 0 ? R.string.wifi_and_data : R.string.wifi_only);
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The label is refreshed again when OK is pressed.
                if (AppPreferences.getDataUsage(getContext()) == 0)
                    tvDataUsages.setText(R.string.wifi_and_data);
                else
                    tvDataUsages.setText(R.string.wifi_only);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @OnClick({R.id.ll_contact_us, R.id.ll_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_contact_us:
                // The contact row shows fixed contact details in a plain dialog, while the refund
                // row opens the cancellation policy page in the same way as the other page links.
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity(),R.style.AlertDialogTheme);
                builderSingle.setTitle("Contact Us");
                builderSingle.setMessage("ACME DIGITAL CORP\n" +
                        " 100, Sample Block\n" +
                        "Example Apartments\n" +
                        "Sample Street\n" +
                        "Example City - 000000\n\n" +
                        "Email: support@homepage.example\n"+
                        "Phone: 5550100000");
                builderSingle.setPositiveButton("OK", null);
                builderSingle.create().show();
                break;
            case R.id.ll_refund:
                Intent browser = new Intent(activity, StaticPagesActivity.class);
                browser.putExtra("extra_title", "Cancellation Policy");
                browser.putExtra("extra_url", "https://webapp.example/pages/cancellation-policy.html");
                startActivity(browser);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The version label is a fixed string rather than a value read from the package.
        tvAppVersion.setText("3.4.9");

        // The data-usage label follows the stored index: 0 shows Wi-Fi and data, and any other
        // value shows Wi-Fi only.
        if (AppPreferences.getDataUsage(getContext()) == 0)
            tvDataUsages.setText(R.string.wifi_and_data);
        else
            tvDataUsages.setText(R.string.wifi_only);

        // Each switch is set from its stored value before its listener is attached, so restoring
        // the state does not write it back.
        switchRingtone.setChecked(AppPreferences.isRingtoneEnabled(getContext()));
        switchLocations.setChecked(AppPreferences.isLocationEnabled(getContext()));

        // Every toggle is written to AppPreferences at once; there is no separate save step.
        switchLocations.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreferences.setLocationEnabled(getContext(), isChecked);
            }
        });

        switch3SecWait.setChecked(AppPreferences.isSecWaitEnabled(getContext()));
        switch3SecWait.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreferences.setSecWaitEnabled(getContext(), isChecked);
            }
        });

        switchRingtone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreferences.setRingtoneEnabled(getContext(), isChecked);
            }
        });

        switchNudge.setChecked(AppPreferences.isNudgeEnabled(getContext()));
        switchNudge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreferences.setNudge(getContext(), isChecked);
            }
        });
    }
}
