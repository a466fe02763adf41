/*
 * Robolectric run that only prints and never asserts. It launches StartActivity with a launcher
 * intent, waits up to 50 × 100 ms for a started activity while draining the main looper, and then
 * reports the splash's progress, whether it is finishing, and the screen reached.
 */
package com.NorvoRio.iPhone12ProRingtones;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.NorvoRio.iPhone12ProRingtones.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the launcher does, lets the splash run, and prints the screen it reached. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {
    @Test
    public void launch() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartActivity splash = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        Intent next = null;
        // Sleeping lets the splash's background thread move on in real time, and idling runs the
        // UI work it posted; without the idle, no started activity would ever be seen.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("Splash progress: " + splash.loadingProgressBar.getProgress()
                + "%, finished: " + splash.isFinishing()
                + ", screen reached: " + (next == null ? "none" : next.getComponent().getShortClassName()));
    }
}
