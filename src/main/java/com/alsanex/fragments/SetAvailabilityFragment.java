/*
 * Lets the user pick a daily availability window as a from and to time and sends it to the server
 * as a talk status. The two TextViews hold the chosen times as text of the form "hh:mm AM".
 * setDefaultTimes fills them first, handleTalkStatusResponse may overwrite them from the server,
 * the picker dialog rewrites them, and saveAvailability parses them back. The talkRequest field is
 * filled only from a server response, and it decides whether saving creates a new status or edits
 * the existing one. Views must be bound in onCreateView before any of these methods touch them.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alsanex.R;
import com.alsanex.activities.SetAvailabilityActivity;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.request.RequestTalkStatus;
import com.alsanex.gson_models.request.ResponseTalkRequest;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.helpers.api.ResponseCallback;
import com.alsanex.helpers.api.TalkStatusLoader;
import com.alsanex.helpers.ui.AutoStartHelper;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SetAvailabilityFragment extends DefaultFragment {

    /**
     * Binding returned from ButterKnife in onCreateView and released in onDestroyView, so the
     * bound view fields are only valid between those two callbacks.
     */
    Unbinder unbinder;

    @BindView(R.id.tv_from_time)
    TextView tvFromTime;

    @BindView(R.id.ll_time_from)
    LinearLayout llTimeFrom;

    @BindView(R.id.tv_to_time)
    TextView tvToTime;

    @BindView(R.id.ll_time_to)
    LinearLayout llTimeTo;

    /**
     * Minute picker values 1 and 2 show index 0 and 1 of this array, so value 1 means "00" and
     * value 2 means "30"; only half-hour steps can be chosen.
     */
    private static final String[] MINUTE_OPTIONS = new String[]{"00", "30"};
    /**
     * Likewise, meridiem picker value 1 is AM and value 2 is PM.
     */
    private static final String[] MERIDIEM_OPTIONS = new String[]{"AM", "PM"};

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    /**
     * Host activity captured in onAttach; used as context for dialogs, preferences and the API
     * callback, and finished after a successful save.
     */
    private Activity activity;
    /**
     * Existing talk status from the server; stays null until handleTalkStatusResponse gets a
     * complete response, and its presence switches saveAvailability from create to edit.
     */
    private TalkRequest talkRequest;

    public SetAvailabilityFragment() {
        // Required empty public constructor
    }

    public static SetAvailabilityFragment newInstance() {
        Bundle args = new Bundle();
        SetAvailabilityFragment fragment = new SetAvailabilityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.card_next)
    CardView cardNext;

    /**
     * Opens an hour/minute/meridiem dialog preset from the given TextView's current text and, on
     * OK, writes the choice back to that same TextView. The text must split on colon and space
     * into three parts, e.g. "09:30 AM" becomes ["09", "30", "AM"]; any other shape makes the
     * parse or the index access throw.
     */
    private void showTimePickerDialog(final TextView timeTextView) {
        String timeParts[] = timeTextView.getText().toString().replaceAll(":", " ").split(" ");
        Calendar calendar = Calendar.getInstance();
        // Hour, minute and AM/PM are set on a Calendar so HOUR_OF_DAY can be read back; "09:30 AM"
        // gives 9 and "09:30 PM" gives 21.
        calendar.set(Calendar.HOUR, Integer.parseInt(timeParts[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(timeParts[1]));
        if (timeParts[2].equalsIgnoreCase("AM")) {
            calendar.set(Calendar.AM_PM, Calendar.AM);
        } else {
            calendar.set(Calendar.AM_PM, Calendar.PM);
        }
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_custom_timepicker, null);
        final NumberPicker hourPicker = dialogView.findViewById(R.id.numberPicker_hour);
        final NumberPicker minutePicker = dialogView.findViewById(R.id.numberPicker_minutes);
        final NumberPicker meridiemPicker = dialogView.findViewById(R.id.numberPicker_meridiem);

        hourPicker.setMinValue(1);
        hourPicker.setMaxValue(12);

        minutePicker.setMinValue(1);
        minutePicker.setMaxValue(MINUTE_OPTIONS.length);
        minutePicker.setDisplayedValues(MINUTE_OPTIONS);

        meridiemPicker.setMinValue(1);
        meridiemPicker.setMaxValue(MERIDIEM_OPTIONS.length);
        meridiemPicker.setDisplayedValues(MERIDIEM_OPTIONS);

        // The hour wheel holds only 1..12; an hour of day of 23 is mapped to 11 here, and other
        // values are passed as they are.
        hourPicker.setValue((hourOfDay == 23) ? 11 : hourOfDay);
        // Minutes of 15 or more select "30" and fewer select "00"; a minute of 30 gives value 2.
        minutePicker.setValue(minute >= 15 ? 2 : 1);
        meridiemPicker.setValue(timeParts[2].equalsIgnoreCase("AM") ? 1 : 2);


        builder.setView(dialogView);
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
                // Rebuilds the same "hh:mm AM" shape that the parser above and saveAvailability
                // expect. Hour 9, minute value 1 and meridiem value 2 give "09:00 PM".
                timeTextView.setText(((hourPicker.getValue() < 10) ? "0" : "") + hourPicker.getValue()
                        +  ":" + ((minutePicker.getValue() == 1) ? "00" : "30") + ((meridiemPicker.getValue() == 1) ? " AM" : " PM"));
            }
        });
        builder.show();
    }

    /**
     * Formats a 24-hour time into the "hh:mm AM" text used by the time views. Hours 13..23 drop 12
     * and become PM, 12 stays 12 PM, and 0 becomes 12 AM. For example, 15:00 gives "03:00 PM" and
     * 0:30 gives "12:30 AM".
     */
    private void setFormattedTime(TextView tv, int hourOfDay, int minute) {
        String AM_PM;
        if (hourOfDay >= 12) {
            AM_PM = "PM";
            if (hourOfDay != 12)
                hourOfDay -= 12;
        } else {
            AM_PM = "AM";
        }
        if (hourOfDay == 0) hourOfDay = 12;

        // Both parts are zero-padded to two digits so the text keeps one shape and splits cleanly
        // when parsed later.
        String hour = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
        String min = minute < 10 ? "0" + minute : "" + minute;

        String msg = hour + ":" + min + " " + AM_PM;

        tv.setText(msg);
    }

    /**
     * A missing level anywhere in the body, data, people or talk status chain leaves the default
     * times and a null talkRequest in place, so a later save creates a new status.
     */
    private void handleTalkStatusResponse(Response<ResponseMain<ResponseTalkRequest>> response) {
        if (response.body() == null
                || response.body().getData() == null
                || response.body().getData().getPeople() == null
                || response.body().getData().getPeople().getTalkStatus() == null) {
            return;
        }

        talkRequest = response.body().getData().getPeople().getTalkStatus();
        // AppUtils turns the stored from and to values into a map keyed "timeFrom" and "timeTo",
        // and each entry is then formatted as 12-hour text for its view.
        Map<String, Date> timeWindow = AppUtils.getTimeWindow(talkRequest.getTimeFrom(), talkRequest.getTimeTo());
        String fromTime = AppUtils.formatTime12h(timeWindow.get("timeFrom"));
        String toTime = AppUtils.formatTime12h(timeWindow.get("timeTo"));
        tvFromTime.setText(fromTime);
        tvToTime.setText(toTime);
    }

    /**
     * Presets the start from the current time rounded down to the half hour, and the end four
     * hours later. Minutes above 30 become 30, and minutes up to and including 30 become 00; at
     * 14:45 this gives "02:30 PM" to "06:30 PM".
     */
    private void setDefaultTimes() {
        Calendar c = Calendar.getInstance();
        int df = c.get(Calendar.HOUR_OF_DAY);
        int fn = (c.get(Calendar.MINUTE) > 30) ? 30 : 0;

        setFormattedTime(tvFromTime, df, fn);

        df += 4;
        // Calendar is lenient, so an hour past 23 rolls into the next day: at 22:10 the end hour
        // 26 reads back as 2, giving "02:00 AM".
        c.set(Calendar.HOUR_OF_DAY, df);

        int tf = c.get(Calendar.HOUR_OF_DAY);
        int tn = (c.get(Calendar.MINUTE) > 30) ? 30 : 0;

        setFormattedTime(tvToTime, tf, tn);
    }

    /**
     * Save availability for this talk.
     */
    private void saveAvailability() throws Exception {
        // Without a network the user gets a dialog and nothing is sent.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }

        RequestTalkStatus talkStatus = new RequestTalkStatus();
        talkStatus.setGroupId("-2");
        // Both times are parsed from the view text, so that text must still be in the "hh:mm AM"
        // form written by setFormattedTime or the picker.
        talkStatus.setTimeFrom(AppUtils.parseTimeOfDayOffset(tvFromTime.getText().toString()));
        talkStatus.setTime_to(AppUtils.parseTimeOfDayOffset(tvToTime.getText().toString()));
        // User id comes from preferences and falls back to an empty string when none is stored.
        talkStatus.setUser_from(AppPreferences.getString(activity, "user_id", ""));

        RequestMain requestMain = new RequestMain();
        requestMain.setData(talkStatus);

        // Progress is shown before the request and dismissed in onFinish.
        DialogUtils.showProgressWithMessage(activity, getString(R.string.please_wait));
        Call<ResponseMain<Data>> updateTalk = null;
        // With no loaded talk status this is a create call; otherwise the existing id is sent both
        // in the body and as a call argument, with status set to 1.
        if (talkRequest == null) {
            requestMain.setData(talkStatus);
            updateTalk = ApiClient.createApi().createTalkStatus(requestMain);
        } else {
            talkStatus.setId(talkRequest.getId());
            talkStatus.setStatus(1);
            requestMain.setData(talkStatus);
            updateTalk = ApiClient.createApi().editTalkStatus(requestMain, talkRequest.getId());
        }

        updateTalk.enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
                // A successful save finishes the host activity, which also tears down this
                // fragment.
                activity.finish();
            }

            @Override
            public void onStart() {}

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onFailure(int code, FailureMessage failureMessage) {}
        });
    }

    /**
     * Builds a TalkStatusLoader with the host activity and a callback that passes a successful
     * response to handleTalkStatusResponse, which may replace the default times.
     */
    private void loadTalkStatus() {
        TalkStatusLoader request = new TalkStatusLoader(activity, new ResponseCallback<ResponseMain<ResponseTalkRequest>>() {
            @Override
            public void onSuccess(Response<ResponseMain<ResponseTalkRequest>> response) {
                handleTalkStatusResponse(response);
            }
        });
    }

    /**
     * Inside SetAvailabilityActivity the action card reads "Save" and spans the full width; in any
     * other host it reads "Next" and wraps its content. The cast assumes the card's parent is a
     * RelativeLayout.
     */
    private void updateNextButton() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardNext.getLayoutParams();
        if (activity instanceof SetAvailabilityActivity) {
            txtNext.setText("Save");
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            txtNext.setText("Next");
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        cardNext.setLayoutParams(layoutParams);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_set_availability, container, false);
        // Binding must come first, because every method called below reads or writes the bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        updateNextButton();

        Calendar c = Calendar.getInstance();
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) + 1);

        // Defaults are set before the server status is requested, so a response can overwrite
        // them.
        setDefaultTimes();
        loadTalkStatus();
        AutoStartHelper.checkAutoStartPermission(activity);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_time_from, R.id.ll_time_to, R.id.card_next})
    public void onViewClicked(View view) {
        // Both time rows open the same picker for their own TextView. The action card saves, and
        // any exception from saveAvailability is only printed.
        switch (view.getId()) {
            case R.id.ll_time_from:
                showTimePickerDialog(tvFromTime);
                break;

            case R.id.ll_time_to:
                showTimePickerDialog(tvToTime);
                break;

            case R.id.card_next:
                try {
                    saveAvailability();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }
}
