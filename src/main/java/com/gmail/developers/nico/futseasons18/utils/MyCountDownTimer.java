package com.gmail.developers.nico.futseasons18.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown like android.os.CountDownTimer that can also pause and resume. onTick gets the
 * milliseconds still to run, every countDownInterval from start, and onFinish comes once at the
 * end; both run on the main thread. Paused time does not count.
 */
public abstract class MyCountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Both are SystemClock.elapsedRealtime instants, which keep counting through deep sleep.
     */
    private long stopTimeInFuture;
    private long nextTickTime;
    // Saved by pause: the time left to run and the time left until the next tick.
    private long millisLeftWhenPaused;
    private long tickDelayWhenPaused;
    private boolean running;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.elapsedRealtime();
            long millisLeft = stopTimeInFuture - now;
            // With millisInFuture zero or negative, the first run lands here, so onFinish comes
            // with no onTick.
            if (millisLeft <= 0) {
                running = false;
                onFinish();
                return;
            }
            onTick(millisLeft);
            // Ticks keep to the interval from start, whatever onTick took; the last wait ends at
            // the finish.
            nextTickTime = Math.min(nextTickTime + countDownInterval, stopTimeInFuture);
            // Example: millisInFuture 2500 and interval 1000 give ticks at 0, 1000 and 2000 ms,
            // then the last wait ends at 2500 and onFinish follows. The delay is zero when onTick
            // ran past the tick time.
            handler.postDelayed(this, Math.max(0, nextTickTime - SystemClock.elapsedRealtime()));
        }
    };

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * Starts the countdown; the first tick comes straight away.
     */
    public void start() {
        // This also starts over from the full millisInFuture after a pause, dropping the saved
        // times.
        long now = SystemClock.elapsedRealtime();
        stopTimeInFuture = now + millisInFuture;
        nextTickTime = now;
        running = true;
        paused = false;
        handler.post(tick);
    }

    /**
     * Stops the clock until resume. Does nothing unless the countdown is running.
     */
    public void pause() {
        if (!running) {
            return;
        }
        // The tick is removed before the clock is read, so no tick runs between saving the times
        // and stopping.
        handler.removeCallbacks(tick);
        long now = SystemClock.elapsedRealtime();
        millisLeftWhenPaused = stopTimeInFuture - now;
        tickDelayWhenPaused = Math.max(0, nextTickTime - now);
        running = false;
        paused = true;
    }

    /**
     * Goes on from where pause stopped. Does nothing unless the countdown is paused.
     */
    public void resume() {
        if (!paused) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        stopTimeInFuture = now + millisLeftWhenPaused;
        nextTickTime = now + tickDelayWhenPaused;
        running = true;
        paused = false;
        // This waits the saved remainder, not a full interval: paused 300 ms before a tick, the
        // tick comes 300 ms after resume.
        handler.postDelayed(tick, tickDelayWhenPaused);
    }
}
