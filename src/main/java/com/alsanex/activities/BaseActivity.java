/*
 * Abstract activity base that implements ServiceConnection with empty callbacks and, each time an
 * activity stops, asks the smart calling service to stop once the whole app has gone to the
 * background. The stop request goes out as SmartConnectAction.STOP_SMART_SERVICE on the default
 * EventBus, so whatever listens there does the actual stopping. A receiver field reacts to the
 * update-logs broadcast by calling addOverlay, which posts an empty runnable to the UI thread.
 */
package com.alsanex.activities;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.alsanex.smartcall.SmartCallingService;
import com.alsanex.smartcall.SmartConnectAction;
import com.alsanex.util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements ServiceConnection {

    private static final String TAG = "BaseActivity";

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }

    /**
     * Only the "com.alsanex.ACTION_UPDATE_LOGS" action is handled; any other action falls through
     * the switch and is ignored.
     */
    BroadcastReceiver userCallStatesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A string switch calls equals on the action, so an intent with a null action throws
            // NullPointerException here.
            switch (intent.getAction()) {

                case "com.alsanex.ACTION_UPDATE_LOGS":

                    addOverlay();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Any exception from posting the runnable is logged to Crashlytics and printed rather than
     * rethrown.
     */
    public void addOverlay() {
        try
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }catch (Exception e)
        {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }




    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
        // Because the check runs in onStop, it repeats for every subclass activity that stops.
        checkAndStopSmartService();
    }

    private void checkAndStopSmartService() {
        if(SmartCallingService.isRunning) {
            // Observable.just evaluates isAppInBackground at once on the calling thread, which is
            // the main thread in onStop. subscribeOn only moves the emission to the io scheduler,
            // and the filter drops false, so onNext runs only when the app is in the background.
            Observable.just(AppUtils.isAppInBackground(this))
                    .filter(value -> value)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean itsOk) {
                                EventBus.getDefault().post(SmartConnectAction.STOP_SMART_SERVICE);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    protected void onServiceConnected() {
        // override this
    }

    protected void onServiceDisconnected() {
        // override this
    }

}
