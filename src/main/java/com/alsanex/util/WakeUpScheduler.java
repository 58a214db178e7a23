/*
 * Fetches the user's wake-up time slot from the API and turns it into a periodic WorkManager job
 * that runs AlsaNexWorkManager. The server's interval, in minutes, becomes the job period, and the
 * slot's from and to times are reformatted into the job's input data. The job is enqueued under
 * one unique name only when the IS_USER_WAKEUP_ENABLED preference is "1"; otherwise that unique
 * work is cancelled. API failures and any exception while building the job end the call without
 * any action.
 */
package com.alsanex.util;

import android.content.Context;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.alsanex.AlsaNex;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.WakeUpTimeSlot;
import com.alsanex.gson_models.WakeUpTimeSlotResponse;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.services.AlsaNexWorkManager;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class WakeUpScheduler {

    /**
     * Set to minutes only after a successful response; until then it is null.
     */
    TimeUnit intervalUnit;
    /**
     * Starts at 1 and is overwritten by the server value on success.
     */
    int interval = 1;

    public void scheduleWakeUp(int userId, Context context) {
        WakeUpTimeSlot wakeUpTimeSlot = new WakeUpTimeSlot();
        wakeUpTimeSlot.setUserId(userId);
        RequestMain req = new RequestMain();
        req.setData(wakeUpTimeSlot);
        ApiClient.createApi().getWakeUpSchedule(req)
                .enqueue(new ApiCallback<ResponseMain<WakeUpTimeSlotResponse>>(context) {
                    @Override
                    public void onSuccess(Response<ResponseMain<WakeUpTimeSlotResponse>> response) {
                        // Only a successful body is acted on; a null or failed response leaves any
                        // existing job untouched.
                        if (response != null && response.body() != null && response.body().isSuccess()) {
                            intervalUnit = TimeUnit.MINUTES;
                            try {
                                WakeUpTimeSlot wakeUpTimeSlot = response.body().getData().getWakeUpTimeSlot();
                                // WorkManager raises any period below its 15-minute minimum to
                                // that minimum; for example, a server interval of 5 still runs
                                // every 15 minutes.
                                interval = wakeUpTimeSlot.getInterval();
                                // The parsed window is read back under the keys "timeFrom" and
                                // "timeTo" and shortened for the worker.
                                Map<String, Date> wakeUpWindowMap = AppUtils.parseTimeWindow(wakeUpTimeSlot.getFromTime(), wakeUpTimeSlot.getToTime());
                                String wakeUpWindowFromTime = AppUtils.formatTimeShort(wakeUpWindowMap.get("timeFrom"));
                                String wakeUpWindowToTime = AppUtils.formatTimeShort(wakeUpWindowMap.get("timeTo"));

                                Log.i("wake_up_time", "from: " + wakeUpWindowFromTime + " to: " + wakeUpWindowToTime + " current: " + AppUtils.formatTimeHourMinute(System.currentTimeMillis()));

                                // The keys "from" and "to" carry the short-formatted window to
                                // AlsaNexWorkManager as its input data.
                                Data inputData = new Data.Builder()
                                        .putString("from", wakeUpWindowFromTime)
                                        .putString("to", wakeUpWindowToTime)
                                        .build();

                                // Only the stored text "1" enables the job, ignoring case; a
                                // missing preference reads as "" and cancels it.
                                if ("1".equalsIgnoreCase(AppPreferences.getString(AlsaNex.getAppContext(), "IS_USER_WAKEUP_ENABLED", ""))) {

                                    PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(AlsaNexWorkManager.class, interval, intervalUnit)
                                            .setInputData(inputData)
                                            .setConstraints(new Constraints.Builder().setRequiresDeviceIdle(false).setRequiredNetworkType(NetworkType.NOT_REQUIRED).setRequiresCharging(false).setRequiresBatteryNotLow(false).build())
                                            .build();

                                    WorkManager.getInstance().cancelWorkById(workRequest.getId());

                                    WorkManager.getInstance().cancelAllWorkByTag("PERIODIC_WORK_FOR_USER_WAKEUP");

                                    // REPLACE drops any existing periodic work under this name, so
                                    // the new interval and window take effect.
                                    WorkManager.getInstance().enqueueUniquePeriodicWork("PERIODIC_WORK_FOR_USER_WAKEUP", ExistingPeriodicWorkPolicy.REPLACE, workRequest);
                                } else {
                                    // When wake-up is disabled, the unique periodic work is
                                    // removed.
                                    WorkManager.getInstance().cancelUniqueWork("PERIODIC_WORK_FOR_USER_WAKEUP");
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

                    // Network or server failures are ignored, so the previous schedule stays as it
                    // was.
                    @Override
                    public void onFailure(int statusCode, FailureMessage error) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
