/*
 * Lets the user mark themselves available for a daily time window or unavailable for a chosen
 * duration, and shows the colleges tied to that choice. onCreate reads the intent extras to pick
 * the mode, writes default times, then calls loadAvailability, whose response fills the college
 * chips, the highlighted duration and the saved times. The selected duration is not kept in a
 * field; it is held as the blue text colour of one of three options, and submitUnavailable reads
 * it back from there. The save button sends either submitAvailable or submitUnavailable, and each
 * one, on success, restarts MainActivity in a fresh task and finishes this screen.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.R;
import com.alsanex.adapter.AvailabilityOptionsAdapter;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.analytics.AppState;
import com.alsanex.util.AppUtils;
import com.alsanex.conference.CalvofenLogger;
import com.alsanex.util.CallStatusManager;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.DialogUtils;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.availability.Available;
import com.alsanex.gson_models.availability.Data;
import com.alsanex.gson_models.college.CollegeCollection;
import com.alsanex.gson_models.education.Education;
import com.alsanex.helpers.SessionData;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.textstyle.RegularTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class SetAvailableActivity extends BaseActivity {

    @BindView(R.id.gv_available)
    GridView gvAvailable;
    @BindView(R.id.ll_time_from)
    LinearLayout llTimeFrom;
    @BindView(R.id.tv_from_time)
    TextView tvFromTime;
    @BindView(R.id.ll_time_to)
    LinearLayout llTimeTo;
    @BindView(R.id.tv_to_time)
    TextView tvToTime;
    @BindView(R.id.ll_available)
    LinearLayout llAvailable;
    @BindView(R.id.ll_unavailable)
    LinearLayout llUnavailable;
    @BindView(R.id.txt_until_8_hrs)
    RegularTextView txtUntil8Hrs;
    @BindView(R.id.txt_until_1_day)
    RegularTextView txtUntil1Day;
    @BindView(R.id.txt_until_i_change)
    RegularTextView txtUntilIChange;
    @BindView(R.id.flow_your_colleges)
    FlowLayout flowYourColleges;
    @BindView(R.id.flow_interest_colleges)
    FlowLayout flowInterestColleges;
    @BindView(R.id.txt_add_college)
    RegularTextView txtAddCollege;
    @BindView(R.id.ll_no_college_added)
    LinearLayout llNoCollegeAdded;
    @BindView(R.id.cv_save)
    CardView cvSave;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.txtNoClgSelected)
    LightTextView txtNoClgSelected;
    @BindView(R.id.txtTitle)
    RegularTextView txtTitle;
    @BindView(R.id.txtSubTitle)
    RegularTextView txtSubTitle;

    /**
     * Rebuilt by each setupOptions call; position 0 is the Available option and position 1 is
     * Unavailable.
     */
    private AvailabilityOptionsAdapter availabilityAdapter;
    private Activity activity;
    /**
     * The minute picker's range covers only one slot (value 1), so only the first label is shown,
     * and the OK handler always writes that slot as "00".
     */
    private static final String[] minuteValues = {"00", "30"};
    /**
     * The two entries are overwritten with fromMeridiem and toMeridiem each time showTimePicker
     * opens, before they are handed to the meridiem picker.
     */
    private static final String[] meridiemValues = {"AM", "PM"};
    /**
     * Despite its name, this holds "AM" after setDefaultTimes; it labels meridiem slot 1, and the
     * time parsing in showTimePicker treats any text equal to it as morning.
     */
    private String fromMeridiem;
    private String toMeridiem;
    /**
     * Comes from the server's intents or from SessionData, is de-duplicated on each refresh, and
     * is sent as the relations list by submitAvailable.
     */
    private List<CollegeCollection> interestColleges;
    /**
     * Filled only from the server's education list and shown read-only, since refreshYourColleges
     * hides the close button on each chip.
     */
    private List<Education> yourColleges;
    /**
     * Set when the add-college flow starts, so onResume reloads the server state once the user
     * comes back.
     */
    private boolean resumeNeedsRefresh;
    /**
     * When true, the option grid is hidden, the server's interest list and times are ignored, an
     * add-more chip is appended, and save always submits availability.
     */
    private boolean isFromConnectingScreen = false;

    /**
     * Hold the end and start times last loaded from the server; the picker's OK handler compares
     * the shown times against these, case-insensitively, to decide whether to enable save.
     */
    private String originalEndTime = "";
    private String originalStartTime = "";

    /**
     * Builds the Available/Unavailable grid with the given initial selection; the listener is
     * attached only after that selection, so onCreate sets the two panels' visibility itself.
     */
    private void setupOptions(int selectedIndex) {
        availabilityAdapter = new AvailabilityOptionsAdapter(activity, new String[]{"Available", "Unavailable"});
        gvAvailable.setAdapter(availabilityAdapter);
        availabilityAdapter.setSelectedPosition(selectedIndex);
        availabilityAdapter.setOptionSelectedListener(new AvailabilityOptionsAdapter.OptionSelectedListener() {
            @Override
            public void onOptionSelected(int position) {
                // A tap swaps which panel is visible, and onViewClicked later reads that
                // visibility to choose which request the save button sends.
                if (position == 0) {
                    AnalyticsHelper.logEvent(activity.getApplicationContext(), "AV_available_click", null);
                    llAvailable.setVisibility(View.VISIBLE);
                    llUnavailable.setVisibility(View.GONE);
                } else if (position == 1) {
                    AnalyticsHelper.logEvent(activity.getApplicationContext(), "UAV_unavailable_click", null);
                    llAvailable.setVisibility(View.GONE);
                    llUnavailable.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Opens a 12-hour hour/minute/meridiem dialog seeded from the text of timeView, and on OK
     * writes the choice back as "hh:mm XM"; the text must already be in that form or the parsing
     * below throws.
     */
    private void showTimePicker(final TextView timeView) {

        // Replacing the colon with a space lets a single split give hour, minute and meridiem,
        // e.g. "09:00 PM" becomes ["09", "00", "PM"].
        String[] times = timeView.getText().toString().replaceAll(":", " ").split(" ");
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        // Calendar.HOUR is the 12-hour field, so together with AM_PM below it gives the 24-hour
        // hour that is read back at the next step.
        calendar.set(Calendar.HOUR, Integer.parseInt(times[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(times[1]));

        // Only text matching fromMeridiem counts as AM; any other third token is taken as PM.
        if (times[2].equalsIgnoreCase(fromMeridiem)) {
            calendar.set(Calendar.AM_PM, Calendar.AM);
        } else {
            calendar.set(Calendar.AM_PM, Calendar.PM);
        }

        // Worked example: "09:00 PM" gives 21 here, and the hour picker is later set to 21 - 12 =
        // 9; "12:00 AM" resolves to 12 and stays 12, while "12:00 PM" rolls to 0, which the picker
        // maps back to 12.
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minutes = calendar.get(Calendar.MINUTE);


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View mView = layoutInflater.inflate(R.layout.dialog_custom_timepicker, null);
        final NumberPicker hourPicker = (NumberPicker) mView.findViewById(R.id.numberPicker_hour);
        final NumberPicker minutesPicker = (NumberPicker) mView.findViewById(R.id.numberPicker_minutes);
        final NumberPicker meridiemPicker = (NumberPicker) mView.findViewById(R.id.numberPicker_meridiem);

        // hour number picker
        hourPicker.setMinValue(1);
        // The hour picker works in 1 to 12, matching the leading hour of the "hh:mm XM" text it
        // produces.
        hourPicker.setMaxValue(12);

        // minutes number picker
        minutesPicker.setMinValue(1);
        minutesPicker.setMaxValue(1);
        minutesPicker.setDisplayedValues(minuteValues);

        // meridiemPicker number picker
        meridiemPicker.setMinValue(1);
        meridiemPicker.setMaxValue(2);
        // The meridiem slots are labelled with fromMeridiem and toMeridiem, which hold AM and PM. Slot
        // 1 maps to fromMeridiem and slot 2 to toMeridiem, the same mapping the OK handler uses.
        meridiemValues[0] = fromMeridiem;
        meridiemValues[1] = toMeridiem;
        meridiemPicker.setDisplayedValues(meridiemValues);

        // the picker shows 12-hour values
        hourPicker.setValue(hour > 12 ? hour - 12 : (hour < 1 ? 12 : hour));
        minutesPicker.setValue(1);

        // Slot 2 is chosen for any meridiem other than fromMeridiem, in step with the AM/PM choice
        // made above.
        if (!times[2].equalsIgnoreCase(fromMeridiem)) {
            meridiemPicker.setValue(2);
        } else {
            meridiemPicker.setValue(1);
        }

        builder.setView(mView);
        builder.setTitle(R.string.select_time);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Builds the label from the three pickers, padding the hour to two digits; for
                // example hour 7 with meridiem slot 2 gives "07:00 PM".
                timeView.setText((hourPicker.getValue() < 10 ? ("0" + hourPicker.getValue()) : (hourPicker.getValue() + "")) + ":"
                                + (minutesPicker.getValue() == 1 ? "00" : "30")
                                + (meridiemPicker.getValue() == 1 ? (" " + fromMeridiem) : (" " + toMeridiem))
                );


                // Save is enabled if either time now differs from what the server sent; this
                // handler does not disable it again.
                if (!tvFromTime.getText().toString().equalsIgnoreCase(originalStartTime) || !tvToTime.getText().toString().equalsIgnoreCase(originalEndTime)){
                    cvSave.setAlpha(1f);
                    cvSave.setEnabled(true);

                }
			}
		});

        builder.show();
    }

    /**
     * Turns a 24-hour hour and a minute into the "hh:mm AM/PM" text that showTimePicker and the
     * submit methods expect; for example 0 gives "12:00 AM", 12 gives "12:00 PM" and 13 gives
     * "01:00 PM".
     */
    private void setTimeText(TextView view, int hours, int minutes) {
        String meridiem;
        // Hour 12 keeps its value and only switches to PM; hours 13 to 23 drop by 12.
        if (hours >= 12) {
            meridiem = "PM";
            if (hours != 12)
                hours = hours - 12;
        } else {
            meridiem = "AM";
        }

        // Midnight, hour 0, is written as 12 AM on the 12-hour clock.
        if (hours == 0)
            hours = 12;

        String timeText = (hours < 10 ? "0" + hours : ("" + hours)) + ":"
                + (minutes < 10 ? "0" + minutes : ("" + minutes))
                + " " + meridiem;

        if (view == tvToTime) {
            view.setText(timeText);
        } else {
            view.setText(timeText);
        }
    }

    /**
     * Works as a toggle: tapping the option that is already highlighted clears all three, and
     * tapping any other option leaves only that one highlighted, so at most one option is ever
     * selected.
     */
    private void highlightUntilOption(RegularTextView textView) {
        // The check has to happen before the reset below, which turns every option's text white
        // and would hide the earlier state.
        boolean isAlreadyHighlighted = textView.getCurrentTextColor() == getResources().getColor(R.color.blue_theme);

        txtUntil8Hrs.setBackgroundResource(R.drawable.shape_rounded_corners);
        txtUntil1Day.setBackgroundResource(R.drawable.shape_rounded_corners);
        txtUntilIChange.setBackgroundResource(R.drawable.shape_rounded_corners);

        txtUntil8Hrs.setTextColor(getResources().getColor(R.color.white));
        txtUntil1Day.setTextColor(getResources().getColor(R.color.white));
        txtUntilIChange.setTextColor(getResources().getColor(R.color.white));

        if (!isAlreadyHighlighted) {
            textView.setBackgroundResource(R.drawable.shape_rounded_corners_white_solid);
            textView.setTextColor(getResources().getColor(R.color.blue_theme));
        }
    }

    /**
     * Highlights the option only if it is not selected yet, so applying server state cannot toggle
     * an option off.
     */
    private void selectUntilOption(RegularTextView textView) {
        if (textView.getCurrentTextColor() != getResources().getColor(R.color.blue_theme)) {
            highlightUntilOption(textView);
        }
    }

    /**
     * Fills the time labels before the server answers: the start time is the current hour on the
     * hour, and the end time is four hours later.
     */
    private void setDefaultTimes() {

        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);

        setTimeText(tvFromTime, hour, 0);

        // The calendar is lenient, so an hour past 23 rolls into the next day; at 22:00 this gives
        // 26, which is read back as 2 and shown as "02:00 AM".
        now.set(Calendar.HOUR_OF_DAY, hour + 4);

        hour = now.get(Calendar.HOUR_OF_DAY);

        setTimeText(tvToTime, hour, 0);

        // The meridiems are the two picker labels, "AM" and "PM", whatever the times just written.
        // They must be set before any time picker opens, since the picker compares against
        // fromMeridiem.
        fromMeridiem = "AM";
        toMeridiem = "PM";
    }

    private SimpleDateFormat timeFormat12;
    private SimpleDateFormat hourFormat12;
    private SimpleDateFormat hourFormat24;
    private SimpleDateFormat timeFormat24;

    private void initDateFormats() {
        timeFormat12 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        hourFormat12 = new SimpleDateFormat("hh a", Locale.ENGLISH);
        hourFormat24 = new SimpleDateFormat("HH", Locale.ENGLISH);
        timeFormat24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    }

    /**
     * Fetches the user's saved state and fills the screen with it; with no network it only shows a
     * toast and sends no request.
     */
    private void loadAvailability() throws Exception {
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showToast(getString(R.string.error_internet), activity);
        } else {
            // The user id is read from preferences with an empty-string default, so a request is
            // still sent if no id is stored.
            Data reqData = new Data();
            reqData.setUserId(AppPreferences.getString(getApplicationContext(), "user_id", ""));
            RequestMain requestMain = new RequestMain();
            requestMain.setData(reqData);
            // The progress dialog shown here is dismissed in onFinish below.
            DialogUtils.showProgress(activity, getString(R.string.please_wait));
            ApiClient.createApi().getTalkRequest(requestMain)
                    .enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinish() {
                            DialogUtils.dismissProgress();
                        }

                        @Override
                        public void onFailure(int statusCode, FailureMessage error) {
                            AppUtils.showToast(activity, getString(R.string.something_went_wrong));
                        }

                        @Override
                        public void onSuccess(Response<ResponseMain<Data>> response) {
                            // Every step reads through response.body().getData(), and a null
                            // anywhere along that chain throws into the catch below, skipping the
                            // steps after it; steps already done keep their effect.
                            try {
                                // In connecting-screen mode the interest list already came from
                                // SessionData in onCreate, so the server's intents are not allowed
                                // to overwrite it.
                                if (!isFromConnectingScreen) {
                                    interestColleges = response.body().getData().getIntents();
                                    refreshInterestColleges();
                                }

                                yourColleges = response.body().getData().getEducation();
                                refreshYourColleges();

                                // The server's duration string is mapped onto one of the three
                                // options; a string matching none of them leaves the highlight as
                                // it is.
                                if (response.body().getData().getAvailability().getUnavailable() != null) {
                                    String days = response.body().getData().getAvailability().getUnavailable().getDays();
                                    if (days.equalsIgnoreCase("8 hour")) {
                                        selectUntilOption(txtUntil8Hrs);
                                    } else if (days.equalsIgnoreCase("1 day")) {
                                        selectUntilOption(txtUntil1Day);
                                    } else if (days.equalsIgnoreCase("until i change status")) {
                                        selectUntilOption(txtUntilIChange);
                                    }
                                }

                                // Server times replace the defaults written by setDefaultTimes and
                                // become the baseline that the picker compares against; an empty
                                // time keeps the default and leaves its baseline unchanged.
                                if (!isFromConnectingScreen && response.body().getData().getAvailability().getAvailable() != null) {
                                    Available availability = response.body().getData().getAvailability().getAvailable();

                                    if (!TextUtils.isEmpty(availability.getStartTime())) {

                                        tvFromTime.setText(availability.getStartTime());
                                        originalStartTime = availability.getStartTime();


                                    }
                                    if (!TextUtils.isEmpty(availability.getEndTime())) {
                                        tvToTime.setText(availability.getEndTime());
                                        originalEndTime = availability.getEndTime();
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }

    /**
     * Keeps the first occurrence of each college, dropping any later one whose id equals a kept
     * one's id or whose equals() matches it; for example ids [A, B, A] become [A, B].
     */
    private void removeDuplicateColleges() {
        List<CollegeCollection> list = new ArrayList<>();
        for (CollegeCollection college : interestColleges) {
            boolean skip = false;
            Iterator<CollegeCollection> iterator = list.iterator();
            while (iterator.hasNext() && !skip) {
                CollegeCollection existing = iterator.next();
                // Either test alone is enough to skip the college.
                if (existing.getId().equals(college.getId()) || existing.equals(college)) {
                    skip = true;
                }
            }
            if (!skip) list.add(college);
        }
        // The field now points to a new list, so later removals change this de-duplicated copy.
        interestColleges = list;
    }

    /**
     * Shows the user's own colleges as chips without close buttons, or shows the no-college panel
     * when the list is null or empty.
     */
    private void refreshYourColleges() {

        if (yourColleges != null && !yourColleges.isEmpty()) {
            flowYourColleges.setVisibility(View.VISIBLE);
            llNoCollegeAdded.setVisibility(View.GONE);
            // Clearing first lets each reload rebuild the chips without stacking a second set on
            // the old ones.
            flowYourColleges.removeAllViews();
            for (int i = 0; i < yourColleges.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent drops the layout's root parameters, which is why
                // explicit FlowLayoutParams are set below.
                View view = inflater.inflate(R.layout.item_flow_college, null);

                RegularTextView txtCollegeName = (RegularTextView) view.findViewById(R.id.tv_college_name);
                ImageButton ibClose = (ImageButton) view.findViewById(R.id.ib_close);
                ibClose.setVisibility(View.GONE);
                txtCollegeName.setText(yourColleges.get(i).getInstituteName());

                view.setTag(i);

                FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(
                        FlowLayout.FlowLayoutParams.WRAP_CONTENT,
                        FlowLayout.FlowLayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                // Changing the margins after setLayoutParams still works, because it is the same
                // params object and the view is only added afterwards.
                params.setMargins(5, 5, 5, 5);

                flowYourColleges.addView(view);
            }
        } else {
            flowYourColleges.setVisibility(View.GONE);
            llNoCollegeAdded.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Rebuilds the interest chips, each with a close button that removes it, and in
     * connecting-screen mode adds a trailing chip that opens college search; a null or empty list
     * hides the row and shows the no-college label.
     */
    private void refreshInterestColleges() {

        if (interestColleges != null && !interestColleges.isEmpty()) {
            flowInterestColleges.setVisibility(View.VISIBLE);
            txtNoClgSelected.setVisibility(View.GONE);
            SessionData.getInstance().setColleges(interestColleges);
            // This runs after the list is stored in SessionData, so the session receives the list
            // as it was before duplicates are removed.
            removeDuplicateColleges();
            flowInterestColleges.removeAllViews();
            for (int i = 0; i < interestColleges.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.item_flow_college, null);

                RegularTextView txtCollegeName = (RegularTextView) view.findViewById(R.id.tv_college_name);
                ImageButton ibClose = (ImageButton) view.findViewById(R.id.ib_close);

                txtCollegeName.setText(interestColleges.get(i).getName());

                view.setTag(i);

                // The captured index matches the list that was just built, and each removal
                // triggers a full rebuild, so the indices stay in line with the current list.
                final int index = i;
                ibClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeCollege(interestColleges.get(index));
                        refreshInterestColleges();
                    }
                });

                FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(
                        FlowLayout.FlowLayoutParams.WRAP_CONTENT,
                        FlowLayout.FlowLayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                params.setMargins(5, 5, 5, 5);

                flowInterestColleges.addView(view);
            }

            // The add-more chip is added only in this non-empty branch, after all the college
            // chips, so it always sits last.
            if (isFromConnectingScreen) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.item_flow_add_more, null);

                FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(
                        FlowLayout.FlowLayoutParams.WRAP_CONTENT,
                        FlowLayout.FlowLayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppState.openedFromAvailability = true;
                        AnalyticsHelper.logEvent(activity.getApplicationContext(), "AV_add_college", null);
                        // The picks are read back from SessionData in onActivityResult, which
                        // ignores this request code.
                        startActivityForResult(new Intent(activity, FindCollegeActivity.class), 100);
                    }
                });
                params.setMargins(5, 5, 5, 5);

                flowInterestColleges.addView(view);
            }

        } else {
            flowInterestColleges.setVisibility(View.GONE);
            txtNoClgSelected.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends an unavailable request whose duration comes from whichever option has blue text, then
     * returns to MainActivity on success.
     */
    private void submitUnavailable() throws Exception {

        // If no option is highlighted, days stays empty: the request is still sent, but no
        // progress dialog or success toast is shown.
        String days = "";
        if (txtUntil8Hrs.getCurrentTextColor() == getResources().getColor(R.color.blue_theme)) {
            days = "8 hour";
        } else if (txtUntil1Day.getCurrentTextColor() == getResources().getColor(R.color.blue_theme)) {
            days = "1 day";
        } else if (txtUntilIChange.getCurrentTextColor() == getResources().getColor(R.color.blue_theme)) {
            days = "until i change status";
        }

        // The duration is read before the network check, so when there is no network the read has
        // no effect.
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showToast(getString(R.string.error_internet), activity);
        } else {

            Available available = new Available();
            available.setUserId(AppPreferences.getString(activity, "user_id", ""));
            available.setTimeZone(AppUtils.getTimeZone());
            available.setType("unavailable");
            available.setDetails("1");
            available.setDays(days);

            RequestMain requestMain = new RequestMain();
            requestMain.setData(available);

            if (!TextUtils.isEmpty(days))
                DialogUtils.showProgress(activity, getString(R.string.making_unavailable));

            // The anonymous callback can only capture an effectively final copy of days.
            final String finalDays = days;
            ApiClient.createApi().cancelUserAvailability(requestMain)
                    .enqueue(new ApiCallback<ResponseMain<com.alsanex.gson_models.Data>>(activity) {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                            DialogUtils.dismissProgress();
                        }

                        @Override
                        public void onFailure(int statusCode, FailureMessage error) {
                            AppUtils.showToast(activity, getString(R.string.something_went_wrong));
                        }

                        @Override
                        public void onSuccess(Response<ResponseMain<com.alsanex.gson_models.Data>> response) {
                            if (!TextUtils.isEmpty(finalDays))
                                AppUtils.showToast(activity, "Unavailability set");

                            Intent intent = new Intent(activity, MainActivity.class);
                            // The three flags are separate bits, so adding them gives the same
                            // value as OR-ing them; together they clear the existing task and
                            // start MainActivity as its new root.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                            // syncStates runs only after the navigation and finish calls have been
                            // issued.
                            CallStatusManager.getInstance().syncStates();
                        }
                    });
        }
    }

    /**
     * Sends availability for the shown time window together with the current interest colleges,
     * then returns to MainActivity on success; it is used both in connecting-screen mode and for
     * the normal Available option.
     */
    private void submitAvailable() throws Exception {
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showToast(getString(R.string.error_internet), activity);
        } else {

            Data data = new Data();
            data.setUserId(AppPreferences.getString(activity, "user_id", ""));
            data.setTimeZone(AppUtils.getTimeZone());
            data.setDetails("1");
            // This passes whatever interestColleges holds at that moment, after de-duplication and
            // any removals.
            data.setRelations(interestColleges);
		
		    Available availability = new Available();
	        availability.setType("available");
	        // The days are always the fixed list "1,2,3,4,5,6,7", and the start and end times are
	        // sent as the "hh:mm AM/PM" label text.
	        availability.setDays("1,2,3,4,5,6,7");
	        availability.setStartTime(tvFromTime.getText().toString());
	        availability.setEndTime(tvToTime.getText().toString());
	
	        data.setAvailable(availability);
	
	        RequestMain requestMain = new RequestMain();
	        requestMain.setData(data);
	
	        DialogUtils.showProgress(activity, getString(R.string.making_available));
	        ApiClient.createApi().setTalkRequest(requestMain)
	                .enqueue(new ApiCallback<ResponseMain<com.alsanex.gson_models.Data>>(activity) {
	                    @Override
	                    public void onStart() {
	                    }
	
	                    @Override
	                    public void onFinish() {
	                        DialogUtils.dismissProgress();
	                    }
	
	                    @Override
	                    public void onFailure(int statusCode, FailureMessage error) {
	                        AppUtils.showToast(activity, getString(R.string.something_went_wrong));
	                    }
	
	                    @Override
	                    public void onSuccess(Response<ResponseMain<com.alsanex.gson_models.Data>> response) {
	                        AppUtils.showToast(activity, "Availability set");
	
	                        Intent intent = new Intent(activity, MainActivity.class);
	                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
	                        startActivity(intent);
	                        finish();
	
	                        CallStatusManager.getInstance().syncStates();
	                    }
	                });
        }
    }

    /**
     * Removes only the first entry whose id matches, compared case-insensitively; if nothing
     * matches, the list is left unchanged.
     */
    public void removeCollege(CollegeCollection college) {
        for (int i = 0; i < interestColleges.size(); i++) {
            if (interestColleges.get(i).getId().equalsIgnoreCase(college.getId())) {
                interestColleges.remove(i);
                break;
            }
        }
    }
	
	

    /**
     * Runs for any request and result code: it clears the selection flag, then rebuilds the chips
     * from the list held in SessionData rather than from the result Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppState.collegeSelectionActive = false;
        interestColleges = SessionData.getInstance().getColleges();
        refreshInterestColleges();

    }

    /**
     * Does not call super, so back always opens MainActivity without task flags and then finishes
     * this screen.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(activity, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_availability);

        // Views must be bound before setupOptions and the visibility calls below touch them.
        ButterKnife.bind(this);
        // setupOptions and the analytics calls read activity, so it has to be assigned before any
        // of them run.
        activity = this;

        isFromConnectingScreen = getIntent().getBooleanExtra("EXTRA_IS_FROM_CONNECTING_SCREEN", false);
        String type = getIntent().getStringExtra("extra_available_type");

        // Only a type equal to "unavailable", in any case, opens the Unavailable panel; a missing,
        // empty or other type falls back to Available.
        if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("unavailable")) {
            if (!isFromConnectingScreen) {
                AnalyticsHelper.logEvent(activity.getApplicationContext(), "UAV_Loading", null);
            }
            setupOptions(1);
            llAvailable.setVisibility(View.GONE);
            llUnavailable.setVisibility(View.VISIBLE);
        } else {
            if (!isFromConnectingScreen) {
                AnalyticsHelper.logEvent(activity.getApplicationContext(), "AV_Loading", null);
            }
            setupOptions(0);
            llAvailable.setVisibility(View.VISIBLE);
            llUnavailable.setVisibility(View.GONE);
        }

        CalvofenLogger.logEvent("tstate");
        AppState.openedFromAvailability = false;
        initDateFormats();
        // Defaults are written before loadAvailability so server times can replace them, and the
        // meridiems have to be set before the first picker opens.
        setDefaultTimes();
        if (isFromConnectingScreen) {
            AnalyticsHelper.logEvent(activity.getApplicationContext(), "SC_Loading", null);
            txtTitle.setText("Mention your time when you are available to get calls");
            txtSubTitle.setText("I am open to talk");
            gvAvailable.setVisibility(View.GONE);
            // In this mode the interest list comes from the session rather than the server, and
            // save is left fully enabled.
            interestColleges = SessionData.getInstance().getColleges();
            refreshInterestColleges();

        } else {

            // Outside connecting-screen mode, save starts dimmed and disabled until the time
            // picker's OK handler sees a changed time or a duration is clicked.
            cvSave.setAlpha(.5f);
            cvSave.setEnabled(false);

        }
        // The initial load runs in both modes; any exception it throws is only printed.
        try {
            loadAvailability();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before loading so each trip through the add-college flow triggers
        // one reload; on first launch it is false, so onCreate's load is not repeated.
        if (resumeNeedsRefresh) {
            resumeNeedsRefresh = false;
            try {
                loadAvailability();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.ll_time_from, R.id.ll_time_to, R.id.txt_until_8_hrs, R.id.txt_until_1_day,
            R.id.txt_until_i_change, R.id.txt_add_college, R.id.btn_cancel, R.id.cv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time_from:
                showTimePicker(tvFromTime);
                break;
            case R.id.ll_time_to:
                showTimePicker(tvToTime);
                break;
            case R.id.txt_until_8_hrs:
                // Each duration tap enables save, even when the tap clears the option it toggles,
                // which leaves save enabled with no duration chosen.
                highlightUntilOption(txtUntil8Hrs);
                cvSave.setAlpha(1f);
                cvSave.setEnabled(true);
                break;
            case R.id.txt_until_1_day:
                highlightUntilOption(txtUntil1Day);
                cvSave.setAlpha(1f);
                cvSave.setEnabled(true);
                break;
            case R.id.txt_until_i_change:
                highlightUntilOption(txtUntilIChange);
                cvSave.setAlpha(1f);
                cvSave.setEnabled(true);
                break;
            // Unlike the add-more chip, this opens AreYouAStudentActivity without expecting a
            // result, and relies on onResume to reload once the user returns.
            case R.id.txt_add_college:
                resumeNeedsRefresh = true;
                startActivity(new Intent(activity, AreYouAStudentActivity.class).putExtra("EXTRA_IS_AVAILABILITY", true));
                break;
            case R.id.btn_cancel:

                // The cancel event name depends on the mode and the visible panel, but every path
                // ends at MainActivity.
                if (isFromConnectingScreen) {
                    AnalyticsHelper.logEvent(activity.getApplicationContext(), "SC_cancel", null);
                } else {
                    if (llUnavailable.getVisibility() == View.VISIBLE) {
                        AnalyticsHelper.logEvent(activity.getApplicationContext(), "UAV_cancel", null);
                    } else {
                        AnalyticsHelper.logEvent(activity.getApplicationContext(), "AV_cancel", null);
                    }
                }
                startActivity(new Intent(activity, MainActivity.class));
                finish();
                break;
            case R.id.cv_save:
                try {
                    if (isFromConnectingScreen) {
                        AnalyticsHelper.logEvent(activity.getApplicationContext(), "SC_save", null);
                        submitAvailable();
                    } else if (llUnavailable.getVisibility() == View.VISIBLE) {
                        AnalyticsHelper.logEvent(activity.getApplicationContext(), "UAV_save", null);
                        submitUnavailable();
                    } else {
                        AnalyticsHelper.logEvent(activity.getApplicationContext(), "AV_save", null);
                        submitAvailable();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }
}
