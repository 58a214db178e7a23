/*
 * Runs the multi-step circle wizard: create the circle, add questions, choose settings, optionally
 * verification and validation questions, then invite members. Each step is a fragment added on top
 * of the earlier ones in one container, and a single action button moves on according to the
 * toolbar title, which setTitleAndButton keeps in step with the fragment shown. Progress comes
 * back from the fragments through the CREATE_CIRCLE local broadcast, which is registered in
 * onResume and dropped in onPause. It also comes from Retrofit callbacks that save settings or
 * questions and then show the next step. The shared Group collects the choices and saveCircleStep
 * sends it; in edit mode loadGroupDetails first fills it from the server.
 */
package com.alsanex.activities;

import com.alsanex.retrofit.FailureMessage;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.analytics.EventName;
import com.alsanex.fragments.AddValidationFragment;
import com.alsanex.fragments.CircleQuestionsFragment;
import com.alsanex.fragments.CircleSettingFragment;
import com.alsanex.fragments.CircleVerificationFragment;
import com.alsanex.fragments.CreateCircleFragment;
import com.alsanex.fragments.InviteCircleMemberFragment;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.category.CategoryItem;
import com.alsanex.gson_models.group.Group;
import com.alsanex.gson_models.group.ResponseGroupProfile;
import com.alsanex.gson_models.profile.RequestProfile;
import com.alsanex.gson_models.question.QuestionaireRequestResponse;
import com.alsanex.retrofit.APIError;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * class for manage creating a Circle
 * each step's fragment is added inside frame_layout, with its class name as back stack tag
 * */
public class CreateCircleActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; its text is saved and restored together with the
     * title so the label still matches the step after a recreation.
     */
    @BindView(R.id.action_button)
    Button mActionButton;
    /**
     * Built in onCreate. When editing an existing circle, loadGroupDetails replaces it with the
     * server's copy. A recreated activity takes it back from its saved state.
     */
    Group group;
    /**
     * The step fragments are created in onCreate; after a recreation onRestoreInstanceState points
     * these fields at the instances the fragment manager put back, since the fresh ones from
     * onCreate are not in the container.
     */
    private CreateCircleFragment createCircleFragment;
    /**
     * Stays null until a save succeeds and Invite Member is shown; goBack checks it to decide
     * whether back finishes the activity.
     */
    private InviteCircleMemberFragment inviteMemberFragment;
    private CircleQuestionsFragment circleQuestionsFragment;
    /**
     * showCircleSettings replaces this with a new instance built from the current group each time
     * the settings step is shown.
     */
    private CircleSettingFragment circleSettingFragment;
    private AddValidationFragment addValidationFragment;
    private CircleVerificationFragment circleVerificationFragment;
    /**
     * groupId is set by the CREATE_CIRCLE broadcast or by loadGroupDetails, and kept across a
     * recreation. While it is null, the Add Question step refuses to submit.
     */
    private String groupId, circleLink;
    /**
     * Set when the intent carries EXTRA_GROUP_ID; it labels the button Update and makes
     * showCircleSettings fill the settings form from the group.
     */
    boolean isUpdate = false;
    /**
     * Read from EXTRA_GROUP_STATUS in edit mode and handed to saveCircle and populateGroup; it
     * stays empty when a new circle is created.
     */
    private String groupStatus = "";

    /**
     * One button drives every step. The branch is chosen by comparing getSupportActionBar().setTitle() with the same string
     * resources that setTitleAndButton writes. Every step change must go through
     * setTitleAndButton, or a press falls through to the MainActivity branch.
     */
    @OnClick(R.id.action_button)
    public void onActionButtonClick() {
        // Hides the soft keyboard first, whatever step the press belongs to.
        AppUtils.hideKeyboard(this);
        //if title equals 'Add Question'
        if (getSupportActionBar().getTitle().equals(getString(R.string.add_question))) {
            AnalyticsHelper.logEvent(this, EventName.AddQuestion_continue.toString(), null);
            // No adapter or no items means there is nothing to send, so the step goes straight to
            // settings without a network call.
            if (circleQuestionsFragment.getAdapter() == null || circleQuestionsFragment.getAdapter().getItemCount() <= 0) {
                showCircleSettings();
            } else {
                // groupId comes from the circle-created broadcast or from edit mode; without it
                // the questions could not be tied to a circle.
                if (groupId != null)
                    try {
                        submitQuestionnaire();
                    } catch (Exception e) {
                        // Exceptions are printed and swallowed, so the current step stays on
                        // screen.
                        e.printStackTrace();
                    }
                else
                    Toast.makeText(this, R.string.please_create_a_circle, Toast.LENGTH_SHORT).show();
            }

        }
        //if title equals 'Create Circle'
        else if (getSupportActionBar().getTitle().equals(getString(R.string.create_circle))) {
            AnalyticsHelper.logEvent(this, (EventName.CreateCircle_submit.toString()), null);
            try {
                // The fragment saves the circle itself; the move to Add Question happens later, in
                // the receiver's broadcast_from 0 branch.
                createCircleFragment.saveCircle(group.getGroup_id(), groupStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //if title equals 'Verification'
        else if (getSupportActionBar().getTitle().equals(getString(R.string.verification))) {
            AnalyticsHelper.logEvent(this, EventName.Verification_continue.toString(), null);

            // Writes "2" when the fragment reports verification required and "1" otherwise;
            // saveCircleStep(2) recomputes the same value before sending.
            group.setIsDefaultVerified(circleVerificationFragment.isVerificationRequired() ? "2" : "1");

            Bundle params = new Bundle();
            // The Verification analytics flag is the negation of isVerificationRequired.
            params.putBoolean("Verification", !circleVerificationFragment.isVerificationRequired());
            AnalyticsHelper.logEvent(getApplicationContext(), EventName.Verification_YN.toString(), params);

            // Without verification the group is saved now as step 2, whose success opens Invite
            // Member; otherwise Add Validation is shown and saved later as step 3.
            if (!circleVerificationFragment.isVerificationRequired()) {
                saveCircleStep(2);
            } else {
                setTitleAndButton(R.string.add_validation, R.string.continue_string);
                showFragment(addValidationFragment);
            }
        }
        //if title equals 'Circle Setting'
        else if (getSupportActionBar().getTitle().equals(getString(R.string.circle_setting))) {
            AnalyticsHelper.logEvent(this, EventName.CircleSetting_continue.toString(), null);
            // Type code "1" moves to Verification locally, with no server call, once the URL is
            // valid; any other code is saved at once as step 1.
            if (circleSettingFragment.getCircleTypeCode().equalsIgnoreCase("1")) {
                // If isUrlValid is false nothing changes and the user stays on Circle Setting.
                if (circleSettingFragment.isUrlValid()) {
                    group.setIsDefaultVerified("1");
                    group.setGroupType(circleSettingFragment.getCircleTypeCode());

                    Bundle params = new Bundle();
                    params.putString("type", circleSettingFragment.getCircleTypeName());
                    AnalyticsHelper.logEvent(getApplicationContext(), EventName.CircleSetting_type.toString(),
                            params);
                    group.setCirclePasscode(circleSettingFragment.getPasscode());
                    // The link is the domain from preferences, or the default, with the passcode
                    // appended directly; a passcode abc123 yields the domain followed by abc123.
                    circleLink = AppPreferences.getString(AlsaNex.getAppContext(), "settings_circle_url_domain", "http://circle-link.example/")
                            + group.getCirclePasscode();
                    setTitleAndButton(R.string.verification, R.string.continue_string);
                    showFragment(circleVerificationFragment);
                }
            } else {
                saveCircleStep(1);
            }
        }
        //if title equals 'Add Validation'
        else if (getSupportActionBar().getTitle().equals(getString(R.string.add_validation))) {
            // A null or empty list shows a toast and stays on Add Validation.
            if (addValidationFragment.getQuestions() == null || addValidationFragment.getQuestions().isEmpty()) {
                AppUtils.showToast(AlsaNex.getAppContext(), getString(R.string.please_fill_all_mandatory_questions));
            } else {
                AnalyticsHelper.logEvent(this, EventName.Validation_continue.toString(), null);
                group.setQuestionnaire(addValidationFragment.getQuestions());

                Bundle params = new Bundle();
                params.putInt("count", addValidationFragment.getQuestions().size());
                AnalyticsHelper.logEvent(getApplicationContext(), EventName.Validation_count.toString(), params);
                // Step 3 sends the group carrying the validation questions just set.
                saveCircleStep(3);
            }
        }
        //any other title: leave for MainActivity
        else {
            // Invite Member and any unmatched title land here; MainActivity opens in a cleared
            // task and this activity finishes.
            openMainActivity();
        }
    }

    /*
    on return from the category picker, pass the chosen category to CreateCircleFragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            // Only result code 9898 is acted on; the category_id and category extras become a
            // CategoryItem for the create form.
            case 9898:
                createCircleFragment.setCategory(new CategoryItem(data.getStringExtra("category_id"), data.getStringExtra("category")));
                break;
        }
    }

    /*
    handle onBackPressed
     */
    @Override
    public void onBackPressed() {
        // The back key and the toolbar up arrow both go through goBack.
        goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_circle);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The first title is Create Circle, so the first press reaches the saveCircle branch.
        getSupportActionBar().setTitle(getString(R.string.create_circle));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // A new group for each creation; after a recreation onRestoreInstanceState swaps in the
        // saved one.
        group = new Group();
        group.setQuestionnaire(new ArrayList<>());

        try {
            // A missing or non-numeric user_id preference throws NumberFormatException, which is
            // ignored, leaving the user id as Group holds it.
            group.setUserId(Integer.parseInt(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", "")));
        } catch (NumberFormatException ne) {
        }

        createCircleFragment = CreateCircleFragment.newInstance();
        circleQuestionsFragment = CircleQuestionsFragment.newInstance();
        circleVerificationFragment = CircleVerificationFragment.newInstance();
        addValidationFragment = AddValidationFragment.newInstance();
        // Built from the initial group; showCircleSettings builds a new one when the step is
        // reached.
        circleSettingFragment = CircleSettingFragment.newInstance(group);
        // When recreated, the fragment manager puts the steps back and onRestoreInstanceState
        // takes up the group, the fields and the title.
        if (savedInstanceState == null)
            showFragment(createCircleFragment);

        // EXTRA_GROUP_ID marks edit mode.
        if(getIntent().getStringExtra("EXTRA_GROUP_ID") != null) {
            isUpdate = true;
            // Details are fetched only on the first creation; after a recreation the group comes
            // from the saved state.
            if (savedInstanceState == null)
                loadGroupDetails(getIntent().getStringExtra("EXTRA_GROUP_ID"));
            // The status is read from the intent on every creation, so it is not put in the saved
            // state.
            groupStatus = getIntent().getStringExtra("EXTRA_GROUP_STATUS");
            mActionButton.setText(R.string.update);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable requires Group to be Serializable.
        outState.putSerializable("EXTRA_GROUP", group);
        outState.putString("EXTRA_GROUP_ID", groupId);
        // The title is saved because button dispatch depends on it; without it the Create Circle
        // title set in onCreate would send presses to the wrong branch after a recreation.
        outState.putCharSequence("title", getSupportActionBar().getTitle());
        outState.putCharSequence("button", mActionButton.getText());
    }

    /**
     * Points the step fields at the fragments the fragment manager restored, and puts back the
     * title that onActionButtonClick dispatches on.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        group = (Group) savedInstanceState.getSerializable("EXTRA_GROUP");
        groupId = savedInstanceState.getString("EXTRA_GROUP_ID");
        // getFragments lists only fragments the manager holds; steps not yet shown keep the
        // unattached instances from onCreate.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CreateCircleFragment) createCircleFragment = (CreateCircleFragment) fragment;
            else if (fragment instanceof CircleQuestionsFragment) circleQuestionsFragment = (CircleQuestionsFragment) fragment;
            else if (fragment instanceof CircleSettingFragment) circleSettingFragment = (CircleSettingFragment) fragment;
            else if (fragment instanceof CircleVerificationFragment) circleVerificationFragment = (CircleVerificationFragment) fragment;
            else if (fragment instanceof AddValidationFragment) addValidationFragment = (AddValidationFragment) fragment;
            else if (fragment instanceof InviteCircleMemberFragment) inviteMemberFragment = (InviteCircleMemberFragment) fragment;
        }
        getSupportActionBar().setTitle(savedInstanceState.getCharSequence("title"));
        mActionButton.setText(savedInstanceState.getCharSequence("button"));
    }

    /**
     * Sends the whole group to saveCircleSetting and on success shows the next step chosen by
     * step: 1 comes from settings, 2 from verification, 3 from validation. Step 1 with type code
     * "1" leads to Verification; every other success builds a new InviteCircleMemberFragment from
     * the group and shows Invite Member.
     */
    private void saveCircleStep(final int step) {
        // Steps 1 and 2 recompute their fields from the fragments, so a save started by a
        // broadcast carries the same values as one started by the button; step 3 keeps what the
        // caller set.
        if (step == 2) {
            group.setIsDefaultVerified(circleVerificationFragment.isVerificationRequired() ? "2" : "1");
        } else if (step == 1) {
            group.setIsDefaultVerified("1");
            group.setGroupType(circleSettingFragment.getCircleTypeCode());
            group.setCirclePasscode(circleSettingFragment.getPasscode());
            circleLink = AppPreferences.getString(AlsaNex.getAppContext(), "settings_circle_url_domain", "http://circle-link.example/")+ group.getCirclePasscode();
        }

        try {
            // The user id is read again before each save.
            group.setUserId(Integer.parseInt(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", "")));
        } catch (NumberFormatException ne) {
        }

        RequestMain requestMain = new RequestMain();
        requestMain.setData(group);
        Call<ResponseMain<Group>> call = ApiClient.createApi().saveCircleSetting(requestMain);
        // The progress dialog opens before the call is queued and is dismissed in onFinish.
        DialogUtils.showProgress(this, getString(R.string.saving_circle_setting));

        call.enqueue(new ApiCallback<ResponseMain<Group>>(this) {
            @Override
            public void onStart() {
            }


            @Override
            public void onSuccess(Response<ResponseMain<Group>> response) {
                if (step == 1) {
                    if (circleSettingFragment.getCircleTypeCode().equalsIgnoreCase("1")) {
                        setTitleAndButton(R.string.verification, R.string.continue_string);
                        showFragment(circleVerificationFragment);
                    } else {
                        inviteMemberFragment = InviteCircleMemberFragment.newInstance(group);
                        setTitleAndButton(R.string.invite_member, R.string.done);
                        showFragment(inviteMemberFragment);
                    }
                } else if (step == 2) {
                    inviteMemberFragment = InviteCircleMemberFragment.newInstance(group);
                    setTitleAndButton(R.string.invite_member, R.string.done);
                    showFragment(inviteMemberFragment);
                } else if (step == 3) {
                    inviteMemberFragment = InviteCircleMemberFragment.newInstance(group);
                    setTitleAndButton(R.string.invite_member, R.string.done);
                    showFragment(inviteMemberFragment);
                }
            }

            @Override
            public void onFailure(int errorCode, FailureMessage apiError) {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

        });
    }

    /**
     * broadcast_from selects the event: 0 records the created circle and opens Add Question, 1
     * carries the verification answer, 2 skips validation, 3 fills the question list.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                // A CREATE_CIRCLE intent without broadcast_from defaults to 0 and is handled as a
                // created circle.
                if (intent.getIntExtra("broadcast_from", 0) == 0) {
                    groupId = intent.getStringExtra("group_id");
                    group.setGroup_id(groupId);
                    group.setGroup_name(intent.getStringExtra("group_name"));

                    AnalyticsHelper.logEvent(getApplicationContext(), EventName.CreateCircle_success.toString(), null);
                    setTitleAndButton(R.string.add_question, R.string.continue_string);
                    showFragment(circleQuestionsFragment);
                } else if (intent.getIntExtra("broadcast_from", 0) == 1) {

                    // The verification flag comes from the fragment, not from the isClickedYes
                    // extra.
                    group.setIsDefaultVerified(circleVerificationFragment.isVerificationRequired() ? "2" :
                            "1");

                    Bundle params = new Bundle();
                    params.putBoolean("Validation", intent.getBooleanExtra("isClickedYes", false));

                    AnalyticsHelper.logEvent(getApplicationContext(), EventName.Verification_YN.toString(),
                            params);

                    // Yes opens Add Validation; no clears the questionnaire and saves as step 2.
                    if (intent.getBooleanExtra("isClickedYes", false)) {
                        setTitleAndButton(R.string.add_validation, R.string.continue_string);
                        showFragment(addValidationFragment);
                    } else {
                        group.setQuestionnaire(new ArrayList<>());
                        saveCircleStep(2);
                    }
                } else if (intent.getIntExtra("broadcast_from", 0) == 2) {

                    // The questionnaire is cleared before the step 3 save, so no validation
                    // questions are sent.
                    group.setQuestionnaire(new ArrayList<>());
                    saveCircleStep(3);
                } else if (intent.getIntExtra("broadcast_from", 0) == 3) {
                    // Pushes qAList, filled by loadQuestionnaire or submitQuestionnaire, into the
                    // questions fragment; a null or empty list is ignored.
                    if (group.getqAList() != null && group.getqAList().size() > 0) {
                        circleQuestionsFragment.setQuestions(group.getqAList());
                    }
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume; broadcasts sent while paused are not received.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * set title and button text of activity
     *
     * @param titleId  titleId
     * @param buttonId buttonId
     */
    private void setTitleAndButton(int titleId, int buttonId) {
        // The title doubles as the state key read by onActionButtonClick and saved by
        // onSaveInstanceState.
        getSupportActionBar().setTitle(getString(titleId));
        mActionButton.setText(getString(buttonId));
    }

    /**
     * show fragments
     *
     * @param fragment fragment to put into frame_layout
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // add rather than replace keeps earlier steps in the container under the new one, so each
        // step shown adds one back stack entry and popping removes the top one.
        ft.add(R.id.frame_layout, fragment);
        ft.addToBackStack(fragment.getClass().getSimpleName());
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Receives only intents with the CREATE_CIRCLE action sent through LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("CREATE_CIRCLE"));
    }

    /**
     * get circle details and send it to CreateCircleFragment to render all UI
     *
     * @param groupId
     */
    public void loadGroupDetails(String groupId) {
        // groupId is set before the network check, so edit mode has an id even offline and Add
        // Question can still submit.
        this.groupId = groupId;

        try {

            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showMessage(getString(R.string.error_internet), this);
                return;
            }

            RequestMain requestMain = new RequestMain();
            RequestProfile requestProfile = new RequestProfile();
            requestProfile.setGroup_id(groupId);
            DialogUtils.showProgress(this, getString(R.string.fetching_group_details));
            requestMain.setData(requestProfile);

            Call<ResponseMain<ResponseGroupProfile>> call = ApiClient.createApi().getGroupProfile(AppPreferences.getString(this, "user_id", ""), groupId);
            call.enqueue(new ApiCallback<ResponseMain<ResponseGroupProfile>>(this) {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Response<ResponseMain<ResponseGroupProfile>> response) {
                    if (response.body().getData().getGroup() != null) {
                        group.setQuestionnaire(new ArrayList<>());
                        // The server's group replaces the local one, and its questionnaire is
                        // emptied; existing questions arrive separately as qAList.
                        group = response.body().getData().getGroup();
                        group.setQuestionnaire(new ArrayList<>());
                        createCircleFragment.populateGroup(group, groupStatus);

                        try {
                            // Questions are fetched after the group is replaced, so qAList lands
                            // on the server's group object.
                            loadQuestionnaire(groupId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, FailureMessage apiError) {

                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the circle's existing questions and stores them as group.qAList, with no progress
     * dialog; they reach the questions fragment when a broadcast_from 3 event arrives.
     */
    private void loadQuestionnaire(String group_id) throws Exception {
        QuestionaireRequestResponse questionaireRequestResponse = new QuestionaireRequestResponse();
        questionaireRequestResponse.setUserId(AppPreferences.getString(this, "user_id", ""));
        questionaireRequestResponse.setGroupId(group_id);
        RequestMain requestMain = new RequestMain();
        requestMain.setData(questionaireRequestResponse);


        Call<ResponseMain<QuestionaireRequestResponse>> call = ApiClient.createApi().getQuestionaire(requestMain);

        call.enqueue(new ApiCallback<ResponseMain<QuestionaireRequestResponse>>(this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<QuestionaireRequestResponse>> response) {
                // Each level is checked for null; a missing list leaves qAList unchanged.
                if (response.body() != null && response.body().getData() != null && response
                        .body().getData()
                        .getQuestionnaire() != null) {
                    group.setqAList(response.body().getData().getQuestionnaire());
                }

            }

            @Override
            public void onFailure(int errorCode, FailureMessage apiError) {

            }

            @Override
            public void onFinish() {

            }

        });
    }

    /**
     * here open MainActivity and finish CreateCircleActivity
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // These flags clear the task, so back from MainActivity does not return to the wizard.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * manage stacks of fragments
     */
    private void goBack() {
        // With more than one entry the title is set for the step left on top after the pop: 2
        // entries give Create Circle, 3 Add Question, 4 Circle Setting, 5 Verification. On Circle
        // Setting there are 3 entries, so back sets Add Question and pops settings; counts above 5
        // pop without changing the title.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {

            // Once Invite Member is visible, back finishes the activity instead of returning to
            // earlier steps.
            if (inviteMemberFragment != null && inviteMemberFragment.isVisible()) {
                finish();
            } else {

                if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
                    setTitleAndButton(R.string.create_circle, R.string.create);
                } else if (getSupportFragmentManager().getBackStackEntryCount() == 3) {
                    setTitleAndButton(R.string.add_question, R.string.continue_string);
                } else if (getSupportFragmentManager().getBackStackEntryCount() == 4) {
                    setTitleAndButton(R.string.circle_setting, R.string.continue_string);
                } else if (getSupportFragmentManager().getBackStackEntryCount() == 5) {
                    setTitleAndButton(R.string.verification, R.string.continue_string);
                }

                getSupportFragmentManager().popBackStack();

            }
        } else {
            // On the first step, back asks for confirmation before leaving.
            showExitDialog();
        }
    }

    /*
    if you want to exit to screen without finished set up circle this method will be call
    * */
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message string goes through Html.fromHtml, so its markup is rendered.
        builder.setMessage(Html.fromHtml(getString(R.string.your_progress_will_be_lost)));
        builder.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        // The dialog closes on this button without further action, leaving the wizard as it was.
        builder.setNegativeButton(R.string.Continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        builder.create().show();
    }

    /**
     * This method will submit the questionnaire
     *
     * @throws Exception
     */
    private void submitQuestionnaire() throws Exception {
        // When offline, a message is shown and the step does not change.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showMessage(getString(R.string.error_internet), this);
            return;
        }
        // Check for questions.
        final QuestionaireRequestResponse questionnaire = circleQuestionsFragment.getQuestionnaireResponse();
        // If no questionnaire is returned, move to circle's settings when the fragment allows it.
        if (questionnaire == null) {
            // With no questionnaire, the step moves on only when hasQuestions is true; otherwise
            // it stays.
            if (circleQuestionsFragment.hasQuestions()) {
                showCircleSettings();
            }
        } else {

            Bundle params = new Bundle();
            // Logs how many questions are being submitted.
            params.putInt("count", questionnaire.getQuestionnaire().size());
            AnalyticsHelper.logEvent(getApplicationContext(), EventName.AddQuestion_count.toString(), params);

            // Set group details
            questionnaire.setGroupId(groupId);
            questionnaire.setUserId(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""));
            RequestMain requestMain = new RequestMain();
            requestMain.setData(questionnaire);
            Call<ResponseMain<QuestionaireRequestResponse>> call = ApiClient.createApi()
                    .postCircleQuestion(requestMain);
            DialogUtils.showProgress(this, getString(R.string.adding_questions));

            call.enqueue(new ApiCallback<ResponseMain<QuestionaireRequestResponse>>(this) {
                @Override
                public void onStart() {
                }


                @Override
                public void onSuccess(Response<ResponseMain<QuestionaireRequestResponse>> response) {
                    // The submitted questions are kept as qAList so a broadcast_from 3 event can
                    // refill the list later.
                    group.setqAList(questionnaire.getQuestionnaire());
                    showCircleSettings();
                }

                @Override
                public void onFailure(int errorCode, FailureMessage apiError) {

                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }

            });
        }
    }

    /**
     * show circle setting fragment and, when updating, fill it with the group's details
     */
    private void showCircleSettings() {
        setTitleAndButton(R.string.circle_setting, R.string.continue_string);
        // Built anew from the current group each time, so changes made to the group since the last
        // visit are carried in.
        circleSettingFragment = CircleSettingFragment.newInstance(group);
        showFragment(circleSettingFragment);

        // The fill waits 200 ms because the transaction just committed runs asynchronously; the
        // isVisible check skips it if the fragment is not shown yet or the user has left it.
        mActionButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isUpdate && circleSettingFragment != null && circleSettingFragment
                                .isVisible()) {
                            circleSettingFragment.populateFromGroup(group);
                        }
                    }
                });
            }
        }, 200);
    }
}
