/*
 * Lets the user create, edit or delete a talk status: a message, a from/to time window and a
 * credit charge sent to the server. onCreate binds the views, builds the credit popup and fills
 * the times with the current half hour and four hours later. populateForm then overwrites those
 * values when an existing TalkRequest arrives in the intent; this also switches the button to
 * update and shows the delete menu item. Times are kept as label text such as "05:30 PM": the
 * picker dialog parses and rewrites that text, and submit converts it to integer offsets. A
 * successful create, update or delete returns RESULT_OK and finishes the screen.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.request.RequestTalkStatus;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.helpers.ui.AutoStartHelper;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CreateTalkStatusActivity extends BaseActivity {

    /**
     * Displayed values for the minute picker: its values 1 and 2 map to index 0 and 1 here, and
     * the OK handler writes the same "00"/"30" text back.
     */
    private static final String[] MINUTE_LABELS = {"00", "30"};
    /**
     * Picker value 1 shows AM and 2 shows PM; showTimePicker and its OK handler both rely on that
     * order.
     */
    private static final String[] MERIDIEM_LABELS = {"AM", "PM"};

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    @BindView(R.id.txt_top)
    LightTextView txtTop;
    @BindView(R.id.tv_open_to_talk)
    RegularTextView tvOpenToTalk;
    @BindView(R.id.edt_talk_status)
    EditText edtTalkStatus;
    @BindView(R.id.tv_from_time)
    TextView tvFromTime;
    @BindView(R.id.ll_time_from)
    LinearLayout llTimeFrom;
    @BindView(R.id.tv_to_time)
    TextView tvToTime;
    @BindView(R.id.ll_time_to)
    LinearLayout llTimeTo;
    @BindView(R.id.txt_credit_charges)
    RegularTextView txtCreditCharges;
    @BindView(R.id.ll_credit_charges)
    LinearLayout llCreditCharges;
    @BindView(R.id.action_button)
    Button actionButton;
    private Activity activity;
    /**
     * Non-null only in edit mode. It decides create versus update in submitTalkStatus and whether
     * the delete item is visible, and it is the object deleteTalkStatus sends.
     */
    private TalkRequest talkRequest;
    private CacheDatabase appSession;
    private String defaultMinutes = "30";
    private PopupMenu creditMenu;

    private int selectedPosition = -1;
    /**
     * Sent with every create or update. onCreate fills it from the "group_id" preference, and an
     * edited request's own group id replaces that when present.
     */
    private String groupId = "";

    /**
     * Credit amount sent on submit. It starts at 1 to match the "1 Credit" label and changes only
     * through the popup or through an edited request with a non-zero credit value.
     */
    private int credits = 1;

    /**
     * Reads the serialized TalkRequest stored under "MODEL_TALK_STATUS"; when there is none, the
     * form keeps the create-mode times set by initTimes.
     */
    private void populateForm() {
        txtCreditCharges.setText("1 Credit");
        talkRequest = (TalkRequest) getIntent().getSerializableExtra("MODEL_TALK_STATUS");
        if (talkRequest != null) {
            // It's an update call
            if (talkRequest.getGroupId() != null)
                groupId = talkRequest.getGroupId() + "";
            // The request's two stored times are turned into Dates by AppUtils and shown as "hh:mm
            // a", the same text format showTimePicker parses.
            Map<String, Date> map = AppUtils.getTimeWindow(talkRequest.getTimeFrom(), talkRequest.getTimeTo());

            if (talkRequest.getCredits() != null) {
                // A null or zero credit value leaves the default of 1 in place; for example, 3
                // gives "3 Credits" and 1 gives "1 Credit".
                if ((talkRequest.getCredits() != 0)) {
                    credits = talkRequest.getCredits();
                    if (credits == 1)
                        txtCreditCharges.setText(credits + " Credit");
                    else
                        txtCreditCharges.setText(credits + " Credits");

                }
            }
            String timeFrom = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(map.get("timeFrom"));
            String timeTo = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(map.get("timeTo"));
            tvFromTime.setText(timeFrom);
            tvToTime.setText(timeTo);

            actionButton.setText(activity.getString(R.string.update));
            edtTalkStatus.setText(talkRequest.getMessage());
            // Puts the cursor after the loaded message so typing continues at its end.
            edtTalkStatus.setSelection(edtTalkStatus.getText().length());


        }
        // Re-runs onPrepareOptionsMenu so the delete item reflects whether a talkRequest was
        // found.
        invalidateOptionsMenu();
    }

    private void showTimePicker(final TextView timeView) {
        if (isFinishing()) {
            return;
        }

        // Parse the time currently shown, e.g. "05:30 PM"
        String[] parts = timeView.getText().toString().replaceAll(":", " ").split(" ");

        Calendar currentTime = Calendar.getInstance();
        currentTime.set(Calendar.HOUR, Integer.parseInt(parts[0]));
        currentTime.set(Calendar.MINUTE, Integer.parseInt(parts[1]));

        if (parts[2].equalsIgnoreCase("AM"))
            currentTime.set(Calendar.AM_PM, Calendar.AM);
        else
            currentTime.set(Calendar.AM_PM, Calendar.PM);

        // Setting HOUR and AM_PM makes the Calendar resolve a 24-hour value, so "05:30 PM" reads
        // back as 17.
        int hour = currentTime.get(Calendar.HOUR_OF_DAY);

        int minutes = currentTime.get(Calendar.MINUTE);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        final View v = LayoutInflater.from(activity).inflate(R.layout.dialog_custom_timepicker, null);
        final NumberPicker hourPicker = (NumberPicker) v.findViewById(R.id.numberPicker_hour);
        final NumberPicker minutePicker = (NumberPicker) v.findViewById(R.id.numberPicker_minutes);
        final NumberPicker meridiemPicker = (NumberPicker) v.findViewById(R.id.numberPicker_meridiem);
        hourPicker.setMinValue(1);
        hourPicker.setMaxValue(12);
        minutePicker.setMinValue(1);
        minutePicker.setMaxValue(2);
        minutePicker.setDisplayedValues(MINUTE_LABELS);
        meridiemPicker.setMinValue(1);
        meridiemPicker.setMaxValue(2);
        meridiemPicker.setDisplayedValues(MERIDIEM_LABELS);

        if (hour == 23) {
            hour = 11;
        }
        hourPicker.setValue(hour);
        // Minutes below 15 select "00" (value 1) and anything else selects "30" (value 2); a
        // parsed 30 selects value 2.
        minutePicker.setValue(minutes < 15 ? 1 : 2);
        // The meridiem is taken from the parsed text rather than from the Calendar.
        meridiemPicker.setValue(parts[2].equalsIgnoreCase("AM") ? 1 : 2);

        builder.setView(v);
        builder.setTitle(R.string.select_time);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Rebuilds the label in the same format the parser expects, with a leading zero
                // for hours below 10: hour 5, minute value 2 and meridiem value 2 give "05:30 PM".
                timeView.setText("" + (hourPicker.getValue() < 10 ? "0" + hourPicker.getValue() : "" + hourPicker.getValue())
                        + ":" + (minutePicker.getValue() == 1 ? "00" : "30") + (meridiemPicker.getValue() == 1 ? " AM" : " PM"));
            }
        });
        builder.show();
    }

    /**
     * Converts a 24-hour hour into an "hh:mm AM/PM" label: hour 17 with minute 5 gives "05:05 PM",
     * hour 0 gives "12:.. AM", and hour 12 stays "12:.. PM".
     */
    private void setTimeLabel(final TextView textView, int hour, int minutes) {
        String amPmLabel = "PM";

        if (hour >= 12) {
            if (hour != 12)
                hour -= 12;
        } else
            amPmLabel = "AM";

        // Midnight (hour 0, which falls in the AM branch) is shown as 12 on the 12-hour clock.
        if (hour == 0)
            hour = 12;

        String fromDate = "" + ((hour < 10) ? ("" + "0") : (""));
        fromDate += hour + ":" + ((minutes < 10) ? ("0" + minutes) : (minutes + ""));
        fromDate += " " + amPmLabel;

        textView.setText(fromDate);
    }

    /**
     * Asks for confirmation. Only the Delete button logs the "delete_sent_request" analytics event
     * and sends the delete, and any exception from either step goes to Crashlytics; Cancel just
     * lets the dialog close.
     */
    private void confirmDelete() {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setMessage(R.string.are_you_sure_you_want_to_delete);
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Bundle params = null;
                    AnalyticsHelper.logEvent(activity.getApplicationContext(), "delete_sent_request", params);
                    deleteTalkStatus();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        }).show();
    }

    /**
     * Marks the edited request with status 4 and sends it to the delete endpoint under its id. The
     * status is changed on the talkRequest object itself. This is reached only from the delete
     * menu item, which onPrepareOptionsMenu shows only when talkRequest is set.
     */
    private void deleteTalkStatus() throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        RequestMain request = new RequestMain();
        talkRequest.setStatus(4);
        request.setData(talkRequest);
        DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.deleting_request));
        ApiClient.createApi().deleteTalkStatus(talkRequest.getId(), request).enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Closes the progress dialog opened before the call.
                DialogUtils.dismissProgress();
            }

            @Override
            public void onFailure(int errorCode, FailureMessage failMessage) {
            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> result) {
                // RESULT_OK with an empty Intent tells the calling screen the operation succeeded;
                // no data is returned.
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Sets the create-mode times: "from" is now rounded to the half hour, and "to" is four hours
     * later with the same rounding.
     */
    private void initTimes() {
        Calendar cal = Calendar.getInstance();
        String from_time = AppPreferences.getString(activity, "from_time", "");
        String to_time = AppPreferences.getString(activity, "to_time", "");
        int hour, minutes;

        hour = cal.get(Calendar.HOUR_OF_DAY);
        minutes = cal.get(Calendar.MINUTE);
        // Minutes 0–30 round to :00 and 31–59 round to :30; at 14:45 the "from" label is "02:30
        // PM".
        minutes = -1 <= minutes && minutes <= 30 ? 0 : 30;

        setTimeLabel(tvFromTime, hour, minutes);
        // Adding 4 can pass 23. The lenient Calendar rolls that into the next day, so reading
        // HOUR_OF_DAY back gives 0–23: at 22:10 the sum is 26, which becomes 2 and is shown as
        // "02:00 AM".
        hour = cal.get(Calendar.HOUR_OF_DAY) + 4;
        cal.set(Calendar.HOUR_OF_DAY, hour);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minutes = cal.get(Calendar.MINUTE);
        minutes = minutes <= 30 ? 0 : 30;
        setTimeLabel(tvToTime, hour, minutes);
    }

    /**
     * Builds one RequestTalkStatus for both create and edit, and picks the endpoint by whether
     * talkRequest is set. Without a network it shows a dialog, and with an empty message it shows
     * a toast; in both cases nothing is sent.
     */
    private void submitTalkStatus() throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }

        if (TextUtils.isEmpty(edtTalkStatus.getText().toString())) {
            AppUtils.showToastLong(activity, getString(R.string.talk_status_cannot_be_empty));
        } else {
            RequestTalkStatus talkStatus = new RequestTalkStatus();
            talkStatus.setChargeable(true);
            talkStatus.setCredits(credits);
            talkStatus.setMessage(edtTalkStatus.getText().toString());
            talkStatus.setGroupId(groupId);

            // AppUtils converts the "hh:mm AM/PM" labels into integer time offsets for the
            // request.
            int timeFrom = AppUtils.parseTimeOfDayOffset(tvFromTime.getText().toString());
            int timeTo = AppUtils.parseTimeOfDayOffset(tvToTime.getText().toString());
            talkStatus.setTimeFrom(timeFrom);
            talkStatus.setTime_to(timeTo);

            // If no "user_id" preference is stored, the sender is sent as an empty string.
            String user_from = AppPreferences.getString(activity, "user_id", "");
            talkStatus.setUser_from(user_from);
            RequestMain requestMain = new RequestMain();
            Call<ResponseMain<Data>> request;
            if (talkRequest == null) {
                requestMain.setData(talkStatus);
                DialogUtils.showProgressWithMessage(activity, getString(R.string.creating_talk_status));
                request = ApiClient.createApi().createTalkStatus(requestMain);
            } else {
                // Edit mode reuses the existing id and sets status 1, then calls the edit endpoint
                // with that id.
                talkStatus.setId(talkRequest.getId());
                talkStatus.setStatus(1);
                requestMain.setData(talkStatus);
                DialogUtils.showProgressWithMessage(activity, getString(R.string.updating_talk_request));
                request = ApiClient.createApi().editTalkStatus(requestMain, talkRequest.getId());
            }
            request.enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }

                @Override
                public void onFailure(int errorCode, FailureMessage failMessage) {
                    AppUtils.showToastLong(activity, failMessage.getMessage());
                }

                @Override
                public void onSuccess(Response<ResponseMain<Data>> result) {
                    // The same success path serves both create and update: the caller gets
                    // RESULT_OK and this screen closes.
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    /**
     * The order of steps matters. Views must be bound before setupCreditMenu anchors its popup on
     * txtCreditCharges, and initTimes must run before populateForm so that an edited request's
     * times overwrite the defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_talk_status);
        ButterKnife.bind(this);
        activity = this;

        setupCreditMenu();
        // Default group id for new statuses; in edit mode populateForm replaces it when the
        // request carries one.
        groupId = AppPreferences.getString(activity, "group_id", "0");
        SpannableString s = new SpannableString(getString(R.string.talk_status));
        // Colours the whole title text black.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, getString(R.string.talk_status).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appSession = CacheDatabase.getInstance(activity);
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH) + 1);
        initTimes();
        populateForm();
        AutoStartHelper.checkAutoStartPermission(activity);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.delete_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_delete:
                confirmDelete();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Delete is offered only in edit mode, because deleteTalkStatus works on talkRequest.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItemDelete = menu.findItem(R.id.action_delete);
        if (talkRequest != null) {
            menuItemDelete.setVisible(true);
        } else
            menuItemDelete.setVisible(false);

        return true;
    }

    /**
     * One handler serves the four click targets wired by the generated binding; exceptions from
     * submit go to Crashlytics instead of crashing the screen.
     */
    @OnClick({R.id.ll_time_from, R.id.ll_time_to, R.id.txt_credit_charges, R.id.action_button})
    public void onViewClicked(View view) {
        TextView toUpdate = null;
        switch (view.getId()) {
            case R.id.ll_time_from:
                toUpdate = tvFromTime;
                showTimePicker(toUpdate);
                break;
            case R.id.ll_time_to:
                toUpdate = tvToTime;
                showTimePicker(toUpdate);
                break;
            case R.id.txt_credit_charges:
                creditMenu.show();
                break;
            case R.id.action_button:
                try {
                    submitTalkStatus();

                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds the credit popup with fixed choices 1, 2, 3, 5 and 10. Each label starts with its
     * number, which the click listener parses.
     */
    private void setupCreditMenu() {
        try {
            creditMenu = new PopupMenu(activity, txtCreditCharges);
            ArrayList<String> menuItems = new ArrayList<>();
            menuItems.add("1 Credit");
            menuItems.add("2 Credits");
            menuItems.add("3 Credits");
            menuItems.add("5 Credits");
            menuItems.add("10 Credits");
            for (String menuItem : menuItems) {
                creditMenu.getMenu().add(menuItem);
            }
            // Force the popup to show item icons through its internal helper
            try {
                // Looks up PopupMenu's private mPopup helper by reflection and calls
                // setForceShowIcon(true) on it. If the field is absent nothing happens; any
                // reflection failure is logged, and the menu is used without forced icons.
                Field[] fields = creditMenu.getClass().getDeclaredFields();
                for (Field field : fields) {
                    if ("mPopup".equals(field.getName())) {
                        field.setAccessible(true);
                        Object menuPopupHelper = field.get(creditMenu);
                        Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                        Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                        setForceIcons.invoke(menuPopupHelper, true);
                        break;
                    }
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            creditMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    try {
                        // The chosen title becomes the label, and its first space-separated word
                        // is parsed: "10 Credits" gives 10.
                        txtCreditCharges.setText(item.getTitle().toString());
                        String credits = item.getTitle().toString();
                        credits = credits.split(" ")[0];
                        CreateTalkStatusActivity.this.credits = Integer.parseInt(credits);
                        return false;
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

}
