/*
 * Lets the user create, update or delete a request to talk with another user during a chosen time
 * window, with an optional note. On create, default times come from the clock, intent extras
 * supply the target user, group and search result, and any existing request is fetched from the
 * server. If a request comes back, its window and note are bound, the button switches to update
 * and the delete menu item appears. The action button either opens the credit purchase screen or
 * sends a create or edit call built from the two time labels. A successful save or delete ends the
 * activity.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.alsanex.R;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.group.People;
import com.alsanex.gson_models.people_search.SearchResult;
import com.alsanex.gson_models.people_search.UserProfileSearchAttribute;
import com.alsanex.gson_models.request.RequestTalkStatus;
import com.alsanex.gson_models.request.ResponseTalkRequest;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.gson_models.request_talk.TimeOn;
import com.alsanex.helpers.ui.AutoStartHelper;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class TalkRequestActivity extends BaseActivity {

    /**
     * Labels for the minute wheel, whose values 1 and 2 map to these entries in order; the OK
     * handler in showTimePicker relies on that order.
     */
    private final static String[] MINUTE_OPTIONS = {"00", "30"};
    /**
     * Labels for the meridiem wheel: value 1 is AM and value 2 is PM.
     */
    private final static String[] MERIDIEM_OPTIONS = {"AM", "PM"};
    @BindView(R.id.txt_top)
    LightTextView txtTop;
    @BindView(R.id.tv_open_to_talk)
    TextView tvOpenToTalk;
    @BindView(R.id.tv_from_time)
    TextView tvFromTime;
    @BindView(R.id.ll_time_from)
    LinearLayout llTimeFrom;
    @BindView(R.id.tv_to_time)
    TextView tvToTime;
    @BindView(R.id.ll_time_to)
    LinearLayout llTimeTo;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.edt_note)
    TextInputEditText edtNote;
    @BindView(R.id.txt_note_char_count)
    TextView txtNoteCharCount;
    @BindView(R.id.txt_uses_credit)
    TextView txtUsesCredit;
    @BindView(R.id.txt_insufficient_bal)
    TextView txtInsufficientBal;
    @BindView(R.id.action_button)
    Button actionButton;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    boolean pendingUpdate = false;
    private Activity activity;
    /**
     * groupId is replaced with the stored "group_id" preference in fetchRequestDetails when the
     * intent gives none.
     */
    private String groupId = "", userId = "", userName = "";
    /**
     * -1 means no existing request was loaded; submitRequest uses it to choose between the create
     * call and the edit call.
     */
    private int requestId = -1;
    /**
     * Set only when the server returns an existing request. It controls whether delete is shown,
     * can override credit values in submitRequest, and is the body sent on delete.
     */
    private TalkRequest talkRequest;
    private SearchResult searchResult;
    /**
     * Set when the buy-credits screen is opened, so that onResume recomputes the credit text and
     * button when the user comes back.
     */
    private boolean awaitingCredits;

    /**
     * Keeps only attributes whose isSearched flag is true, in their original order; a null flag
     * counts as false.
     */
    private List<UserProfileSearchAttribute> filterSearchedAttributes(List<UserProfileSearchAttribute> attributes) {
        List<UserProfileSearchAttribute> SelectedAttributes = new ArrayList<>();
        for (UserProfileSearchAttribute Attribute : attributes) {
            if (Attribute.getIsSearched() != null && Attribute.getIsSearched())
                SelectedAttributes.add(Attribute);
        }
        return SelectedAttributes;
    }

    /**
     * Parses a label in the form "hh:mm AM" by turning the colon into a space and splitting, so
     * "07:30 PM" gives ["07","30","PM"]; any other text makes parsing throw. It then shows a
     * three-wheel dialog, and OK writes the choice back in the same format.
     */
    private void showTimePicker(final TextView timeView) {
        String ts = timeView.getText().toString();
        ts = ts.replaceAll(":", " ");
        String[] components = ts.split(" ");
        Calendar c = Calendar.getInstance();
        // HOUR is the 12-hour field; together with AM_PM below, reading HOUR_OF_DAY combines them,
        // so 7 with PM reads back as 19.
        c.set(Calendar.HOUR, Integer.parseInt(components[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(components[1]));
        if (components[2].equalsIgnoreCase("AM"))
            c.set(Calendar.AM_PM, Calendar.AM);
        else
            c.set(Calendar.AM_PM, Calendar.PM);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        // Returns before building the dialog because a finishing activity cannot show one.
        if (isFinishing())
            return;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View dialogView = inflater.inflate(R.layout.dialog_custom_timepicker, null);
        final NumberPicker hourPicker = (NumberPicker) dialogView.findViewById(R.id.numberPicker_hour);
        final NumberPicker minutesPicker = (NumberPicker) dialogView.findViewById(R.id.numberPicker_minutes);
        final NumberPicker meridiemPicker = (NumberPicker) dialogView.findViewById(R.id.numberPicker_meridiem);
        hourPicker.setMinValue(1);
        hourPicker.setMaxValue(12);
        // The minute wheel has only two positions, 1 for "00" and 2 for "30", so the label can
        // only ever hold half-hour times.
        minutesPicker.setMinValue(1);
        minutesPicker.setMaxValue(2);

        minutesPicker.setDisplayedValues(MINUTE_OPTIONS);
        meridiemPicker.setMinValue(1);
        meridiemPicker.setMaxValue(2);
        meridiemPicker.setDisplayedValues(MERIDIEM_OPTIONS);

        // Set the default current values
        hourPicker.setValue(hour == 23 ? 11 : hour);
        // Minutes under 15 select "00" and the rest select "30"; for example, 30 selects position
        // 2.
        minutesPicker.setValue(min < 15 ? 1 : 2);
        // The meridiem comes from the label text rather than from the computed hour.
        meridiemPicker.setValue(components[2].equalsIgnoreCase("AM") ? 1 : 2);

        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(R.string.select_time);
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Hours below 10 get a leading zero. For example, hour 7, minute position 2 and
                // meridiem 2 give "07:30 PM", the format that this method and submitRequest parse.
                timeView.setText((hourPicker.getValue() < 10 ? "" + 0 : "") + hourPicker.getValue()
                        + ":" + ((minutesPicker.getValue() == 1) ? "00" : "30") + ((meridiemPicker.getValue() == 1) ? " AM" : " PM"));

            }
        });

        dialogBuilder.show();

    }

    /**
     * Converts a 24-hour time to "hh:mm AM/PM": 12 stays as 12 PM, 13–23 have 12 subtracted, and 0
     * becomes 12 AM. For example, (0,0) gives "12:00 AM" and (15,5) gives "03:05 PM".
     */
    private void setTimeLabel(TextView label, int hour, int min) {
        String timeset;
        if (hour >= 12) {
            timeset = "PM";
            if (hour != 12)
                hour -= 12;
        } else {
            timeset = "AM";
        }

        if (hour == 0) {
            hour = 12;
        }

        String minutes = "" + min;
        if (min < 10) {
            minutes = "0" + min;
        }
        label.setText("" + (hour < 10 ? "" + 0 : "") + hour + ":" + minutes + " " + timeset);
    }

    /**
     * Does nothing if the server returned no request, which leaves the screen in create mode. Any
     * failure while binding is logged to Crashlytics instead of crashing the screen.
     */
    private void bindTalkRequest(People people) {
        try {
            if (people == null || people.getTalkRequest() == null)
                return;
            talkRequest = people.getTalkRequest();

            // AppUtils.getTimeWindow turns the stored from/to values into Dates under the keys
            // "timeFrom" and "timeTo", which are read just below.
            Map<String, Date> map = AppUtils.getTimeWindow(talkRequest.getTimeFrom(), talkRequest.getTimeTo());
            requestId = talkRequest.getId();

            String timeFrom = AppUtils.formatTime12h(map.get("timeFrom"));
            String timeTo = AppUtils.formatTime12h(map.get("timeTo"));
            tvFromTime.setText(timeFrom);
            tvToTime.setText(timeTo);

            // The "update" text doubles as a mode flag: updateCreditsUi checks it and then never
            // switches the button to buy or create.
            actionButton.setText(activity.getString(R.string.update));
            if (!TextUtils.isEmpty(talkRequest.getNote())) {
                // Tabs and line breaks collapse to single spaces, and the cursor is placed at the
                // end of the note.
                edtNote.setText(talkRequest.getNote().replaceAll("[\\t\\n\\r]+", " "));
                edtNote.setSelection(edtNote.getText().toString().length());
            }

            // Triggers onPrepareOptionsMenu so the delete item shows now that talkRequest is set.
            invalidateOptionsMenu();
            if (isGroupNegativeTwo() || isGroupNegativeOne()) {

            }


        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns the saved request to the caller as MODEL_TALK_STATUS unless the activity was
     * launched with IS_FROM_TALENT true. In that case it finishes without setting a result.
     */
    private void handleSaveResponse(Response<ResponseMain<Data>> response) {

        Intent resultIntent = new Intent();
        if (!getIntent().getBooleanExtra("IS_FROM_TALENT", false)) {
            resultIntent.putExtra("MODEL_TALK_STATUS", response.body().getData().getTalkRequest());
            setResult(RESULT_OK, resultIntent);
        }
        finish();

    }

    private boolean isGroupNegativeTwo() {
        return !TextUtils.isEmpty(groupId) && groupId.equalsIgnoreCase("-2");
    }

    private boolean isGroupNegativeOne() {
        return !TextUtils.isEmpty(groupId) && groupId.equalsIgnoreCase("-1");
    }

    private void setupActionBar() {

        SpannableString s = new SpannableString(getString(R.string.request_to_talk));
        // The span covers the whole title string so the full title is drawn in black.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getString(R.string.request_to_talk).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(s);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Reads the target user id, name and group from the intent; absent extras leave these fields
     * null. When a name is given, it fills the heading and the note hint. The server fetch starts
     * last, so the views must already be bound.
     */
    private void readIntentExtras() {
        try {
            userId = getIntent().getStringExtra("extra_user_id");
            userName = getIntent().getStringExtra("extra_name");
            groupId = getIntent().getStringExtra("EXTRA_GROUP_ID");
            if (!TextUtils.isEmpty(userName)) {
                tvOpenToTalk.setText(activity.getString(R.string.i_am_open_to_talk) + " " + getString(R.string.to) + " " + userName);
                edtNote.setHint(getString(R.string.mention_note_part_left) + userName + getString(R.string.mention_note_part_right));
            }
            searchResult = (SearchResult) getIntent().getSerializableExtra("EXTRA_SEARCH_RESULT");
            fetchRequestDetails();
        } catch (Exception e) {
            Crashlytics.logException(e);

            e.printStackTrace();
        }
    }


    /**
     * Credit text appears only when the search result's profile is chargeable and has a credit
     * count. A stored TOTAL_GEMS balance of zero or less switches the button to buy credits and
     * shows the insufficient-balance text; otherwise the button becomes create. In update mode the
     * button keeps its text either way. The wording is singular when credits == 1.
     */
    private void updateCreditsUi() {
        if (searchResult != null && searchResult.getProfile() != null && searchResult.getProfile().getIs_chargeable() != null && searchResult.getProfile().getIs_chargeable()
                && searchResult.getProfile().getCredits() != null) {
            // The balance is read as a string preference defaulting to "0" and parsed, so a
            // non-numeric stored value makes parseInt throw.
            int total_Gems = Integer.parseInt(AppPreferences.getString(activity, "TOTAL_GEMS", "0"));
            if (total_Gems <= 0 && !actionButton.getText().toString().equalsIgnoreCase(activity.getString(R.string.update))) {
                actionButton.setText(activity.getString(R.string.buy_credits));
                if (searchResult.getProfile().getCredits() == 1)
                    txtUsesCredit.setText("This request requires " + searchResult.getProfile().getCredits() + " credit");
                else
                    txtUsesCredit.setText("This request requires " + " " + searchResult.getProfile().getCredits() + " credits");
                txtInsufficientBal.setVisibility(View.VISIBLE);
            } else {
                txtInsufficientBal.setVisibility(View.GONE);
                if (!actionButton.getText().toString().equalsIgnoreCase(activity.getString(R.string.update)))
                    actionButton.setText(activity.getString(R.string.create));
                txtUsesCredit.setText(R.string.successful_call_back_will_deduct_1_credit);
                if (searchResult.getProfile().getCredits() == 1)
                    txtUsesCredit.setText("Successful call back will deduct " + searchResult.getProfile().getCredits() + " credit");
                else
                    txtUsesCredit.setText("Successful call back will deduct " + searchResult.getProfile().getCredits() + " credits");
            }
            txtUsesCredit.setVisibility(View.VISIBLE);
        } else {
            txtUsesCredit.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views are bound before any helper touches them, and default times
        // are set before the fetch so that a returned request can overwrite them.
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_talk_request);
        ButterKnife.bind(this);
        activity = this;
        setupActionBar();
        setDefaultTimes();
        readIntentExtras();
        edtNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 250; this listener does not itself
                // limit input.
                int remnantLength = s.length();
                txtNoteCharCount.setText(String.valueOf(remnantLength) + "/250");
            }
        });
        AutoStartHelper.checkAutoStartPermission(activity);
        try {
            if (isGroupNegativeTwo() || isGroupNegativeOne()) {
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }


    }

    /**
     * The from time is the current hour, with minutes rounded down to 00 when at most 30 past the
     * hour, otherwise to 30. The to time is four hours later. For example, at 21:45 the from time
     * is "09:30 PM", and hour 25 wraps through Calendar to 1, giving "01:30 AM".
     */
    private void setDefaultTimes() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int currentMinute = c.get(Calendar.MINUTE);
        int minute = (currentMinute <= 30) ? 0 : 30;
        setTimeLabel(tvFromTime, hour, minute);

        hour += 4;
        // Setting the hour through the lenient Calendar lets values past 23 roll into the next
        // day, instead of passing 25 to setTimeLabel.
        c.set(Calendar.HOUR_OF_DAY, hour);
        hour = c.get(Calendar.HOUR_OF_DAY);
        currentMinute = c.get(Calendar.MINUTE);
        // At exactly 30 past the hour, both labels get 00 because this test is > 30 while the
        // first one is <= 30.
        minute = (currentMinute > 30) ? 30 : 0;
        setTimeLabel(tvToTime, hour, minute);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.delete_menu, menu);
        return true;
    }

    /**
     * The Up arrow finishes the screen, delete asks for confirmation first, and other items fall
     * through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != android.R.id.home) {
            if (id == R.id.action_delete) {
                confirmDelete();
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(activity);
    }

    /**
     * Shows a dialog and returns when offline. The search result supplies the attributes, credits
     * and chargeable flag, and an existing request overrides these where it has values. Times are
     * sent twice: as offsets parsed from the labels and as JSON of the raw label strings, along
     * with the local time zone id.
     */
    private void submitRequest() throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        RequestTalkStatus request = new RequestTalkStatus();

        request.setUser_from(AppPreferences.getString(activity, "user_id", ""));
        request.setGroupId(groupId);
        request.setUser_to(userId);
        // 0 is the default for an absent extra, so no search query id is sent in that case.
        if (getIntent().getLongExtra("SEARCH_QUERY_ID", 0) != 0) {
            request.setSearchQueryId(getIntent().getLongExtra("SEARCH_QUERY_ID", 0));
        }

        if (searchResult != null && searchResult.getUserProfileSearchAttributes() != null && searchResult.getProfile() != null) {
            request.setUserProfileSearchAttributes(filterSearchedAttributes(searchResult.getUserProfileSearchAttributes()));
            request.setCredits(searchResult.getProfile().getCredits());
            request.setChargeable(searchResult.getProfile().getIs_chargeable());
        }

        if (talkRequest != null) {
            if (talkRequest.getIs_chargeable() != null)
                request.setChargeable(talkRequest.getIs_chargeable());
            // Credits from an existing request replace those from the search result only when
            // non-null and non-zero.
            if (talkRequest.getCredits() != null && talkRequest.getCredits() != 0)
                request.setCredits(talkRequest.getCredits());
        }

        request.setTimeFrom(AppUtils.parseTimeOfDayOffset(tvFromTime.getText().toString()));
        request.setTime_to(AppUtils.parseTimeOfDayOffset(tvToTime.getText().toString()));

        TimeOn timeOn = new TimeOn();
        timeOn.setStartTime(tvFromTime.getText().toString());
        timeOn.setEndTime(tvToTime.getText().toString());

        request.setTimeOn(new Gson().toJson(timeOn));
        request.setTimeZone(AppUtils.getLocalTimeZoneId());

        request.setNote(edtNote.getText().toString());

        RequestMain main = new RequestMain();
        Call<ResponseMain<Data>> call;
        // With no loaded request this creates one. Otherwise it edits the loaded request by id and
        // sets status 1.
        if (requestId == -1) {
            main.setData(request);
            DialogUtils.showProgressWithMessage(activity, getString(R.string.creating_request));
            call = ApiClient.createApi().createTalkContactRequest(main);
            AnalyticsHelper.logEvent(activity.getApplicationContext(), "create_request", null);
        } else {
            request.setId(requestId);
            request.setStatus(1);
            main.setData(request);
            AnalyticsHelper.logEvent(activity.getApplicationContext(), "update_request", null);
            DialogUtils.showProgressWithMessage(activity, getString(R.string.updating_request));
            call = ApiClient.createApi().editTalkContactRequest(requestId, main);
        }

        // The progress dialog opened above is dismissed in onFinish; only success leads to a
        // result and finish.
        call.enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
                handleSaveResponse(response);
            }

            @Override
            public void onFailure(int status, FailureMessage failureMessage) {

            }
        });


    }

    /**
     * Skips the dialog when the activity is gone or finishing. Confirming logs an analytics event
     * and deletes; any exception is logged to Crashlytics.
     */
    private void confirmDelete() {
        if (activity == null || activity.isFinishing())
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.are_you_sure_you_want_to_delete))
                .setPositiveButton(activity.getString(R.string.delete), (dialog, which) -> {
                    try {
                        AnalyticsHelper.logEvent(activity.getApplicationContext(), "delete_sent_request", null);
                        deleteRequest();
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> {
                })
                .show();
    }

    /**
     * Reachable only through the delete item, which shows only while talkRequest is set. Sets
     * status 5 on the loaded request and sends it to the delete endpoint; on success, finishes
     * with RESULT_OK and an empty intent.
     */
    private void deleteRequest() throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        RequestMain main = new RequestMain();
        talkRequest.setStatus(5);
        main.setData(talkRequest);
        DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.deleting_request));
        ApiClient.createApi().deleteTalkRequest(talkRequest.getId(), main).enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
                Intent resultIntent = new Intent();
                TalkRequestActivity.this.setResult(RESULT_OK, resultIntent);
                TalkRequestActivity.this.finish();
            }

            @Override
            public void onFailure(int status, FailureMessage failureMessage) {

            }
        });


    }


    /**
     * Looks up any existing request between the current user and userId. On success,
     * bindTalkRequest runs before updateCreditsUi so that the "update" button text is already set
     * when the credit logic checks it.
     */
    private void fetchRequestDetails() throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        // Falls back to the stored group id so that submitRequest later sends a group even when
        // the intent had none.
        if (TextUtils.isEmpty(groupId))
            groupId = AppPreferences.getString(activity, "group_id", "");
        RequestTalkStatus requestTalkStatus = new RequestTalkStatus();
        requestTalkStatus.setUser_from(AppPreferences.getString(activity, "user_id", ""));
        requestTalkStatus.setGroupId(groupId);
        requestTalkStatus.setUser_to(userId);
        RequestMain main = new RequestMain();
        main.setData(requestTalkStatus);
        DialogUtils.showProgressWithMessage(activity, getString(R.string.fetching_data));
        ApiClient.createApi().getRequestDetails(AppPreferences.getUserId(), userId).enqueue(new ApiCallback<ResponseMain<ResponseTalkRequest>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<ResponseTalkRequest>> response) {
                bindTalkRequest(response.body().getData().getPeople());
                updateCreditsUi();
            }

            @Override
            public void onFailure(int status, FailureMessage failureMessage) {

            }
        });
    }

    /**
     * Delete is visible only while an existing request is loaded; invalidateOptionsMenu in
     * bindTalkRequest re-runs this.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_delete);
        if (talkRequest != null) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the credit UI after returning from the credit screen, since the stored
        // balance may have changed.
        if (awaitingCredits)
            updateCreditsUi();
    }

    /**
     * One handler serves the two time rows and the action button. The button's current text
     * decides its role: buy credits opens CreditActivity, and anything else submits. Exceptions
     * are logged to Crashlytics.
     */
    @OnClick({R.id.ll_time_from, R.id.ll_time_to, R.id.action_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time_from:
                showTimePicker(tvFromTime);
                break;
            case R.id.ll_time_to:
                showTimePicker(tvToTime);
                break;
            case R.id.action_button:
                try {
                    if (actionButton.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.buy_credits))) {

                        awaitingCredits = true;
                        CreditActivity.start(activity, 1);
                    } else
                        submitRequest();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                break;
        }
    }
}
