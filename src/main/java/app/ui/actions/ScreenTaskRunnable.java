/*
 * A single Runnable whose work depends on kind, so callers can either post it or run it on a
 * thread. target is read only for kind 5, and any kind other than 4 or 5 does nothing.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Intent;

import com.NorvoRio.iPhone12ProRingtones.activities.SecondActivity;

import app.ads.InterstitialAdManager;

/**
 * Runs one job picked by kind. 5, on the splash's own thread, waits out the splash and then opens
 * the dashboard; 4 shows the shared interstitial.
 */
public final class ScreenTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScreenTaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                Activity splash = (Activity) target;
                try {
                    // This blocks the calling thread for the whole splash time, which is why it
                    // runs on the splash's own thread and not the UI thread.
                    Thread.sleep(StartupThread.SPLASH_TIME_MS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and carries on, so an interrupted wait opens the
                    // dashboard early instead of not at all.
                    Thread.currentThread().interrupt();
                }
                splash.runOnUiThread(() -> {
                    splash.startActivity(new Intent(splash, SecondActivity.class));
                    splash.finish();
                });
                break;
            case 4:
                InterstitialAdManager.showAd();
                break;
        }
    }
}
