/*
 * Background thread that steps the splash's loadingProgressBar through 101 values, 0 to 100. It
 * sleeps SPLASH_TIME_MS / 100 = 20 ms between steps and posts each value to the UI thread.
 */
package app.ui.actions;

import com.NorvoRio.iPhone12ProRingtones.activities.StartActivity;

/**
 * Moves the splash's progress ring from 0 to 100 over SPLASH_TIME_MS.
 */
public final class StartupThread extends Thread {
    public static final long SPLASH_TIME_MS = 2000;

    public final StartActivity activity;

    public StartupThread(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 0; i <= 100; i++) {
            final int progress = i;
            activity.runOnUiThread(() -> activity.loadingProgressBar.setProgress(progress));
            try {
                Thread.sleep(SPLASH_TIME_MS / 100);
            } catch (InterruptedException e) {
                // An interrupt ends the loop and leaves the bar at its last value.
                return;
            }
        }
    }
}
