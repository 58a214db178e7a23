/*
 * Links the fragment's countdown to its recording. Each one-second tick writes the take length
 * into the fragment and its timer label, and expiry stops the take through setRecording.
 */
package com.alsanex.fragments;

import java.util.concurrent.TimeUnit;

class RecordingCountdown extends AddAudioFragment.CountdownTimer {

    final AddAudioFragment owner;

    RecordingCountdown(AddAudioFragment owner, long millis, long countdownInterval,
                       boolean startImmediately) {
        // The parent is an inner class of the fragment, so its constructor needs the owner as
        // enclosing instance.
        owner.super(millis, countdownInterval, startImmediately);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.setRecording(owner.recordingActive);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Example: maxDuration 60000 with 42000 ms left gives 18000, shown as 00:18.
        owner.elapsedMillis = owner.maxDuration - millisUntilFinished;

        final String MIN_SEC_TIMER = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(owner.elapsedMillis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(owner.elapsedMillis)),
                TimeUnit.MILLISECONDS.toSeconds(owner.elapsedMillis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(owner.elapsedMillis))
        );
        if (owner.txtTimer != null)
            owner.txtTimer.setText(MIN_SEC_TIMER);
    }


}
