package com.alsanex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

/**
 * Abstract base class for fullscreen fragments. It switches the system UI
 * flags of the root view between immersive and normal layout.
 */
public abstract class AbstractFullscreenFragment extends Fragment {
    /**
     * Handler object, used for deferring UI operations.
     */
    private final Handler handler = new Handler();

    /**
     * Set by hideSystemUi and onActivityCreated, cleared by showSystemUi.
     */
    private boolean systemUiHidden;

    // Applies the immersive system UI flags to the root view.
    private final Runnable systemUiRunnable = new Runnable() {
        // Applies the immersive flags; showSystemUi posts it and onResume and onDetach run it
        // directly. It does nothing once the fragment has no activity or root view.
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            final Activity activity = getActivity();

            if (activity == null || getRootView() == null) {
                return;
            }

            // On KitKat and above the window also gets FLAG_LAYOUT_NO_LIMITS, which hideSystemUi
            // clears again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
            } else {
                getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }
    };

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            onHideUi();
        }
    };

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showSystemUi();
        }
    };

    private final Runnable hideDelayedRunnable = new Runnable() {
        @Override
        public void run() {
            hideSystemUiDelayed();
        }
    };

    /**
     * Removes every queued runnable so that only the latest show or hide request takes effect.
     */
    private void cancelPendingCallbacks() {
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(systemUiRunnable);
        handler.removeCallbacks(hideDelayedRunnable);
        handler.removeCallbacks(showRunnable);
    }

    public void toggleSystemUi() {
        if (systemUiHidden) {
            showSystemUi();
        } else {
            hideSystemUiDelayed();
        }
    }

    /**
     * Sets the layout flags and clears FLAG_LAYOUT_NO_LIMITS. With delayed set, onHideUi runs on
     * the next message and showSystemUi follows after 3000 ms, unless another call cancels it
     * first.
     */
    public void hideSystemUi(boolean delayed) {
        Activity activity = getActivity();

        if (activity == null || getRootView() == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        systemUiHidden = true;

        cancelPendingCallbacks();

        if (delayed) {
            handler.post(hideRunnable);
            handler.postDelayed(showRunnable, 3000);
        }
    }

    /**
     * Posting with a zero delay applies the flags after the current message instead of inside the
     * caller.
     */
    public void showSystemUi() {
        systemUiHidden = false;
        onShowUi();
        cancelPendingCallbacks();
        handler.postDelayed(systemUiRunnable, 0);
    }

    public void hideSystemUiDelayed() {
        hideSystemUi(true);
    }

    // ===========================================================
    // Abstract methods
    // ===========================================================

    /**
     * Called from showSystemUi() and onResume().
     */
    protected abstract void onShowUi();

    /**
     * Called right after hideSystemUi(true).
     */
    protected abstract void onHideUi();

    /**
     * A reference to the root view that this Fragment will use. The system UI
     * flags are set on this View.
     * <p/>
     * This method needs to be implemented by a subclass.
     *
     * @return The root view used for the Fragment.
     */
    protected abstract ViewGroup getRootView();

    /**
     * Returns true after hideSystemUi or onActivityCreated and false after showSystemUi.
     */
    protected boolean isUiVisible() {
        return systemUiHidden;
    }

    /**
     * {@inheritDoc}
     * <p/>
     * From {@link androidx.fragment.app.Fragment}
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts as true, so the first toggleSystemUi call goes to showSystemUi.
        systemUiHidden = true;
    }

    /**
     * {@inheritDoc}
     * <p/>
     * From {@link androidx.fragment.app.Fragment}
     */
    @Override
    public void onDetach() {
        // Pending callbacks are removed first so that none fire after detach. With delayed false,
        // hideSystemUi posts nothing new.
        cancelPendingCallbacks();
        systemUiRunnable.run();
        hideSystemUi(false);

        super.onDetach();
    }

    /**
     * {@inheritDoc}
     * <p/>
     * From {@link androidx.fragment.app.Fragment}
     */
    @Override
    public void onResume() {
        super.onResume();

        onShowUi();
        systemUiRunnable.run();
        // After 200 ms this starts the hide cycle, which ends with showSystemUi 3000 ms later.
        handler.postDelayed(hideDelayedRunnable, 200);
    }
}
