/*
 * Abstract countdown that calls onTick about once per interval and onFinish when the time runs
 * out, driven by delayed messages on a Handler. start arms the timer in a paused state holding the
 * full duration, and resume turns that into an absolute stop time on the elapsed-realtime clock
 * and posts the first tick. Each handled message computes the time left, ticks, and schedules the
 * next one. pause freezes the time left and drops pending messages. Methods that touch the shared
 * fields, and the handler's callback, synchronize on the timer itself.
 */
package com.alsanex.helpers;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {

    public static final Companion Companion = new Companion();
    private final Handler handler;
    private final long totalMillis;
    private long millisInFuture;
    private final long countDownInterval;
    /**
     * When true, start also calls resume, so ticking begins right away.
     */
    private final boolean autoResume;
    private long stopTimeMillis;
    /**
     * A value above zero means the timer is paused with this much time left; zero means it is not
     * paused, which isPaused and isRunning depend on.
     */
    private long pausedMillisLeft;
    private static int MSG_TICK = 1;


    public CountdownTimer(long millisInFuture, long interval, boolean autoResume) {
        this.totalMillis = millisInFuture;
        this.millisInFuture = millisInFuture;
        this.countDownInterval = interval;
        this.autoResume = autoResume;
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                synchronized(CountdownTimer.this) {
                    long millisLeft = getMillisLeft();
                    if (millisLeft <= 0L) {
                        cancelMessages();
                        onFinish();
                    } else {
                        Message msgTick;
                        long delay;
                        // Less than one interval remains, so no tick is delivered; the handler
                        // just waits out the rest, and the next message finds zero left and
                        // finishes.
                        if (millisLeft < getCountDownInterval(CountdownTimer.this)) {
                            msgTick = this.obtainMessage(getTickMessageId());
                            delay = millisLeft;
                        } else {
                            long lastTickStart = SystemClock.elapsedRealtime();
                            CountdownTimer.this.onTick(millisLeft);
                            // The time onTick took comes off the next wait: with a 1000 ms
                            // interval and a 300 ms onTick, the next tick is posted after 700 ms.
                            delay = getCountDownInterval(CountdownTimer.this) - (SystemClock.elapsedRealtime() - lastTickStart);

                            // skip ticks that were missed while onTick ran
                            while(delay < 0L) {
                                // For example, if onTick took 2300 ms, the delay goes -1300, then
                                // -300, then 700, keeping ticks on the interval grid.
                                delay += getCountDownInterval(CountdownTimer.this);
                            }

                            msgTick = this.obtainMessage(getTickMessageId());
                        }

                        this.sendMessageDelayed(msgTick, delay);
                    }
                }
            }
        };
    }

    public static final long getCountDownInterval(CountdownTimer timer) {
        return timer.countDownInterval;
    }

    public static final int getTickMessageId() {
        return MSG_TICK;
    }


    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    public final boolean isPaused() {
        return this.pausedMillisLeft > 0L;
    }

    public final boolean isRunning() {
        return !this.isPaused();
    }

    public final void cancelMessages() {
        this.handler.removeMessages(MSG_TICK);
    }

    /**
     * A duration of zero or less finishes at once and leaves the timer not paused, so the resume
     * below does nothing.
     */
    public final synchronized CountdownTimer start() {
        if (this.millisInFuture <= 0L) {
            this.onFinish();
        } else {
            this.pausedMillisLeft = this.millisInFuture;
        }

        if (this.autoResume) {
            this.resume();
        }

        return this;
    }

    public final void pause() {
        if (this.isRunning()) {
            // Capture the time left before the messages are removed, so resume can continue from
            // it.
            this.pausedMillisLeft = this.getMillisLeft();
            this.cancelMessages();
        }

    }

    public final void resume() {
        if (this.isPaused()) {
            // The paused remainder becomes the new duration and is turned into an absolute stop
            // time, so time spent paused is not counted.
            this.millisInFuture = this.pausedMillisLeft;
            this.stopTimeMillis = SystemClock.elapsedRealtime() + this.millisInFuture;
            this.handler.sendMessage(this.handler.obtainMessage(MSG_TICK));
            this.pausedMillisLeft = 0L;
        }

    }

    public final long getMillisLeft() {
        // While paused, the frozen remainder is returned; otherwise the distance to the stop time,
        // never below zero.
        long result = this.isPaused() ? this.pausedMillisLeft : this.stopTimeMillis - SystemClock.elapsedRealtime();
        return result >= 0L ? result : 0L;
    }

    public final long getElapsedMillis() {
        return this.totalMillis - getMillisLeft();
    }


    public static final class Companion {
        private Companion() {
        }
    }


}
