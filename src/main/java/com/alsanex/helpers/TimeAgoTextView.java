/*
 * Text view that shows how long ago a reference timestamp was, such as "5 min. ago", wrapped in an
 * optional prefix and suffix. The timestamp, prefix and suffix come from XML attributes or
 * setters. A static TimeAgoUpdater posted on the view's Handler refreshes the text and reschedules
 * itself, waiting longer as the timestamp gets older. Updates start when the view is attached or
 * made visible and stop when it is detached or hidden. The timestamp is saved and restored with
 * the view's state through SavedState.
 */
package com.alsanex.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alsanex.R;

import java.lang.ref.WeakReference;

public class TimeAgoTextView extends TextView {

    private String prefix;
    private String suffix;
    /**
     * Milliseconds since the epoch; -1 marks a missing or unparsable timestamp, and refreshText
     * then leaves the text unchanged.
     */
    private long referenceTime;
    private String referenceTimeText;
    private TimeAgoUpdater updater;
    private Handler handler = new Handler();
    /**
     * Set while an updater is posted, so stopUpdates only tears down what was started.
     */
    private boolean updating = false;

    public TimeAgoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public TimeAgoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void refreshText() {
        // With no valid timestamp, the existing text, such as any text set in XML, is left as it
        // is.
        if (referenceTime == -1) {
            return;
        }
        String relativeTimeText = getRelativeTimeDisplayString().toString();
        String timeAgoString = prefix + relativeTimeText + suffix;
        setText(timeAgoString);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TimeAgoTextView, 0, 0);

        try {
            // The indexes follow the attribute order in the TimeAgoTextView styleable: reference
            // time, prefix, then suffix.
            referenceTimeText = a.getString(0);
            prefix = a.getString(1);
            suffix = a.getString(2);
            if (prefix == null) {
                prefix = "";
            }
            if (suffix == null) {
                suffix = "";
            }
        } finally {
            a.recycle();
        }

        try {
            // A missing attribute gives null, and Long.valueOf throws NumberFormatException for it
            // as well as for non-numeric text.
            referenceTime = Long.valueOf(referenceTimeText);
        } catch (NumberFormatException e) {
            referenceTime = -1;
        }
        // Creates the first updater and sets the initial text, so startUpdates later has an
        // updater to post.
        setReferenceTime(referenceTime);
    }

    private void startUpdates() {
        // Posted with no delay, so the text refreshes on the next loop pass and the updater then
        // reschedules itself.
        handler.post(updater);
        updating = true;
    }

    private void stopUpdates() {
        if (updating) {
            // Clearing the weak reference makes any run of the old updater that is still queued
            // return without touching the view.
            updater.clearView();
            handler.removeCallbacks(updater);
            // A fresh updater is kept ready so a later start posts one with a live reference.
            updater = new TimeAgoUpdater(this, referenceTime);
            updating = false;
        }
    }

    private CharSequence getRelativeTimeDisplayString() {

        String relativeTimeString = "";
        long now = System.currentTimeMillis();

        long time = now - referenceTime;

        // Any time up to one minute in the past reads as "just now".
        if (time >= 0 && time <= DateUtils.MINUTE_IN_MILLIS) {
            relativeTimeString = getResources().getString(R.string.just_now);
        } else {
            // Counted in whole minutes or larger with abbreviated units, comparing the timestamp
            // to now.
            relativeTimeString = DateUtils.getRelativeTimeSpanString(referenceTime, now, DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
        }

        // A timestamp a little in the future can format as "In 0 min.", which is also shown as
        // "just now".
        if (relativeTimeString.equalsIgnoreCase("In 0 min.")) {
            relativeTimeString = getResources().getString(R.string.just_now);
        }

        if (relativeTimeString != null) {
            // Any minus sign in the formatted text is removed.
            relativeTimeString = relativeTimeString.replace("-", "");
        } else {
            relativeTimeString = "";
        }

        return relativeTimeString;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startUpdates();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopUpdates();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        // Any other state type came from elsewhere and goes straight to TextView.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        // Only the field is restored; the text and updater are not refreshed here.
        referenceTime = ss.savedReferenceTime;
        super.onRestoreInstanceState(ss.getSuperState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.savedReferenceTime = this.referenceTime;
        return ss;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Both hidden states stop updates, and any other visibility starts them.
        if (visibility == GONE || visibility == INVISIBLE) {
            stopUpdates();
        } else {
            startUpdates();
        }
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        refreshText();
    }

    public void setReferenceTime(long timestampMilliseconds) {
        this.referenceTime = timestampMilliseconds;
        // The old updater is stopped before the new one is built, so only one keeps posting for
        // this view.
        stopUpdates();
        updater = new TimeAgoUpdater(this, referenceTime);
        startUpdates();
        refreshText();
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        refreshText();
    }

    /**
     * Static and holding only a weak reference, so a posted runnable does not keep the view alive
     * after it is gone.
     */
    private static class TimeAgoUpdater implements Runnable {

        private long referenceTime;
        private final WeakReference<TimeAgoTextView> viewRef;

        TimeAgoUpdater(TimeAgoTextView view, long referenceTime) {
            this.referenceTime = referenceTime;
            viewRef = new WeakReference<>(view);
        }

        void clearView() {
            viewRef.clear();
        }

        @Override
        public void run() {
            TimeAgoTextView view = viewRef.get();
            if (view == null) return;

            // The absolute value lets future timestamps use the same refresh schedule.
            long diff = Math.abs(System.currentTimeMillis() - referenceTime);

            long delay = DateUtils.MINUTE_IN_MILLIS;

            // Refresh less often as the gap grows: a 3-hour gap refreshes hourly, a 30-minute gap
            // every minute, and a 2-day gap daily.
            if (diff > DateUtils.WEEK_IN_MILLIS) {
                delay = DateUtils.WEEK_IN_MILLIS;
            } else if (diff > DateUtils.DAY_IN_MILLIS) {
                delay = DateUtils.DAY_IN_MILLIS;
            } else if (diff > DateUtils.HOUR_IN_MILLIS) {
                delay = DateUtils.HOUR_IN_MILLIS;
            }

            view.refreshText();
            // Reposts itself, so the refresh loop runs until stopUpdates removes it.
            view.handler.postDelayed(this, delay);
        }
    }

    /**
     * Carries the reference time across a save and restore of the view's state, on top of
     * TextView's own state.
     */
    public static class SavedState extends BaseSavedState {
        private long savedReferenceTime;

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcel in) {
            super(in);
            // Read after the parent's fields, in the same order writeToParcel writes them.
            savedReferenceTime = in.readLong();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(savedReferenceTime);
        }
    }
}
