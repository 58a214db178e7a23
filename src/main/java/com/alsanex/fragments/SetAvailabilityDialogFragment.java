package com.alsanex.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.alsanex.R;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.request.RequestTalkStatus;
import com.alsanex.gson_models.request.TalkRequest;
import com.alsanex.helpers.dnd.DndManager;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Dialog that sets the daily window in which the user is available to talk (talk status time
 * window, in half-hour steps) and, while do-not-disturb is on, lets the user turn it off. Saving
 * creates the talk status, or edits the one given; the callback then gets the window saved.
 */
public class SetAvailabilityDialogFragment extends DialogFragment {

    public interface AvailabilityCallback {
        void onAvailabilitySet(int timeTo, int timeFrom);
    }

    private static final String[] MINUTE_OPTIONS = new String[]{"00", "30"};
    private static final String[] MERIDIEM_OPTIONS = new String[]{"AM", "PM"};

    private TalkRequest talkRequest;
    private boolean isDnd;
    private boolean fromDailyPicks;
    private AvailabilityCallback callback;

    private TextView tvFromTime;
    private TextView tvToTime;

    public static SetAvailabilityDialogFragment newInstance(TalkRequest talkRequest, boolean isDnd, AvailabilityCallback callback) {
        return newInstance(talkRequest, isDnd, false, callback);
    }

    public static SetAvailabilityDialogFragment newInstance(TalkRequest talkRequest, boolean isDnd, boolean fromDailyPicks, AvailabilityCallback callback) {
        Bundle args = new Bundle();
        args.putSerializable("talk_request", talkRequest);
        args.putBoolean("is_dnd", isDnd);
        args.putBoolean("from_daily_picks", fromDailyPicks);
        SetAvailabilityDialogFragment fragment = new SetAvailabilityDialogFragment();
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_set_availability, container, false);
        Bundle args = getArguments();
        talkRequest = (TalkRequest) args.getSerializable("talk_request");
        isDnd = args.getBoolean("is_dnd");
        fromDailyPicks = args.getBoolean("from_daily_picks");

        tvFromTime = view.findViewById(R.id.tv_from_time);
        tvToTime = view.findViewById(R.id.tv_to_time);
        if (talkRequest != null && talkRequest.getTimeFrom() != null && talkRequest.getTimeTo() != null) {
            Map<String, Date> window = AppUtils.getTimeWindow(talkRequest.getTimeFrom(), talkRequest.getTimeTo());
            tvFromTime.setText(AppUtils.formatTime12h(window.get("timeFrom")));
            tvToTime.setText(AppUtils.formatTime12h(window.get("timeTo")));
        } else {
            setDefaultTimes();
        }

        view.findViewById(R.id.ll_time_from).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(tvFromTime);
            }
        });
        view.findViewById(R.id.ll_time_to).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(tvToTime);
            }
        });

        SwitchCompat dndSwitch = view.findViewById(R.id.switch_dnd);
        dndSwitch.setVisibility(isDnd && !fromDailyPicks ? View.VISIBLE : View.GONE);
        dndSwitch.setChecked(isDnd);
        dndSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    DndManager.getInstance().setDndStatus(-1);
                    isDnd = false;
                }
            }
        });

        view.findViewById(R.id.card_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAvailability();
            }
        });
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /** "From" is now rounded down to :00 or :30, "to" four hours later. */
    private void setDefaultTimes() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, c.get(Calendar.MINUTE) >= 30 ? 30 : 0);
        tvFromTime.setText(AppUtils.formatTime12h(c.getTime()));
        c.add(Calendar.HOUR_OF_DAY, 4);
        tvToTime.setText(AppUtils.formatTime12h(c.getTime()));
    }

    /** The text must read "hh:mm AM" or "hh:mm PM"; the choice is written back the same way. */
    private void showTimePicker(final TextView timeView) {
        String[] parts = timeView.getText().toString().replaceAll(":", " ").split(" ");
        View pickerView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_custom_timepicker, null);
        final NumberPicker hourPicker = pickerView.findViewById(R.id.numberPicker_hour);
        final NumberPicker minutePicker = pickerView.findViewById(R.id.numberPicker_minutes);
        final NumberPicker meridiemPicker = pickerView.findViewById(R.id.numberPicker_meridiem);
        hourPicker.setMinValue(1);
        hourPicker.setMaxValue(12);
        minutePicker.setMinValue(1);
        minutePicker.setMaxValue(MINUTE_OPTIONS.length);
        minutePicker.setDisplayedValues(MINUTE_OPTIONS);
        meridiemPicker.setMinValue(1);
        meridiemPicker.setMaxValue(MERIDIEM_OPTIONS.length);
        meridiemPicker.setDisplayedValues(MERIDIEM_OPTIONS);
        hourPicker.setValue(Integer.parseInt(parts[0]));
        minutePicker.setValue(Integer.parseInt(parts[1]) >= 30 ? 2 : 1);
        meridiemPicker.setValue("AM".equalsIgnoreCase(parts[2]) ? 1 : 2);

        new AlertDialog.Builder(getActivity())
                .setView(pickerView)
                .setTitle(R.string.select_time)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        timeView.setText((hourPicker.getValue() < 10 ? "0" : "") + hourPicker.getValue() + ":"
                                + (minutePicker.getValue() == 1 ? "00" : "30") + (meridiemPicker.getValue() == 1 ? " AM" : " PM"));
                    }
                })
                .show();
    }

    private void saveAvailability() {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), getActivity());
            return;
        }
        final int timeFrom = AppUtils.parseTimeOfDayOffset(tvFromTime.getText().toString());
        final int timeTo = AppUtils.parseTimeOfDayOffset(tvToTime.getText().toString());
        RequestTalkStatus talkStatus = new RequestTalkStatus();
        talkStatus.setGroupId("-2");
        talkStatus.setTimeFrom(timeFrom);
        talkStatus.setTime_to(timeTo);
        talkStatus.setUser_from(AppPreferences.getString(getActivity(), "user_id", ""));
        RequestMain requestMain = new RequestMain();
        Call<ResponseMain<Data>> call;
        if (talkRequest == null) {
            requestMain.setData(talkStatus);
            call = ApiClient.createApi().createTalkStatus(requestMain);
        } else {
            talkStatus.setId(talkRequest.getId());
            talkStatus.setStatus(1);
            requestMain.setData(talkStatus);
            call = ApiClient.createApi().editTalkStatus(requestMain, talkRequest.getId());
        }
        call.enqueue(new ApiCallback<ResponseMain<Data>>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
                if (callback != null) {
                    callback.onAvailabilitySet(timeTo, timeFrom);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
            }
        });
    }
}
