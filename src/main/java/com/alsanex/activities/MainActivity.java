/*
 * Hosts the app's main screen: a bottom bar of four tabs whose fragments share one frame
 * container, plus more-options and settings screens that are pushed on the back stack. Switching
 * screens hides every fragment and shows the chosen one, creating it on first use. onCreate binds
 * views, builds the bar, fetches the user's own profile (which can lead to a gender prompt and a
 * chat login), shows one cached alert, checks the app version, and then routes a SCREEN_TYPE extra
 * or forwards to a call already in progress. Talking points and credit balance each update one
 * field, and the profile-tab badge shows their sum. onResume and onPause pair up the receivers for
 * unread chat counts and for the audio mini-player. An EventBus subscription binds or stops the
 * smart calling service and blinks its banner.
 */
package com.alsanex.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.account.user.UserLoginTask;
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.crashlytics.android.Crashlytics;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.billing.BillingManager;
import com.alsanex.audioplayer.AudioPlaylistProvider;
import com.alsanex.dailypicks.DailyPickActivity;
import com.alsanex.explore.ExploreFragment;
import com.alsanex.fragments.AlertsNewDialogFragment;
import com.alsanex.fragments.MissedCallDialogFragment;
import com.alsanex.fragments.MoreOptionsFragment;
import com.alsanex.fragments.NotificationFragment;
import com.alsanex.fragments.AlsanexToBuddytalkDialogFragment;
import com.alsanex.fragments.ProfileFragment;
import com.alsanex.fragments.SettingsFragment;
import com.alsanex.fragments.UserProfileFragment;
import com.alsanex.fragments.TalkBuddiesFragment;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.alert.Alert;
import com.alsanex.gson_models.favorite.UserRelationship;
import com.alsanex.gson_models.firebase.FirebaseUserModel;
import com.alsanex.gson_models.gems.CreditDetail;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.request_talk.create_request.RequestTalkContacts;
import com.alsanex.helpers.AppVersionCache;
import com.alsanex.helpers.SessionData;
import com.alsanex.helpers.api.NotificationHelper;
import com.alsanex.helpers.api.ProfileHelper;
import com.alsanex.helpers.api.RelationshipHelper;
import com.alsanex.helpers.api.TalkApi;
import com.alsanex.helpers.location.ChatUserHelper;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.smartcall.SmartConnectAction;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallReason;
import com.alsanex.util.CallStateManager;
import com.alsanex.util.CallStatusManager;
import com.alsanex.opentok.CallService;
import com.alsanex.smartcall.SmartCallingService;
import com.alsanex.smartcall.SmartConnectCallingActivity;
import com.alsanex.talent.talent_snack_bar.TalentPlaySnackBar;
import com.alsanex.talent.talent_snack_bar.TalentPlaySnackBarView;
import com.alsanex.talkingpoints.TalkingPointRedeemActivity;
import com.alsanex.talkingpoints.vouchers.TalkingPointsSummary;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MainActivity extends BaseActivity {

    @BindView(R.id.frame_container)
    FrameLayout frameContainer;

    @BindView(R.id.frame_play_audio)
    FrameLayout framePlayAudio;

    @BindView(R.id.frame_reconnect)
    FrameLayout frameReconnect;

    @BindView(R.id.bottom_navigation)
    AHBottomNavigation mBottomNavigation;
    /**
     * Total unread chat messages, read from MessageDatabaseService on a background thread in
     * onResume and in unreadCountReceiver. It is shown on tab 1 as is and in the talk buddies
     * counter capped at 999. Being static, its last value stays visible to every instance until
     * the next read finishes.
     */
    public static int unreadBadgeCount;
    /**
     * Pending notification count from NotificationHelper. It feeds the tab 3 badge capped at 999
     * and is passed to the more-options fragment.
     */
    public int unreadCount = 0;

    /**
     * Each screen fragment stays null until its screen is first opened, and is then kept for
     * reuse. showFragmentIfAdded reveals an existing instance instead of adding a second one.
     */
    public ExploreFragment exploreFragment;
    public TalkBuddiesFragment talkBuddiesFragment;
    public NotificationFragment notificationFragment;
    public ProfileFragment profileFragment;
    public SettingsFragment settingsFragment;
    public MoreOptionsFragment moreOptionsFragment;

    @BindView(R.id.iv_laugh)
    ImageView ivLaugh;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;

    @BindView(R.id.smart_connect_frame)
    FrameLayout smartConnectFrameLayout;

    /**
     * Created by startSmartConnectBlink. It is cancelled when the service connection drops, on
     * STOP_SMART_SERVICE and in onDestroy.
     */
    Timer blinkTimer;
    /**
     * Built in onPostCreate, so it is still null for the whole of onCreate. Only the receivers and
     * click handlers that run later use it.
     */
    TalentPlaySnackBarView talentSnackBar;

    /**
     * A new instance of each receiver is registered in every onResume. onPause unregisters them,
     * and so does closing the mini-player, which also nulls both fields so the next onPause skips
     * them.
     */
    private SeekBarReceiver seekBarReceiver;
    private MediaPlayReceiver mediaPlayReceiver;

    @BindView(R.id.activity_Main)
    RelativeLayout activityMain;
    /**
     * Always this activity. It is kept so that anonymous callbacks can pass the activity as a
     * Context or FragmentManager owner.
     */
    private AppCompatActivity activityContext;
    /**
     * Stays null until fetchOwnProfile answers, so a profile tab opened earlier gets a null
     * profile.
     */
    private Profile profile;
    /**
     * pendingRewards comes from the credit balance and rewardsTotal from the talking points
     * summary. The profile badge shows their sum: for example, rewardsTotal 3 and pendingRewards 2
     * give a badge of 5. Each callback updates only its own field and reapplies the sum, so the
     * answers may arrive in either order.
     */
    private int pendingRewards, rewardsTotal;
    /**
     * Set true just before bindService. unbindSmartService checks it so that unbindService, which
     * rejects a connection that is not bound, is only called once per bind.
     */
    private boolean serviceBound;
    /**
     * Registered in onCreate with CallStateManager's action filter and unregistered in onDestroy,
     * so it lives exactly as long as the activity.
     */
    BroadcastReceiver logsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Log updates are not shown on this screen.
            switch (action) {
                case "com.alsanex.ACTION_UPDATE_LOGS":
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to happen before any annotated view is used, and frameReconnect and
        // mBottomNavigation are both used a few lines below.
        ButterKnife.bind(this);
        // Registering here lets onStartSmartConnect receive events. The matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        activityContext = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Log.d("MainActivity", "onCreate: " );

        AppUtils.clearAllNotifications();
        frameReconnect.setVisibility(View.GONE);
        registerReceiver(logsReceiver,CallStateManager.createActionFilter());
        // The flag is cleared before the dialog opens, so the kill message is shown only once per
        // kill. If no custom message is stored, the string resource is used instead.
        if(AppPreferences.getBoolean(activityContext, "is_app_killed", false)){
            AppPreferences.setBoolean(activityContext, "is_app_killed", false);
            AppUtils.showOkDialog(AppPreferences.getString(activityContext, "app_kill_message", getString(R.string.app_kill_not_polite)), activityContext);
        }
        // The bar has to be built before handleIntentScreen, because that method selects items on
        // it to open the first screen.
        setupBottomNavigation();
        SessionData.getInstance().getPendingTags().clear();

        // On a new instance this field is still null, so the fetch always runs from onCreate.
        if (profile == null) {
            ProfileHelper.fetchOwnProfile(this, new ProfileHelper.ProfileCallback() {
                @Override
                public void onSuccess(Profile profileArg) {
                    profile = profileArg;  // showProfileTab makes the tab with it; a tab opened before this answer stays the one results go to
                    if (null != profile) {
                        // Any exception from the gender check or from Freshchat is swallowed here,
                        // so the chat login below still runs.
                        try {
                            handleGenderSelection(profile);
                            // for Freshchat
                            Freshchat freshchat = Freshchat.getInstance(activityContext);
                            freshchat.setUserProperties(ProfileHelper.buildProfileMap(profileArg));
                        } catch (Exception e) {
                        }


                        // Chat login is attempted only when the chat SDK reports no logged-in
                        // user. The user id string is converted to an int for the relationship
                        // lookup.
                        if (!MobiComUserPreference.getInstance(MainActivity.this).isLoggedIn()) {
                            //for chat
                            RelationshipHelper.fetchChatId(MainActivity.this, AppUtils.parseIntOrZero(profile.getUserId()),
                                    new RelationshipHelper.ChatIdCallback() {
                                        @Override
                                        public void onChatId(UserRelationship userRelationship) {
                                            // With no relationship or no chat id, the login is
                                            // skipped without any message.
                                            if (userRelationship != null && userRelationship.getChatId() != null) {
                                                ChatUserHelper chatUserHelper = new ChatUserHelper();
                                                chatUserHelper.loginUser(profile, userRelationship.getChatId(), new UserLoginTask.TaskListener() {
                                                    @Override
                                                    public void onSuccess(RegistrationResponse registrationResponse, Context context) {
                                                            // After a successful login the push token is
                                                            // registered with the chat SDK. A failed login is
                                                            // ignored.
                                                            AppUtils.updateFcmInApplozic();
                                                    }

                                                    @Override
                                                    public void onFailure(RegistrationResponse registrationResponse, Exception exception) {
                                                    }
                                                });
                                            }
                                        }
                                    });
                        }
                    }
                }
            });
        }

        subscribeAlerts();
        initCrashAndChat();

        // Posting defers the version check to a later main-thread message, after onCreate has
        // finished. It still runs on the main thread.
        new Handler().post(this::checkAppVersionAtStart);
        // The talking points answer sets rewardsTotal, and registerCreditListener's answer sets
        // pendingRewards. Together they drive the profile badge.
        observeSmartConnectStatus();

        registerCreditListener();


        // handleIntentScreen may start the call screen and finish this activity. The permission
        // request below still runs in that case, and the dialog is skipped.
        handleIntentScreen();
        // This runs even if handleIntentScreen has just finished the activity for a call screen.
        requestMicrophoneIfNeeded();
        showAlsanexToBuddyTalkDialog();
    }
    /**
     * Shows the AlsaNex to BuddyTalk dialog only once.
     */
    private void showAlsanexToBuddyTalkDialog() {
        // The isFinishing check skips the dialog after a redirect to a call screen. The preference
        // is written before the dialog opens, so dismissing it or leaving the app still counts as
        // shown.
        if(isFinishing() || AppPreferences.getBoolean(this, "IS_ALSANEX_TO_BUDDY_TALK_SHOWN", false)){
            return;
        }
        AppPreferences.setBoolean(this, "IS_ALSANEX_TO_BUDDY_TALK_SHOWN", true);
        AlsanexToBuddytalkDialogFragment dialog = AlsanexToBuddytalkDialogFragment.newInstance();
        dialog.show(getSupportFragmentManager(), "Dialog Fragment");
    }

    private void requestMicrophoneIfNeeded() {
        // Runtime permissions exist only from API 23. On older devices the check is bypassed,
        // because the permission is granted at install.
        if (!hasRecordAudioPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRecordAudioPermission();
        }
    }

    /**
     * A connected call takes precedence over one still being placed, and each opens its own screen
     * and finishes this one. With neither in progress the call service is stopped. The method
     * returns true only when the activity was finished.
     */
    private boolean redirectIfCallActive() {
        if (CallService.connected) {
            startActivity(new Intent(activityContext, CallActivity.class));
            finish();
            return true;
        } else if (CallService.calling) {
            startActivity(new Intent(activityContext, ConnectingActivity.class));
            finish();
            return true;
        } else {
            AppUtils.stopCallService();
        }
        return false;
    }

    /**
     * Compares the installed version code with the cached one. Example: installed 42 and cached 41
     * stores 42 in APP_VERSION and calls the data change API, while cached 42 does nothing. An
     * installed version lower than the cached one also does nothing.
     */
    private void checkAppVersionOnLaunch() {
        Log.d("MainActivity", "checkAppVersionAndCallDataChangeApi: ");
        int appVersion = AppUtils.getAppVersionCode(AlsaNex.getAppContext());
        int savedVersion = AppVersionCache.getInstance().getVersionCode();
        Log.d("MainActivity", "checkAppVersionAndCallDataChangeApi: appVersion - " + appVersion + " : savedVersion - " + savedVersion);
        // First launch or app update: store the new version and refresh server data
        if (savedVersion == 0 || appVersion > savedVersion) {
            AppPreferences.setInt(activityContext, "APP_VERSION", appVersion);
            // A failure in the API call or the token update is only printed, so startup continues.
            try {
                AlsaNex.getInstance().callDataChangeApi();
                if (MobiComUserPreference.getInstance(this).isLoggedIn()) {
                    AppUtils.updateFcmInApplozic();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wrapper used as the method reference posted from onCreate.
     */
    private void checkAppVersionAtStart() {
       checkAppVersionOnLaunch();
    }

    private void observeSmartConnectStatus() {
        // handleSmartConnectStatus receives the summary and updates rewardsTotal.
        TalkApi.getInstance().fetchTalkingPoints(activityContext, this::handleSmartConnectStatus);
    }

    /**
     * Stores the credit detail's pending activation count and republishes the sum on tab 2. A
     * NumberFormatException keeps the previous pendingRewards value and leaves the badge
     * unchanged.
     */
    private void updateRewardsPending(CreditDetail creditDetail) {
        try {
            pendingRewards = creditDetail.getRewardsPendingActivation();
            updateBottomBadge(rewardsTotal + pendingRewards);
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Acts only when the server profile has no gender. A stored gender longer than two characters,
     * such as "male", is uploaded. An empty or shorter value opens AreYouAStudentActivity flagged
     * as coming from this screen.
     */
    private void handleGenderSelection(Profile profile) {
        if (TextUtils.isEmpty(profile.getGender())) {
            String name = AppPreferences.getString(activityContext, "gender", "");

            if (!TextUtils.isEmpty(name) && name.length() > 2) {
                ProfileHelper.uploadGender(activityContext, name);
            } else {
                Intent intent = new Intent(activityContext, AreYouAStudentActivity.class);
                startActivity(intent.putExtra("IS_FROM_MAIN", true));
            }

        }
    }

    /**
     * Only an eligible summary with a non-null, non-zero pending activation replaces rewardsTotal.
     * A zero keeps the earlier value, so the badge can go up through this path but never back down
     * to zero.
     */
    private void handleSmartConnectStatus(TalkingPointsSummary talkingPointsSummary) {
        if (talkingPointsSummary.getIsEligible()) {
            if (talkingPointsSummary.getPendingActivation() != null &&
                    talkingPointsSummary.getPendingActivation() != 0) {
                rewardsTotal = talkingPointsSummary.getPendingActivation();
                updateBottomBadge(rewardsTotal + pendingRewards);
            }
        }
    }

    // Alternates the smart connect banner colours every 500 ms
    private void startSmartConnectBlink() {
        smartConnectFrameLayout.setVisibility(View.VISIBLE);
        // Timer ticks run on the timer's own thread, so each tick posts its view changes to a
        // main-looper Handler. Views may only be changed on the UI thread.
        Handler handler = new Handler(getMainLooper());
        final int white = getResources().getColor(R.color.white);
        final int green = getResources().getColor(R.color.greenPrimaryColor);
        blinkTimer = new Timer();
        // The first tick fires after 500 ms. Because blinkState starts true, that first tick turns
        // the banner white with green text, and the next one turns it green with white text.
        blinkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (blinkState) {
                            smartConnectFrameLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            tvTitle.setTextColor(green);
                            tvSubtitle.setTextColor(green);
                            blinkState = false;
                        } else {
                            smartConnectFrameLayout.setBackgroundColor(green);
                            tvTitle.setTextColor(white);
                            tvSubtitle.setTextColor(white);
                            blinkState = true;
                        }
                    }
                });
            }
        }, 500, 500);
    }

    /**
     * True means the next tick paints the banner white. The value is flipped on every tick.
     */
    boolean blinkState = true;
    /**
     * Connecting does nothing here. onServiceDisconnected is only called when a bound service is
     * lost unexpectedly, and not after unbindService, so STOP_SMART_SERVICE stops the blinking and
     * hides the banner itself.
     */
    ServiceConnection smartServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (blinkTimer != null) {
                blinkTimer.cancel();
            }

            smartConnectFrameLayout.setVisibility(View.GONE);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 400 is the request code used by requestRecordAudioPermission.
        if (requestCode == 400) {
            try {
                Log.d("-------Call Status", "Permission Granted");
                // The permission is checked again instead of trusting the result array. An empty
                // grantResults from a cancelled request throws when indexed, and the catch sends
                // that to Crashlytics.
                if (!hasRecordAudioPermission()) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO);
                        }

                        // When access was refused, a long toast asks the user to allow the
                        // microphone. The request is not repeated.
                        AppUtils.showToastLong(activityContext, getString(R.string.provide_microphone_permission));
                        AppUtils.getAppVersionName(activityContext);
                    }
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    private boolean hasRecordAudioPermission() {
        // 0 is the value of PackageManager.PERMISSION_GRANTED.
        return ActivityCompat.checkSelfPermission(activityContext, Manifest.permission.RECORD_AUDIO) == 0;
    }

    private void requestRecordAudioPermission() {
        try {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 400);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
    /**
     * Shows at most one alert per launch. Observable.just evaluates getCachedAlert immediately on
     * the calling thread, so the database read happens on the main thread before subscribeOn takes
     * effect. Only the doOnNext deletion runs on the io scheduler. Errors reaching the observer
     * are ignored.
     */
    private void subscribeAlerts() {
        try {
            Observable.just(getCachedAlert())
                    .doOnNext(alert -> {
                        // The alert is deleted from the cache before it is displayed, so it is
                        // removed even if the activity finishes before onNext runs.
                        if(!isFinishing() && alert != null && alert.getId() != null){
                            CacheDatabase cacheDatabase = CacheDatabase.getInstance(activityContext);
                            cacheDatabase.open();
                            cacheDatabase.deleteAlert(alert.getId());
                            cacheDatabase.close();
                        }
                    })
                    .filter(alert -> {
                        // Drops the empty placeholder from getCachedAlert, which has no id, so
                        // nothing is displayed when the cache is empty.
                        return hasAlertId(alert);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Alert>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Alert alert) {
                            // The activity may have started finishing while the deletion ran on
                            // the io thread, so this is checked again before showing anything.
                            if(!isFinishing() && alert != null && alert.getId() != null){
                                // Template alerts use the dialog fragment. Every other alert goes
                                // through AppUtils.showAlert.
                                if(alert.getIsTemplate()) {
                                    AlertsNewDialogFragment dialog = AlertsNewDialogFragment.newInstance(alert);
                                    dialog.show(activityContext.getSupportFragmentManager(), "Dialog Fragment");
                                }else {
                                    AppUtils.showAlert(alert, activityContext);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The throws clause matches RxJava's Predicate.test signature, which the calling lambda
     * implements.
     */
    private static boolean hasAlertId(Alert alert) throws Exception{
        return alert.getId() != null;
    }

    /**
     * Parses only the first cached JSON string. When the cache is empty it returns a new Alert
     * whose id is null, and the filter then drops it.
     */
    private Alert getCachedAlert() {
        List<String> cachedObjects = CacheDatabase.getInstance(activityContext).getAlerts();
        Alert alert;
        if (cachedObjects != null && cachedObjects.size() > 0) {
            String alertStr = cachedObjects.get(0);
            alert = new Gson().fromJson(alertStr, Alert.class);
        }else{
            alert = new Alert();
        }
        return alert;
    }
    /**
     * Only touches the counter while the talk buddies fragment is added and visible. For example,
     * 1500 unread shows "999", and 0 hides the view.
     */
    private void updateUnreadBadge() {
        if (talkBuddiesFragment != null && talkBuddiesFragment.isAdded() && talkBuddiesFragment.isVisible()) {
            TextView tvCount = talkBuddiesFragment.messageCountView;
            tvCount.setText((unreadBadgeCount > 999 ? 999 : unreadBadgeCount) + "");
            tvCount.setVisibility(unreadBadgeCount == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Hides every fragment in the manager, each in its own transaction. Commits run later on the
     * main thread in order, so the show committed right after this call takes effect last.
     */
    private void popAllFragments() {
        try {
            if (isFinishing()) {
                return;
            }
            List<Fragment> fragments = getSupportFragmentManager().getFragments();

            for (int i = 0; i < fragments.size(); i++) {
                Fragment currentFragment = fragments.get(i);
                getSupportFragmentManager().beginTransaction()
                        .hide(currentFragment)
                        .commit();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    /**
     * Items are added in tab order, which gives the positions 0 to 3 used by onTabSelected. Badges
     * elsewhere use position 1 for unread chats, 2 for rewards and 3 for notifications.
     */
    private void setupBottomNavigation() {

        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.home, R.drawable.ic_footer_home_unset, R.color.voilet);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem("Talk Buddies", R.drawable.ic_footer_talkbuddy_unset, R.color.voilet);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.profile, R.drawable.ic_footer_profile_unset, R.color.voilet);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.notifications, R.drawable.ic_footer_notification_unset, R.color.voilet);


        mBottomNavigation.addItem(item1);
        mBottomNavigation.addItem(item2);
        mBottomNavigation.addItem(item3);
        mBottomNavigation.addItem(item4);

        mBottomNavigation.setOnTabSelectedListener((position, wasSelected) -> onTabSelected(position, wasSelected));

        mBottomNavigation.setDefaultBackgroundColor(Color.parseColor("#FCFCFC"));
        mBottomNavigation.setBehaviorTranslationEnabled(false);
        mBottomNavigation.setAccentColor(Color.parseColor("#28328c"));
        mBottomNavigation.setInactiveColor(Color.parseColor("#747474"));
        mBottomNavigation.setForceTint(false);
        // Item titles appear only under the selected tab.
        mBottomNavigation.setTitleState(AHBottomNavigation.TitleState.SHOW_WHEN_ACTIVE);



        mBottomNavigation.setTitleTextSizeInSp(12.0F, 12.0F);

    }

    /**
     * Positions outside 0 to 3 do nothing. wasSelected is ignored, so tapping the current tab runs
     * its show method again. Returning true lets the bar mark the item as selected.
     */
    private boolean onTabSelected(int position, boolean wasSelected) {
        switch (position) {
            case 0:
                showExploreTab();
                break;
            case 1:
                showTalkBuddiesTab();
                break;
            case 2:
                showProfileTab();
                break;
            case 3:
                showNotificationTab();
                break;
        }
        return true;
    }

    /**
     * The first visit creates and adds the fragment. Because commits are asynchronous, isVisible
     * still reflects the state before this switch, so the summary reload happens when home was
     * already on screen, for example when the tab is tapped again. Every visit to home also
     * refreshes the gem balance and the notification badge.
     */
    public synchronized void showExploreTab() {
        try {
            applyStatusBarColor();
            if (!showFragmentIfAdded(exploreFragment)) {
                exploreFragment = ExploreFragment.newInstance();
                getSupportFragmentManager().beginTransaction().add(frameContainer.getId(), exploreFragment).commit();
            } else {
                try {
                    if (exploreFragment != null) {
                        if (exploreFragment.isVisible()) {
                            exploreFragment.reloadSummaryFromCache();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fetchReceivedRequestCount();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * The parameter is the combined reward count, and position 2 is the profile tab.
     */
    public void updateBottomBadge(int rewardsTotal) {
        mBottomNavigation.setNotification(rewardsTotal, 2);
    }

    /**
     * Returns false when the fragment is null or not attached. Callers then create a new instance
     * and add it, so a false result implies nothing was hidden.
     */
    public boolean showFragmentIfAdded(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            popAllFragments();
            showFragment(fragment);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Skipped while finishing. A commit after the state has been saved throws
     * IllegalStateException, which is caught and logged here.
     */
    private void showFragment(Fragment fragment) {
        try {
            if (isFinishing()) {
                return;
            }
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    public void showTalkBuddiesTab() {
        try {
            Log.d("TalkBuddiesFragment", "loadTalkBuddiesFragment outer: ");
            applyStatusBarColor();
            // The counter is refreshed before the switch, and only if the fragment is already
            // visible.
            updateUnreadBadge();
            if (!showFragmentIfAdded(talkBuddiesFragment)) {

                Log.d("TalkBuddiesFragment", "loadTalkBuddiesFragment inner: ");
                // The smart connect flag comes from the intent that started this activity and is
                // read only when the fragment is first created.
                talkBuddiesFragment = TalkBuddiesFragment.newInstance(getIntent().getBooleanExtra("IS_SMART_CONNECT", false));
                getSupportFragmentManager().beginTransaction()
                        .add(frameContainer.getId(), talkBuddiesFragment)
                        .commit();
            }
            // The intro opens on every visit to this tab while the INTRO_TYPE_TALK_BUDDIES
            // preference is not true.
            if (!AppPreferences.getBooleanPref("INTRO_TYPE_TALK_BUDDIES")) {
                startActivity(new Intent(this, TalkBuddiesIntroActivity.class).putExtra("INTRO_TYPE", 5));
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    public void showProfileTab() {
        AnalyticsHelper.logScreen(activityContext, "ProfileScreen", UserProfileFragment.class.getSimpleName());
        if (!showFragmentIfAdded(profileFragment)) {
            // Passes whatever profile is held now, which may be null if the fetch has not
            // answered. The user id falls back to an empty string.
            profileFragment = ProfileFragment.newInstance(profile, AppPreferences.getString(activityContext, "user_id", ""), "0");
            getSupportFragmentManager().beginTransaction().add(frameContainer.getId(), profileFragment).commit();
        }
    }

    /**
     * Returns null until fetchOwnProfile has answered.
     */
    public Profile getProfile() {
        return profile;
    }

    /**
     * Not reachable from the bottom bar. It is added with addToBackStack, so onBackPressed pops
     * it. A new instance receives the raw count, while an existing one gets it capped at 999, for
     * example 1200 becomes 999.
     */
    public void showMoreOptionsTab() {
        AnalyticsHelper.logScreen(activityContext, "SettingsScreen", SettingsFragment.class.getSimpleName());
        if (!showFragmentIfAdded(moreOptionsFragment)) {
            try {
                moreOptionsFragment = MoreOptionsFragment.newInstanceWithCount(unreadCount);
            } catch (NumberFormatException e) {
                moreOptionsFragment = MoreOptionsFragment.newInstance();

            }
            getSupportFragmentManager().beginTransaction().add(frameContainer.getId(), moreOptionsFragment).addToBackStack(null).commit();
        }else {
            if (moreOptionsFragment != null) {
                moreOptionsFragment.hideNotificationBadge(unreadCount > 999 ? 999 : unreadCount);
            }
        }
        applyStatusBarColor();
    }

    /**
     * Like the more-options screen, it is pushed on the back stack so that back pops it rather
     * than closing the app.
     */
    public void showSettingsTab() {
        AnalyticsHelper.logScreen(activityContext, "SettingsScreen", SettingsFragment.class.getSimpleName());
        if (!showFragmentIfAdded(settingsFragment)) {
            settingsFragment = SettingsFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(frameContainer.getId(), settingsFragment)
                    .addToBackStack(null)
                    .commit();
        }
        applyStatusBarColor();
    }

    /**
     * Position 3 of the bar. It has no back stack entry, like the other tabs.
     */
    private void showNotificationTab() {

        if (!showFragmentIfAdded(notificationFragment)) {
            notificationFragment = NotificationFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(frameContainer.getId(), notificationFragment)
                    .commit();
        }

        applyStatusBarColor();
    }

    /**
     * Called each time the mini-player is revealed, replacing the previous listeners. The play
     * frame passes the current playPauseState and then flips it: the first tap calls
     * setPlayPause(false) and leaves the state true. It then broadcasts play-state value 2. Close
     * broadcasts value 1, hides the player and drops both receivers.
     */
    private void setupMediaControls() {

        talentSnackBar.getPlayFrame().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                talentSnackBar.setPlayPause(playPauseState);
                playPauseState = !playPauseState;

                Intent intent = new Intent();
                intent.setAction(getString(R.string.broadcast_new_media_play_state));
                intent.putExtra(getString(R.string.broadcast_new_media_play_state), 2);
                sendBroadcast(intent);
            }
        });

        talentSnackBar.getIc_close().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(getString(R.string.broadcast_new_media_play_state));
                intent.putExtra(getString(R.string.broadcast_new_media_play_state), 1);
                sendBroadcast(intent);

                framePlayAudio.setVisibility(View.GONE);
                // Nulling the fields after unregistering keeps onPause from unregistering the same
                // receivers a second time.
                if (seekBarReceiver != null) {
                    activityContext.unregisterReceiver(seekBarReceiver);
                }

                if (mediaPlayReceiver != null) {
                    activityContext.unregisterReceiver(mediaPlayReceiver);
                }

                seekBarReceiver = null;
                mediaPlayReceiver = null;
            }
        });
    }

    /**
     * Unbinds only if a bind was made, and clears the flag so later calls do nothing.
     */
    private void unbindSmartService() {
        if (serviceBound) {
            unbindService(smartServiceConnection);
            serviceBound = false;
        }
    }

    /**
     * Two independent requests are made. The first sends the user id, the current push token, the
     * time zone and the current time, and answers with the credit balance and a resend flag. The
     * second fetches the pending notification count for tab 3. The token is written to preferences
     * first and then read back into the request.
     */
    private void fetchReceivedRequestCount() throws Exception {
        Log.d("MainActivity", "getReceivedReqCount: ");
        RequestMain requestMain = new RequestMain();
        RequestTalkContacts requestTalkContacts = new RequestTalkContacts();
        requestTalkContacts.setUser_id(AppPreferences.getString(activityContext, "user_id", ""));
        AppPreferences.setString(activityContext, "fcm_id", FirebaseInstanceId.getInstance().getToken());
        requestTalkContacts.setFcm_id(AppPreferences.getString(activityContext, "fcm_id", ""));
        requestTalkContacts.setTimeZone(AppUtils.getLocalTimeZoneId());
        requestTalkContacts.setTimestamp(System.currentTimeMillis());
        requestMain.setData(requestTalkContacts);
        ApiClient.createApi().callReceivedReqCount(requestMain)
                .enqueue(new ApiCallback<ResponseMain<Data>>(activityContext) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Response<ResponseMain<Data>> response) {
                        try {
                            if (response.body().getData() != null) {
                                try {
                                    // Parsing normalises the stored balance, for example "0042" is
                                    // stored as "42". A non-numeric balance throws
                                    // NumberFormatException, which keeps the old TOTAL_GEMS and
                                    // also skips the resend check below.
                                    AppPreferences.setString(activityContext, "TOTAL_GEMS", Integer.parseInt(response.body().getData().getCreditBal()) + "");
                                    if (response.body().getData().isResendFcm()) {
                                        TalkApi.getInstance().refreshFcmToken();
                                    }
                                } catch (NumberFormatException nfe) {

                                }
                            }
                        } catch (Exception exception) {
                            Crashlytics.logException(exception);
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, FailureMessage failureMessage) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
        // The count replaces unreadCount and updates the tab 3 badge, capped at 999.
        NotificationHelper.fetchPendingCount(this, new NotificationHelper.CountCallback() {
            @Override
            public void onCount(int count) {
                unreadCount = count;
                updateBottomBadgeCount();
            }

        });

    }

    private void applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect while the window draws system bar backgrounds,
            // so the flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activityContext.getResources().getColor(R.color.status_bar_color));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go only to a visible fragment, with profile checked before talk buddies. When
        // neither is visible, the result is not forwarded.
        if (profileFragment != null && profileFragment.isAdded() && profileFragment.isVisible()) {
            profileFragment.onActivityResult(requestCode, resultCode, data);
        } else if (profileFragment != null && profileFragment.isAdded() && profileFragment.isVisible()) {
            profileFragment.onActivityResult(requestCode, resultCode, data);
        } else if (talkBuddiesFragment != null && talkBuddiesFragment.isAdded() && talkBuddiesFragment.isVisible()) {
            talkBuddiesFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in this order: close the reconnect overlay, pop more options, pop
        // settings, close the talk buddies search, then apply the two-press exit.
        if (frameReconnect.getVisibility() == View.VISIBLE) {
            onReconnectDone();
        } else if (moreOptionsFragment != null && moreOptionsFragment.isVisible() && moreOptionsFragment.isAdded()) {
            getSupportFragmentManager().popBackStack();
        } else if (settingsFragment != null && settingsFragment.isVisible() && settingsFragment.isAdded()) {
            getSupportFragmentManager().popBackStack();
        } else if (talkBuddiesFragment != null && talkBuddiesFragment.isVisible() && talkBuddiesFragment.isAdded() && talkBuddiesFragment.isSearchVisible()) {
            talkBuddiesFragment.closeSearch();
        } else if (backPressedOnce) {
            finish();
        } else {
            // Require a second back press within two seconds to exit
            backPressedOnce = true;
            AppUtils.showToastSdk(activityContext, "Press again to close");
            if (mBottomNavigation != null) {
                // The flag is reset after 2000 ms through the bar view's handler. A second press
                // before then finishes the activity.
                mBottomNavigation.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000L);
            }
        }
    }

    /**
     * Set by the first back press and cleared 2000 ms later.
     */
    boolean backPressedOnce = false;

    /**
     * A local broadcast receiver registered in onResume and unregistered in onPause. The database
     * count is read on a new thread, and the badge and counter are then updated on the UI thread.
     */
    private BroadcastReceiver unreadCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("APPLOZIC_UNREAD_COUNT".equals(intent.getAction())) {
                final Thread tabUnreadCount = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        MessageDatabaseService messageDatabaseService = new MessageDatabaseService(activityContext);
                        unreadBadgeCount = messageDatabaseService.getTotalUnreadCount();
                        ((MainActivity)activityContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The tab badge is not capped, unlike the talk buddies counter
                                // that updateUnreadBadge sets.
                                mBottomNavigation.setNotification(unreadBadgeCount, 1);
                                updateUnreadBadge();
                            }
                        });

                    }
                });

                tabUnreadCount.start();
            }
        }
    };

    public void updateBottomBadgeCount() {
        mBottomNavigation.setNotification(unreadCount > 999 ? 999 : unreadCount, 3);
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            Log.d("MainActivity", "onResume: ");
            // Every return to this screen resets the call state machine with a reason tied to this
            // activity.
            CallStateManager.CallState.handleTransitionWithReason(CallStateManager.CallState.CALL_REST, CallReason.CALL_REST_FROM_MAIN_ACTIVITY,null);
            AlsaNex.cancelNotifications(this);
            LocalBroadcastManager.getInstance(this).registerReceiver(unreadCountReceiver, new IntentFilter("APPLOZIC_UNREAD_COUNT"));
            // Reads the unread total off the main thread, because it queries the message database.
            final Thread tabUnreadCount = new Thread(new Runnable() {
                @Override
                public void run() {

                    MessageDatabaseService messageDatabaseService = new MessageDatabaseService(activityContext);
                    unreadBadgeCount = messageDatabaseService.getTotalUnreadCount();

                    ((MainActivity)activityContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBottomNavigation.setNotification(unreadBadgeCount, 1);
                            updateUnreadBadge();
                        }
                    });

                }
            });

            tabUnreadCount.start();
            // Runs at once with the previous static count, so the counter shows the last known
            // value until the thread above posts the new one.
            updateUnreadBadge();
            showMissedCallDialog();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        // These calls sit outside the try block, so the receivers are registered even if an
        // earlier step throws. onPause unregisters them.
        registerSeekBarReceiver();
        registerUpdateUiReceiver();
    }

    /**
     * Shown on every resume while the session user has a non-empty reason, because nothing here
     * clears that reason.
     */
    private void showMissedCallDialog() {

        FirebaseUserModel firebaseUserModel = SessionData.getInstance().getUser();
        if (firebaseUserModel != null && !TextUtils.isEmpty(firebaseUserModel.getReason())) {
            MissedCallDialogFragment missedCallDialogFragment = MissedCallDialogFragment.newInstance(firebaseUserModel);
            missedCallDialogFragment.show(activityContext.getSupportFragmentManager(), "Dialog Fragment");
        }
    }

    private void initCrashAndChat() {
        BillingManager billingManager = new BillingManager(activityContext);
    }

    private void handleIntentScreen() {
        // After a redirect the activity is finishing, so no tab is selected.
        if (redirectIfCallActive())
            return;

        // Item 0 is selected first, so the home tab is what opens through the tab listener unless
        // a case below picks another tab.
        mBottomNavigation.setCurrentItem(0);

        // -1 means no extra was given. Cases that open another activity leave home selected
        // underneath.
        int screenType = getIntent().getIntExtra("SCREEN_TYPE", -1);
        Intent intent;

        switch (AppConstants.ScreenCode.fromCode(screenType)) {
            case NOTIFICATION_SCREEN:
                mBottomNavigation.setCurrentItem(3);
                return;
            case REWARDS_SCREEN:
                intent = new Intent(activityContext, CreditActivity.class).putExtra("SCREEN_TYPE", AppConstants.ScreenCode.REWARDS_SCREEN.getScreenCode());
                break;
            case CREDITS_TRANSACTION_SCREEN:
                intent = new Intent(activityContext, CreditActivity.class).putExtra("SCREEN_TYPE", AppConstants.ScreenCode.CREDITS_TRANSACTION_SCREEN.getScreenCode());
                break;
            case TALK_BUDDIES_SCREEN:
                mBottomNavigation.setCurrentItem(1);
                return;
            case TALKING_POINTS_SCREEN:
                intent = new Intent(activityContext, TalkingPointRedeemActivity.class);
                break;
            case PROFILE_SCREEN:
                mBottomNavigation.setCurrentItem(2);
                return;
            case OTHER_USER_PROFILE_SCREEN:
                // The screen opens only after the other user's profile is fetched, with the intro
                // flag taken from the intent.
                ProfileHelper.fetchUserProfile(activityContext, getIntent().getStringExtra("extra_user_id"), "-1", new ProfileHelper.ProfileCallback() {
                    @Override
                    public void onSuccess(Profile profileArg) {
                        profileArg.setPlayIntro(getIntent().getBooleanExtra("EXTRA_IS_PLAY_INTRO", false));
                        UserProfileActivity.startWithTransition(activityContext, profileArg, getIntent().getStringExtra("user_id"), "" + null, null);
                    }
                });
                return;
            case ENGLISH_COUNSELLING_SCREEN:
                intent = new Intent(activityContext, EnglishCounsellingActivity.class);
                break;
            case TALENT_SCREEN:
            case COMMENTS_SCREEN:
                // With a talent id the talent opens directly, passing whether it came from a
                // talent or a comments link. Without one, the talent list opens.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("EXTRA_TALENT_UNIQUE_ID"))) {
                    AlsaNex.getInstance().openTalent(activityContext, getIntent().getStringExtra("EXTRA_TALENT_UNIQUE_ID"), AppConstants.ScreenCode.fromCode(screenType));
                } else {
                    intent = new Intent(activityContext, TalentsActivity.class);
                    activityContext.startActivity(intent);
                }
                return;
            case DAILY_PICK_SCREEN:
                intent = new Intent(activityContext, DailyPickActivity.class);
                break;

            // Unknown codes stay on the home tab.
            default:
                return;
        }

        // Reached only by the cases that break out of the switch after building an intent.
        activityContext.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each registration made in onResume is undone here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(unreadCountReceiver);

        if (seekBarReceiver != null)
            activityContext.unregisterReceiver(seekBarReceiver);

        if (mediaPlayReceiver != null)
            activityContext.unregisterReceiver(mediaPlayReceiver);

        // The shared talent snack bar is dismissed whenever this screen pauses while it is shown.
        if (TalentPlaySnackBar.Companion.getInstance() != null && TalentPlaySnackBar.Companion.getInstance().isShown())
            TalentPlaySnackBar.Companion.dismiss();
    }

    /**
     * Tracks the mini-player's play state locally and is flipped on each tap of the play frame.
     */
    boolean playPauseState = false;

    @Override
    protected void onDestroy() {
        try {
            // Matches the registration in onCreate. The try block logs any failure and still lets
            // super.onDestroy run.
            unregisterReceiver(logsReceiver);
            if (profileFragment != null) {
                showFragmentIfAdded(profileFragment);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        super.onDestroy();
        // Matches the EventBus registration in onCreate. The service unbind and the timer cancel
        // run after super.onDestroy.
        EventBus.getDefault().unregister(this);
        unbindSmartService();
        if (blinkTimer != null) {
            blinkTimer.cancel();
        }
    }

    public void registerCreditListener() {
        // updateRewardsPending receives the credit detail and updates pendingRewards.
        TalkApi.getInstance().fetchCreditBalance(activityContext, this::updateRewardsPending);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Created here rather than in onCreate, so the snack bar view exists before the first
        // onResume registers receivers that update it.
        talentSnackBar = new TalentPlaySnackBarView(activityContext, null, 0);
        attachMiniPlayer();
    }

    private void attachMiniPlayer() {
        // Tapping anywhere on the player frame opens the talent list.
        framePlayAudio.addView(talentSnackBar);

        framePlayAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activityContext, TalentsActivity.class));
            }
        });

    }


    /**
     * While the player is hidden, a broadcast carrying a media id with complete metadata reveals
     * the player, sets its text and wires its controls. Otherwise the broadcast updates the
     * progress bar. Missing extras default to 0, for example a progress of 30000 against a max of
     * 120000 fills a quarter of the bar.
     */
    private class SeekBarReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                long progress = intent.getLongExtra("SEEK_BAR_PROGRESS", 0);
                long max = intent.getLongExtra("SEEK_BAR_MAX", 0);
                if (framePlayAudio.getVisibility() == View.GONE) {
                    String currentId = intent.getStringExtra(getString(R.string.broadcast_new_media_id));
                    if (!TextUtils.isEmpty(currentId)) {
                        MediaMetadataCompat metadataCompat = AudioPlaylistProvider.getInstance().getMetadata(currentId);
                        // Metadata without a title or subtitle keeps the player hidden, so
                        // progress broadcasts are dropped until complete metadata arrives.
                        if (metadataCompat != null && metadataCompat.getDescription() != null && !TextUtils.isEmpty(metadataCompat.getDescription().getTitle()) && !TextUtils.isEmpty(metadataCompat.getDescription().getSubtitle())) {
                            AudioPlaylistProvider.getInstance().setCurrentMetadata(metadataCompat);
                            framePlayAudio.setVisibility(View.VISIBLE);
                            talentSnackBar.updateText(metadataCompat.getDescription().getTitle().toString(), metadataCompat.getDescription().getSubtitle().toString());
                            setupMediaControls();
                        }
                    }
                } else {
                    talentSnackBar.updateProgress(progress, max);
                }
            }
        }
    }

    /**
     * Makes the broadcast media id current and reveals the player if hidden. The text updates only
     * when the metadata has a description with a non-empty title and subtitle.
     */
    private class MediaPlayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String currentId = intent.getStringExtra(getString(R.string.broadcast_new_media_id));
            Log.d("MainActivity", "onReceive: CALLED: " + currentId);
            // The current item is set before the reveal, even when the lookup finds no metadata
            // for the id.
            AudioPlaylistProvider.getInstance().setCurrentMetadata(AudioPlaylistProvider.getInstance().getMetadata(currentId));

            if (framePlayAudio.getVisibility() == View.GONE) {
                framePlayAudio.setVisibility(View.VISIBLE);
                setupMediaControls();
            }

            MediaMetadataCompat metadataCompat = AudioPlaylistProvider.getInstance().getMetadata(currentId);
            if (metadataCompat != null && metadataCompat.getDescription() != null && !TextUtils.isEmpty(metadataCompat.getDescription().getTitle()) && !TextUtils.isEmpty(metadataCompat.getDescription().getSubtitle()))
                talentSnackBar.updateText(metadataCompat.getDescription().getTitle().toString(),
                        metadataCompat.getDescription().getSubtitle().toString());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is hidden whenever the screen stops. SeekBarReceiver reveals it again on the
        // first progress broadcast after resuming that carries complete metadata.
        framePlayAudio.setVisibility(View.GONE);
    }

    private void registerSeekBarReceiver() {
        // A new receiver is registered on every resume. The previous one was unregistered in
        // onPause.
        IntentFilter seekFilters = new IntentFilter();
        seekFilters.addAction(getString(R.string.broadcast_seekbar_update));
        seekBarReceiver = new SeekBarReceiver();
        activityContext.registerReceiver(seekBarReceiver, seekFilters);
    }

    private void registerUpdateUiReceiver() {
        IntentFilter seekFilters = new IntentFilter();
        seekFilters.addAction(getString(R.string.broadcast_update_ui));
        mediaPlayReceiver = new MediaPlayReceiver();
        activityContext.registerReceiver(mediaPlayReceiver, seekFilters);
    }

    /**
     * Measures time since CallStatusManager.reconnectTimes[0] in milliseconds. Example: reconnectTimes[0] = 1000
     * and now = 4500 log T_CR as "3500". It also empties the session's request list.
     */
    public void onReconnectDone() {
        // Hiding the overlay first means the next back press falls through to the normal handling.
        frameReconnect.setVisibility(View.GONE);
        SessionData.getInstance().setRequests(new ArrayList<>());
        CallStatusManager.reconnectTimes[1] = System.currentTimeMillis();
        long timeSpent = CallStatusManager.reconnectTimes[1] - CallStatusManager.reconnectTimes[0];
        Bundle bundle = new Bundle();
        bundle.putString("T_CR", "" + timeSpent);
        AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "cr_timespent", bundle);
    }

    /**
     * Delivered on the main thread, so the views can be changed directly. Actions other than these
     * two are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartSmartConnect(SmartConnectAction action) {
        Log.d("MainActivity", "onStartSmartConnect: " + action.name());

        Intent intent = new Intent(this, SmartCallingService.class);

        switch (action) {
            case START_SMART_SERVICE:
                // The flag is set before binding, and BIND_AUTO_CREATE creates the service if it
                // is not already running.
                serviceBound = true;
                bindService(intent, smartServiceConnection, BIND_AUTO_CREATE);
                setupSmartConnectClick();
                break;
            case STOP_SMART_SERVICE:
                unbindSmartService();
                // Unbinding alone does not stop a service that may also have been started, so it
                // is stopped explicitly as well.
                stopService(intent);
                if (blinkTimer != null) {
                    blinkTimer.cancel();
                }
                smartConnectFrameLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Tapping the banner opens the smart calling screen. The banner becomes visible through
     * startSmartConnectBlink, which sets its visibility before the first tick.
     */
    private void setupSmartConnectClick() {
        smartConnectFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), SmartConnectCallingActivity.class);
                startActivity(intent);
            }
        });

        startSmartConnectBlink();
    }


}
