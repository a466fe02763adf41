/*
 * Splash screen shown at launch. onCreate sets the AppLovin mediation provider to "max" before
 * starting SDK initialization, shows the welcome layout with its circular progress view, and
 * starts two background threads, a StartupThread and a ScreenTaskRunnable with code 5. Back is
 * swallowed while this screen is shown.
 */
package com.NorvoRio.iPhone12ProRingtones.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.actions.ScreenTaskRunnable;
import app.ui.actions.StartupThread;

import com.NorvoRio.iPhone12ProRingtones.R;
import com.applovin.sdk.AppLovinSdk;
import com.jackandphantom.circularprogressbar.CircleProgressbar;

public class StartActivity extends AppCompatActivity {

    public CircleProgressbar loadingProgressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // Initialization completes asynchronously; the callback ignores the configuration, and
        // nothing here waits for it before the threads start.
        AppLovinSdk.initializeSdk(this, configuration -> {
            // Called once the AppLovin SDK has initialized
        });
        setContentView(R.layout.activity_welcome);
        loadingProgressBar = findViewById(R.id.progressView);

        StartupThread startupThread = new StartupThread(this);
        startupThread.start();

        new Thread(new ScreenTaskRunnable(this, 5)).start();

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges, e.g. behind the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes Back, so it does nothing on this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
