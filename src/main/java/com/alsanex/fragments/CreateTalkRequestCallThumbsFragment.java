/*
 * Shows a dialog asking the user named in the arguments to call back within a time window, then
 * sends that request to the server and ends the call in the hosting CallThumbsActivity. Views are
 * bound in onCreateView, and onActivityCreated then fills both times with defaults, applies the
 * arguments and wires the note counter and skip button, so it needs the bound views to exist
 * already. The from and to labels hold the times as "hh:mm AM" text: showTimePicker parses that
 * text, its OK button writes the same format back, and submitRequest reads the labels to build the
 * request. Both skip and a finished request dismiss the dialog and call finishCall, so the host
 * must be a CallThumbsActivity.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.alsanex.R;
import com.alsanex.activities.CallThumbsActivity;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.request.RequestTalkStatus;
import com.alsanex.gson_models.request_talk.TimeOn;
import com.alsanex.helpers.ui.AutoStartHelper;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

public class CreateTalkRequestCallThumbsFragment extends DialogFragment {
    /**
     * Host captured in onAttach; used for dialogs, preferences, the API callback and finishCall,
     * and cast to CallThumbsActivity on skip and on finish.
     */
    private Activity activity;

    @BindView(R.id.txt_request_to_user)
    TextView txtRequestToUser;
    @BindView(R.id.txt_i_am_available)
    TextView txtIAmAvailable;
    @BindView(R.id.tv_from_time)
    TextView tvFromTime;
    @BindView(R.id.ll_time_from)
    LinearLayout llTimeFrom;
    @BindView(R.id.tv_to_time)
    TextView tvToTime;
    @BindView(R.id.ll_time_to)
    LinearLayout llTimeTo;

    @BindView(R.id.edt_note)
    TextInputEditText edtNote;
    @BindView(R.id.txt_note_char_count)
    TextView txtNoteCharCount;
    @BindView(R.id.card_create)
    CardView cardCreate;
    @BindView(R.id.txt_skip)
    TextView txtSkip;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Set in onStart from getDialog so the window can be sized again once the dialog exists.
     */
    private Dialog dialog;
    /**
     * Labels shown by the minute picker for its values 1 and 2; the OK handler maps 1 to "00" and
     * 2 to "30".
     */
    private static final String[] minuteOptions = new String[]{"00", "30"};
    /**
     * Labels for meridiem picker values 1 and 2, read back as AM for 1 and PM for any other value.
     */
    private static final String[] meridiemOptions = new String[]{"AM", "PM"};

    /**
     * Target user id from "extra_user_id", sent as user_to in the request.
     */
    private String userId;
    /**
     * Display name from "extra_name", used only to personalise the texts.
     */
    private String userName;

    /**
     * Reads the target user from the fragment arguments and, when a name is present, puts it into
     * the title, the availability line and the note hint; without a name the layout texts stay.
     * Any exception, such as having no arguments bundle, is logged to Crashlytics and leaves the
     * fields unset.
     */
    private void loadArguments() {
        try {
            userId = getArguments().getString("extra_user_id");
            userName = getArguments().getString("extra_name");
            if(!TextUtils.isEmpty(userName)) {
                txtRequestToUser.setText("Request "+userName+" to call you back");
                txtIAmAvailable.setText("I am available to talk to "+userName);
                edtNote.setHint(getString(R.string.mention_note_part_left)+userName+getString(R.string.mention_note_part_right));
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Defaults are written before the arguments are read; neither step depends on the other,
        // but both need the views bound in onCreateView.
        initDefaultTimes();
        loadArguments();
        edtNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the running length against 250, e.g. 42 characters gives "42/250"; the
                // watcher only updates this label.
                int length = s.length();
                txtNoteCharCount.setText(String.valueOf(length)+"/250");
            }
        });
        AutoStartHelper.checkAutoStartPermission(activity);
        // Skip closes the dialog without sending anything and ends the call in the host activity.
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ((CallThumbsActivity)activity).finishCall();

            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; any other context throws ClassCastException
        // here.
        activity = (Activity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set, which is why
        // it happens here rather than in onStart.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Full width, height of the content, and a transparent background so the window draws no
        // frame of its own behind the layout.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_request_call_thumbs, container, false);
        // Binds the annotated fields and the click handler to this view; the returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.ll_time_from, R.id.ll_time_to, R.id.card_create})
    public void onViewClicked(View view) {
        TextView timeview;
        // Both time rows open the same picker on their own label; the create card sends the
        // request, and any exception it throws is logged instead of crashing.
        switch (view.getId()) {
            case R.id.ll_time_from:
                timeview = tvFromTime;
                showTimePicker(timeview);
                break;
            case R.id.ll_time_to:
                timeview = tvToTime;
                showTimePicker(timeview);
                break;
            case R.id.card_create:
                try {
                    submitRequest();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners so the destroyed view is not held; they are
        // bound again on the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Size and background are applied again here, after the dialog has been created and its
        // content added; getDialog returns null when the fragment is not shown as a dialog.
        dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void showTimePicker(final TextView textView) {
        // Splits the label into hour, minute and meridiem, e.g. "02:30 PM" becomes "02 30 PM" and
        // then ["02", "30", "PM"]; the label must already be in this format or parsing fails.
        String[] timeTextArr = textView.getText().toString().replaceAll(":", " ").split(" ");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR, Integer.parseInt(timeTextArr[0]));
        cal.set(Calendar.MINUTE, Integer.parseInt(timeTextArr[1]));
        if (timeTextArr[2].equalsIgnoreCase("AM")) {
            cal.set(Calendar.AM_PM, Calendar.AM);
        } else {
            cal.set(Calendar.AM_PM, Calendar.PM);
        }

        // Reads the combined time back in 24-hour form, so "02:30 PM" gives hour 14 and minute 30.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        // No picker is built once the host is gone or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_custom_timepicker, null);
        final NumberPicker hourPicker = view.findViewById(R.id.numberPicker_hour);
        final NumberPicker minutesPicker = view.findViewById(R.id.numberPicker_minutes);
        final NumberPicker meridiemPicker = view.findViewById(R.id.numberPicker_meridiem);
        // Hours range 1 to 12; minutes and meridiem each use values 1 and 2 with displayed labels
        // taken from the arrays above.
        hourPicker.setMinValue(1);
        hourPicker.setMaxValue(12);
        minutesPicker.setMinValue(1);
        minutesPicker.setMaxValue(2);
        minutesPicker.setDisplayedValues(minuteOptions);

        meridiemPicker.setMinValue(1);
        meridiemPicker.setMaxValue(2);
        meridiemPicker.setDisplayedValues(meridiemOptions);

        hourPicker.setValue(hour != 23 ? hour : 11);
        // A minute below 15 preselects "00" and any other "30", e.g. 30 selects value 2; the
        // meridiem is taken from the parsed text rather than from hour.
        minutesPicker.setValue(minute < 15 ? 1 : 2);
        meridiemPicker.setValue(timeTextArr[2].equalsIgnoreCase("AM") ? 1 : 2);

        builder.setView(view);
        builder.setTitle(R.string.select_time);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Writes the chosen time back in the same "hh:mm AM" form the parser expects, padding
        // single-digit hours, e.g. hour 9, minute value 2 and meridiem value 2 give "09:30 PM".
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textView.setText((hourPicker.getValue() < 10 ? "0" + hourPicker.getValue() : hourPicker.getValue()) + ":" + (minutesPicker.getValue() == 1 ? "00" : "30") + (meridiemPicker.getValue() == 1 ? " AM" : " PM"));
            }
        });

        builder.show();

    }

    /**
     * Formats a 24-hour time as "hh:mm AM/PM": hours 12 to 23 are PM with 12 subtracted except at
     * 12, and hour 0 becomes 12 AM, e.g. 13:05 gives "01:05 PM" and 0:00 gives "12:00 AM".
     */
    private void setTimeText(TextView textView, int hourOfDay, int minute) {
        String am_pm;
        if (hourOfDay >= 12) {
            am_pm = "PM";
            if (hourOfDay != 12) {
                hourOfDay -= 12;
            }
        } else {
            am_pm = "AM";
        }

        hourOfDay = (hourOfDay == 0) ? 12 : hourOfDay;
        textView.setText((hourOfDay < 10 ? "0" : "") + hourOfDay + ":"
                + (minute < 10 ? "0" + minute : "" + minute) + " " + am_pm);
    }

    /**
     * Fills the from label with the current time rounded down to the half hour and the to label
     * with the time four hours later, rounded the same way: at 14:45 the labels read "02:30 PM"
     * and "06:30 PM", while exactly 30 past rounds to 00.
     */
    private void initDefaultTimes() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        setTimeText(tvFromTime, hour, minute > 30 ? 30 : 0);
        // Calendar is lenient by default, so an hour past 23 rolls into the next day, e.g. 22 + 4
        // gives 2 and "02:.. AM"; only the time of day is shown.
        cal.set(Calendar.HOUR_OF_DAY, hour + 4);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        setTimeText(tvToTime, hour, minute > 30 ? 30 : 0);
    }

    /**
     * Sends nothing without a network, showing an OK dialog instead; otherwise it wraps a
     * RequestTalkStatus in a RequestMain and enqueues createTalkContactRequest.
     */
    private void submitRequest() throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        RequestTalkStatus requestTalkStatus = new RequestTalkStatus();
        // The sender id comes from stored preferences with an empty-string default; groupId is
        // sent as an empty string.
        requestTalkStatus.setUser_from(AppPreferences.getString(activity, "user_id", ""));
        requestTalkStatus.setGroupId("");
        requestTalkStatus.setUser_to(userId);
        // Both times go out twice: as values from AppUtils.parseTimeOfDayOffset on the label text,
        // and as the raw label strings inside the TimeOn JSON below, along with the local
        // time-zone id.
        requestTalkStatus.setTimeFrom(AppUtils.parseTimeOfDayOffset(tvFromTime.getText().toString()));
        requestTalkStatus.setTime_to(AppUtils.parseTimeOfDayOffset(tvToTime.getText().toString()));

        TimeOn timeOn = new TimeOn();
        timeOn.setStartTime(tvFromTime.getText().toString());
        timeOn.setEndTime(tvToTime.getText().toString());
        requestTalkStatus.setTimeOn(new Gson().toJson(timeOn));

        requestTalkStatus.setTimeZone(AppUtils.getLocalTimeZoneId());
        requestTalkStatus.setNote(edtNote.getText().toString());

        RequestMain requestMain = new RequestMain();
        requestMain.setData(requestTalkStatus);

        // The progress dialog stays up until onFinish dismisses it.
        DialogUtils.showProgress(activity, getString(R.string.creating_request));
        Call<ResponseMain<Data>> call = ApiClient.createApi().createTalkContactRequest(requestMain);

        AnalyticsHelper.logEvent(activity.getApplicationContext(), "create_request", null);
        call.enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {

            }

            // onSuccess, onFailure and onStart are empty, so closing happens only here: progress
            // is cleared, the dialog is dismissed with state loss allowed because the reply can
            // arrive after the activity has saved its state, and the host ends the call.
            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
                dismissAllowingStateLoss();
                ((CallThumbsActivity)activity).finishCall();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {

            }
        });
    }
}
