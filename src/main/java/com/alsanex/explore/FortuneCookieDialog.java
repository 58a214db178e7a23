/*
 * Shows the fortune cookie dialog and requests the user's current cookie from the server once the
 * view exists. Depending on the reply, it either shows the redeem card at once or counts down the
 * remaining time and reveals the card when it reaches zero. Tapping the card sends the cookie id
 * stored in preferences to the server. The credited value is then shown, posted as a sticky
 * EventBus event and added to the stored gem total. Views come from a per-instance cache that is
 * emptied when the view is destroyed, and a static dismiss callback set by the factory runs at
 * that same point.
 */
package com.alsanex.explore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.ApiInterface;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every network callback and timer tick checks that an activity is still attached before touching
 * views, because replies and ticks can arrive after the dialog has gone.
 */
public final class FortuneCookieDialog extends DialogFragment {

    /**
     * Set in onAttach and read through activityOf. It is used to inflate the layout and as the
     * Context for gem preferences after a redeem.
     */
    private Activity activity;
    /**
     * Shown in txt_info when the countdown ends or when the server reports zero time remaining.
     */
    private String readyMessage = "Your Cookie is ready";
    /**
     * Set by fetchCookie to the cookie's end time minus its start time and quoted in the message
     * after a successful redeem. It stays 0 if no fetch has succeeded.
     */
    private long timeLeft;
    /**
     * Lazily created map from view id to View, filled by findView and emptied by clearViews.
     */
    private HashMap views;

    public FortuneCookieDialog() {
        super();
    }

    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * Static, so every instance shares the callback that was most recently passed to
     * Factory.create.
     */
    private static DismissCallback dismissCallback = null;

    // Ticks once a second until the time runs out, then shows the redeem button.
    private final void runCountdown(final long remaining) {
        // Example: starting at 2500, the first tick after 1 s shows 2500 and recurses with 1500,
        // the next shows 1500 and recurses with 500, and the third shows 500 and recurses with
        // -500. That last call skips the timer and shows the ready state straight away, about 3 s
        // after the start.
        try {
            if (remaining > 0L && this.getActivity() != null) {
                FragmentActivity currentActivity = this.getActivity();
                if (currentActivity == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(currentActivity, "activity!!");
                if (!currentActivity.isDestroyed()) {
                    // Each tick uses a fresh Timer that fires once and cancels itself in its own
                    // task, so the countdown is a chain of one-shot timers rather than a repeating
                    // schedule.
                    final Timer tickTimer = new Timer();
                    tickTimer.schedule((TimerTask) (new TimerTask() {
                        @Override
                        public void run() {
                            tickTimer.cancel();
                            // The double negation reduces to isAdded(), so a tick arriving after
                            // the fragment is removed stops the chain.
                            if (!(FortuneCookieDialog.this.isAdded() ^ true)) {
                                if (FortuneCookieDialog.this.getActivity() != null) {
                                    if (remaining > 0L && FortuneCookieDialog.this.getActivity() != null) {
                                        FragmentActivity hostActivity = FortuneCookieDialog.this.getActivity();
                                        if (hostActivity == null) {
                                            Intrinsics.throwNpe();
                                        }
                                        Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity!!");
                                        if (!hostActivity.isDestroyed()) {
                                            hostActivity = FortuneCookieDialog.this.getActivity();
                                            if (hostActivity == null) {
                                                Intrinsics.throwNpe();
                                            }

                                            // TimerTask runs on the Timer's background thread, so
                                            // the TextView update is posted to the UI thread.
                                            hostActivity.runOnUiThread((Runnable) (new Runnable() {
                                                @Override
                                                public final void run() {
                                                    if ((TextView) FortuneCookieDialog.this.findView(R.id.txt_time_left2) != null) {
                                                        TextView txt_time_left2 = (TextView) FortuneCookieDialog.this.findView(R.id.txt_time_left2);
                                                        Intrinsics.checkExpressionValueIsNotNull(txt_time_left2, "txt_time_left2");
                                                        // The label shows the value this call received,
                                                        // before the 1000 is subtracted for the next tick.
                                                        txt_time_left2.setText((CharSequence) (AppUtils.formatTimeHms(remaining)));
                                                    }

                                                }
                                            }));
                                            // Goes through the static helper to the next tick. A
                                            // destroyed or missing activity at that point ends the
                                            // chain without showing the ready state.
                                            FortuneCookieDialog.startCountdown(FortuneCookieDialog.this, remaining - 1000L);
                                        }
                                    }
                                }
                            }
                        }
                    }), 1000L);
                    return;
                }
            }
            // Reached when remaining is zero or less, or when there is no live activity. The null
            // and destroyed checks below repeat the earlier ones, so in practice only an expired
            // countdown changes the views.
            if (this.getActivity() != null) {
                FragmentActivity currentActivity = this.getActivity();
                if (currentActivity == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(currentActivity, "activity!!");
                if (!currentActivity.isDestroyed()) {
                    currentActivity = this.getActivity();
                    if (currentActivity == null) {
                        Intrinsics.throwNpe();
                    }

                    currentActivity.runOnUiThread((Runnable) (new Runnable() {
                        @Override
                        public final void run() {
                            // This runs later on the UI thread, so the fragment may have been
                            // detached since it was posted.
                            if (FortuneCookieDialog.this.isAdded() && FortuneCookieDialog.this.getActivity() != null) {
                                if ((TextView) FortuneCookieDialog.this.findView(R.id.txt_time_left2) != null) {
                                    TextView txt_time_left2 = (TextView) FortuneCookieDialog.this.findView(R.id.txt_time_left2);
                                    Intrinsics.checkExpressionValueIsNotNull(txt_time_left2, "txt_time_left2");
                                    txt_time_left2.setVisibility(View.GONE);
                                    TextView txt_info = (TextView) FortuneCookieDialog.this.findView(R.id.txt_info);
                                    Intrinsics.checkExpressionValueIsNotNull(txt_info, "txt_info");
                                    txt_info.setText((CharSequence) FortuneCookieDialog.this.getReadyMessage());
                                    CardView card_got_it = (CardView) FortuneCookieDialog.this.findView(R.id.card_got_it);
                                    Intrinsics.checkExpressionValueIsNotNull(card_got_it, "card_got_it");
                                    card_got_it.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns a cached view when one exists; otherwise it searches the fragment's root view and
     * stores what it finds.
     */
    public View findView(int id) {
        if (this.views == null) {
            this.views = new HashMap();
        }

        View cached = (View) this.views.get(id);
        if (cached == null) {
            View root = this.getView();
            // Before onCreateView or after onDestroyView there is no root, so null is returned and
            // nothing is cached.
            if (root == null) {
                return null;
            }

            View found = root.findViewById(id);
            // A failed lookup stores null, but get then treats that entry as a miss, so later
            // calls search the tree again.
            this.views.put(id, found);
            return found;
        }

        return cached;
    }

    public final String getReadyMessage() {
        return this.readyMessage;
    }


    public final void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public final long getTimeLeft() {
        return this.timeLeft;
    }


    /**
     * The server call is made only when AppUtils reports a network connection.
     */
    public final void redeemCookie() {
        Object currentActivity;
        if (!AppUtils.isNetworkAvailable()) {
            currentActivity = this.getActivity();
            if (currentActivity == null) {
                Intrinsics.throwNpe();
            }

            // Offline, the user sees the internet error dialog and no request is sent.
            AppUtils.showOkDialog(((Activity) currentActivity).getString(R.string.error_internet), (Activity) this.getActivity());
        } else {
            RequestMain requestMain = new RequestMain();
            ChallengeSession userCookie=new ChallengeSession(null,null,null,null,null,null,null,null,255,null);
            // Only the id is filled in, read from the "CURRENT_COOKIE_ID" preference with 0 when
            // nothing is stored.
            userCookie.setId(AppPreferences.getInt(this.getActivity(), "CURRENT_COOKIE_ID", 0));
            requestMain.setData(userCookie);
            Call<ResponseMain<CookieResponse>> call = ApiClient.createApi().activateFortuneCookie(requestMain);
            Intrinsics.checkExpressionValueIsNotNull(call, "APICommon.getInstance().\u2026rtuneCookie(responseMain)");
            // ApiCallback receives the host activity as its Context and routes the reply to
            // onSuccess or onFailure below.
            call.enqueue((Callback) (new ApiCallback<ResponseMain<CookieResponse>>((Context) this.getActivity()) {
                @Override
                public void onSuccess(Response<ResponseMain<CookieResponse>> response) {
                    // Views are changed only while the fragment is added, has an activity and its
                    // layout is still reachable through findView.
                    if (FortuneCookieDialog.this.isAdded() && FortuneCookieDialog.this.getActivity() != null && (TextView) FortuneCookieDialog.this.findView(R.id.txt_time_left2) != null && response != null){
                        TextView textView = (TextView) FortuneCookieDialog.this.findView(R.id.txt_title);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "txt_title");
                        textView.setText((CharSequence) ("Congratulations!"));
                        FrameLayout frame = (FrameLayout) FortuneCookieDialog.this.findView(R.id.frame);
                        Intrinsics.checkExpressionValueIsNotNull(frame, "frame");
                        frame.setVisibility( View.GONE);
                        textView = (TextView) FortuneCookieDialog.this.findView(R.id.txt_time_left2);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "txt_time_left2");
                        textView.setVisibility(View.VISIBLE);
                        TextView creditView = (TextView) FortuneCookieDialog.this.findView(R.id.txt_credit_value);
                        Intrinsics.checkExpressionValueIsNotNull(creditView, "txt_credit_value");
                        ResponseMain<CookieResponse> body = response.body();
                        // If the body, its data or the cookie is missing, credited is null, and
                        // the concatenation renders it as the text null.
                        ChallengeSession credited = (body != null ? body.getData() : null) != null ? response.body().getData().getCookie() : null;
                        creditView.setText((CharSequence) ("" + (credited != null ? credited.getValue() : null)));
                        creditView = (TextView) FortuneCookieDialog.this.findView(R.id.txt_credit_value);
                        Intrinsics.checkExpressionValueIsNotNull(creditView, "txt_credit_value");
                        creditView.setVisibility( View.VISIBLE);
                        textView = (TextView) FortuneCookieDialog.this.findView(R.id.txt_time_left2);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "txt_time_left2");
                        textView.setVisibility( View.GONE);
                        textView = (TextView) FortuneCookieDialog.this.findView(R.id.txt_info);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "txt_info");

                        StringBuilder message = (new StringBuilder()).append("Woah! You received ");

                        body = response.body();
                        ChallengeSession received = (body != null ? body.getData() : null) != null ? response.body().getData().getCookie() : null;
                        // The wait shown is timeLeft from the last successful fetchCookie, not the
                        // value from this reply.
                        textView.setText((CharSequence) message.append( received != null ? received.getValue() : null).append(" credits.\n Check back in ").append(AppUtils.formatTimeHms(FortuneCookieDialog.this.getTimeLeft())).append(" for more!").toString());

                        CardView gotIt = (CardView) FortuneCookieDialog.this.findView(R.id.card_got_it);
                        Intrinsics.checkExpressionValueIsNotNull(gotIt, "card_got_it");
                        gotIt.setVisibility( View.GONE);

                        body = response.body();
                        ChallengeSession cookie = (body != null ? body.getData() : null) != null ? response.body().getData().getCookie() : null;

                        // The sticky post keeps the cookie available to EventBus subscribers that
                        // register later.
                        if (cookie != null) {
                        EventBus.getDefault().postSticky(cookie);
                        // Example: a stored "40" plus a cookie value of 10 stores "50". A stored
                        // value that is not an integer makes parseInt throw NumberFormatException.
                        int user_gems=   Integer.parseInt(AppPreferences.getString((Context)FortuneCookieDialog.activityOf(FortuneCookieDialog.this),"TOTAL_GEMS","0"));

                        int total_gem= user_gems+cookie.getValue();
                        AppPreferences.setString((Context)FortuneCookieDialog.activityOf(FortuneCookieDialog.this), "TOTAL_GEMS", String.valueOf(total_gem));
                        }
                    }
                }

                @Override
                public void onFailure(int failureCode, FailureMessage apiError) {
                    Intrinsics.checkParameterIsNotNull(apiError, "apiError");
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }
            }));
        }
    }

    /**
     * Requests the current cookie and decides between the ready state and the countdown.
     */
    public final void fetchCookie() {
        ApiInterface api = ApiClient.createApi();
        Intrinsics.checkExpressionValueIsNotNull(api, "APICommon.getInstance()");
        api.getFortuneCookie().enqueue((Callback) new ApiCallback<ResponseMain<CookieResponse>>((Context)this.getActivity()) {
            @Override
            public void onSuccess(Response<ResponseMain<CookieResponse>> response) {
            // Every link from response to data must be non-null, and the layout must still be
            // reachable, before any view is touched.
            if (FortuneCookieDialog.this.isAdded() && FortuneCookieDialog.this.getActivity() != null && (TextView) FortuneCookieDialog.this.findView(R.id.txt_time_left2) != null && response != null && response.body() != null && response.body().getData() != null) {
                TextView txt_info;

                        ChallengeSession cookie = response.body().getData().getCookie();
                        FortuneCookieDialog dialog = FortuneCookieDialog.this;
                        Long endTime = cookie != null?cookie.getEndTime():null;
                        // A missing end or start time throws NullPointerException inside the
                        // callback before any view changes.
                        if (endTime == null) {
                            Intrinsics.throwNpe();
                        }

                        long end = endTime.longValue();
                        endTime = (cookie != null?cookie.getStartTime():null);
                        if (endTime == null) {
                            Intrinsics.throwNpe();
                        }

                        // Example: an end time of 86400000 and a start time of 0 store 86400000,
                        // which redeemCookie later formats for its check back message.
                        dialog.setTimeLeft(end - endTime.longValue());
                        if (cookie != null) {
                            endTime = cookie.getTimeRemaining();
                            // The Long is narrowed to int before the comparison with zero. A null
                            // remaining time falls through to the countdown branch below, which
                            // then throws at its own null check.
                            if (endTime != null && (int) endTime.longValue() == 0) {
                                txt_info = (TextView) FortuneCookieDialog.this.findView(R.id.txt_info);
                                Intrinsics.checkExpressionValueIsNotNull(txt_info, "txt_info");
                                txt_info.setText((CharSequence) FortuneCookieDialog.this.getReadyMessage());
                                CardView card_got_it = (CardView) FortuneCookieDialog.this.findView(R.id.card_got_it);
                                Intrinsics.checkExpressionValueIsNotNull(card_got_it, "card_got_it");
                                card_got_it.setVisibility(View.VISIBLE);
                                TextView txt_time_left2 = (TextView) FortuneCookieDialog.this.findView(R.id.txt_time_left2);
                                Intrinsics.checkExpressionValueIsNotNull(txt_time_left2, "txt_time_left2");
                                txt_time_left2.setVisibility( View.GONE);
                                txt_info = (TextView) FortuneCookieDialog.this.findView(R.id.txt_info);
                                Intrinsics.checkExpressionValueIsNotNull(txt_info, "txt_info");
                                txt_info.setVisibility( View.VISIBLE);
                                ImageView fortune_background2 = (ImageView) FortuneCookieDialog.this.findView(R.id.fortune_background2);
                                Intrinsics.checkExpressionValueIsNotNull(fortune_background2, "fortune_background2");
                                fortune_background2.setVisibility( View.VISIBLE);
                                // Returns so the not-ready setup below, including the countdown,
                                // never runs when the cookie is already ready.
                                return;
                            }
                        }

                        txt_info = (TextView) FortuneCookieDialog.this.findView(R.id.txt_info);
                        Intrinsics.checkExpressionValueIsNotNull(txt_info, "txt_info");
                        txt_info.setText((CharSequence) ("Your Cookie is not yet ready"));
                        TextView txt_time_left2 = (TextView) FortuneCookieDialog.this.findView(R.id.txt_time_left2);
                        Intrinsics.checkExpressionValueIsNotNull(txt_time_left2, "txt_time_left2");
                        Long remaining = cookie != null?cookie.getTimeRemaining():null;
                        if (remaining == null) {
                            Intrinsics.throwNpe();
                        }

                        // The remaining time is shown immediately, so the label is filled before
                        // the first timer tick, which redraws the same value one second later.
                        txt_time_left2.setText((CharSequence) AppUtils.formatTimeHms(remaining.longValue()));
                        FortuneCookieDialog target = FortuneCookieDialog.this;
                        Long countdownFrom = cookie != null?cookie.getTimeRemaining():null;
                        if (countdownFrom == null) {
                            Intrinsics.throwNpe();
                        }

                        // Starts the one-second chain in runCountdown from the server's remaining
                        // time.
                        startCountdown(target, countdownFrom.longValue());
                        CardView card_got_it2 = (CardView) FortuneCookieDialog.this.findView(R.id.card_got_it);
                        Intrinsics.checkExpressionValueIsNotNull(card_got_it2, "card_got_it");
                        card_got_it2.setVisibility( View.GONE);
                        TextView txt_time_left21 = (TextView) FortuneCookieDialog.this.findView(R.id.txt_time_left2);
                        Intrinsics.checkExpressionValueIsNotNull(txt_time_left21, "txt_time_left2");
                        txt_time_left21.setVisibility(View.VISIBLE);
                        TextView txt_info3 = (TextView) FortuneCookieDialog.this.findView(R.id.txt_info);
                        Intrinsics.checkExpressionValueIsNotNull(txt_info3, "txt_info");
                        txt_info3.setVisibility(View.VISIBLE);
            }


            }

            @Override
            public void onFailure(int failureCode, FailureMessage apiError) {
                Intrinsics.checkParameterIsNotNull(apiError, "apiError");
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Called from onDestroyView so that views cached from a destroyed layout are not handed back
     * after the view is recreated.
     */
    public void clearViews() {
        if (this.views != null) {
            this.views.clear();
        }

    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        this.activity = (Activity)context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each of the three getWindow calls throws NullPointerException if the dialog has no
        // window.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkExpressionValueIsNotNull(dialog, "super.onCreateDialog(savedInstanceState)");
        Window window = dialog.getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
        }

        // Features must be requested before the dialog's content is set, which is why this happens
        // here.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window = dialog.getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
        }

        // The window gets full width and a height that wraps its content, on a fully transparent
        // background.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Drawable background = new ColorDrawable(Color.TRANSPARENT);
        window = dialog.getWindow();
        if (window == null) {
            Intrinsics.throwNpe();
        }

        window.setBackgroundDrawable(background);
        return dialog;
    }


    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View root = LayoutInflater.from((Context)this.activity).inflate(R.layout.dialog_redeem_cookie, container, false);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


        try {
            if (dismissCallback != null) {
                DismissCallback callback = dismissCallback;
                if (callback == null) {
                    Intrinsics.throwNpe();
                }

                DismissCallback listener = callback;
                listener.onDismiss();
            }
        } catch (Exception e) {
        }

        this.clearViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                Intrinsics.throwNpe();
            }

            window.setLayout(-1, -2);
            Drawable background = (Drawable)(new ColorDrawable(0));
            window = dialog.getWindow();
            if (window == null) {
                Intrinsics.throwNpe();
            }

            window.setBackgroundDrawable(background);
        }

    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        try {
            this.fetchCookie();
            ((CardView)this.findView(R.id.card_got_it)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    FortuneCookieDialog.this.redeemCookie();
                }
            }));
        } catch (Exception e) {


        }

    }


    /**
     * Builds dialogs and records their dismiss callback in the shared static field.
     */
    public static final class Factory {
        /**
         * The callback is stored statically before the instance exists, so an earlier dialog still
         * showing will also call this newer callback when its view is destroyed.
         */
        public final FortuneCookieDialog create(DismissCallback onDismiss) {
            Intrinsics.checkParameterIsNotNull(onDismiss, "onDismiss");
            Bundle args = new Bundle();
            FortuneCookieDialog.setDismissCallback(onDismiss);
            FortuneCookieDialog dialog = new FortuneCookieDialog();
            dialog.setArguments(args);
            return dialog;
        }

        private Factory() {
            super();
        }

        /**
         * Used only to construct the static factory field.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }


    public static final void setDismissCallback( DismissCallback callback) {
        dismissCallback = callback;
    }

    /**
     * Lets the anonymous callbacks reach the activity recorded in onAttach. It returns null before
     * the dialog has been attached.
     */
    public static final Activity activityOf( FortuneCookieDialog dialog) {
        return dialog.activity;
    }

    /**
     * Entry point used by fetchCookie and by each timer tick to advance the countdown.
     */
    public static final void startCountdown( FortuneCookieDialog dialog,  long remaining) {
        dialog.runCountdown(remaining);
    }

    /**
     * Delegates to the shared factory, so calling this also replaces the static dismiss callback.
     */
    public static final FortuneCookieDialog newInstance( DismissCallback callback) {
        return factory.create(callback);
    }

    public static final Factory factory = new Factory(null);

}
