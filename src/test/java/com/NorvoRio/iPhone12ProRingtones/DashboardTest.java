/*
 * Robolectric tests of the splash, the dashboard cards, the exit ConfirmDialog and its deferred
 * show, native ad replacement, and the interstitial retry. Several tests read the static
 * InterstitialAdManager.interstitialAd, so each builds its own dashboard first. Idling the main
 * looper is what runs the handler posts that the code under test makes.
 */
package com.NorvoRio.iPhone12ProRingtones;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.NorvoRio.iPhone12ProRingtones.activities.MainActivity;
import com.NorvoRio.iPhone12ProRingtones.activities.SecondActivity;
import com.NorvoRio.iPhone12ProRingtones.activities.StartActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.InterstitialAdManager;
import app.ads.listeners.InterstitialLoadListener;
import app.ui.actions.NativeAdLoadListener;
import app.ui.dialogs.ConfirmDialog;

/** Splash, dashboard, exit confirmation and ads. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Takes the dashboard through create, start and resume, then drains the main looper so that
     * tasks posted during startup have run before any check.
     */
    private static SecondActivity dashboard() {
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void splashAdvancesThenOpensTheDashboard() throws InterruptedException {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("max", AppLovinSdk.getInstance(splash).mediationProvider);
        // A true result for Back means the splash consumes the key instead of closing.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent next = null;
        // Polls for up to 60 × 100 ms = 6 s. Each round sleeps so the splash's 2000 ms wait can
        // pass in real time, then idles so the posted startActivity runs.
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.loadingProgressBar.getProgress() > 50);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cardsOpenTheListAfterTheInterstitialAndTheStorePage() {
        SecondActivity activity = dashboard();
        assertTrue(InterstitialAdManager.interstitialAd.isReady());
        // The card click must use up the ready interstitial, so isReady turns false, and it must
        // still start MainActivity.
        activity.goToMainCard.performClick();
        assertFalse("shown", InterstitialAdManager.interstitialAd.isReady());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Idling delivers the reload that the hidden callback posted, after which a new ad is
        // ready.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("reloaded once hidden", InterstitialAdManager.interstitialAd.isReady());

        activity.rateAppCard.performClick();
        assertEquals("market://details?id=com.NorvoRio.iPhone12ProRingtones", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        SecondActivity activity = dashboard();
        // The dialog's show is posted, so the looper must be idled before the dialog can be
        // visible.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit", dialog.positiveButton.getText().toString());
        dialog.findViewById(R.id.dialogNegative).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDismissBeforeTheShowRunsWins() {
        ConfirmDialog dialog = new ConfirmDialog(dashboard(), 3);
        dialog.show();
        // The dismiss comes before any idle and clears shouldShow, so the posted show must do
        // nothing.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nativeAdsFillTheirContainersAndReplaceTheOldAd() {
        SecondActivity activity = dashboard();
        FrameLayout container = activity.findViewById(R.id.dashboardNative);
        assertEquals(1, container.getChildCount());
        MaxAd first = activity.dashboardAd;
        List<MaxAd> destroyed = new ArrayList<>();
        // Swaps in a loader that records destroy calls instead of destroying, to see which ad gets
        // released.
        activity.dashboardAdLoader = new MaxNativeAdLoader("dashboardNative", activity) {
            @Override
            public void destroy(MaxAd ad) {
                destroyed.add(ad);
            }
        };
        activity.dashboardAdLoader.setNativeAdListener(new NativeAdLoadListener(activity, container, 2));
        activity.dashboardAdLoader.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // Loading a second ad must destroy exactly the first one, replace dashboardAd, and keep a
        // single child in the container.
        assertEquals(List.of(first), destroyed);
        assertNotSame(first, activity.dashboardAd);
        assertEquals(1, container.getChildCount());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.nativeBannerMain)).getChildCount());
        assertTrue(main.findViewById(R.id.title_text_view).isSelected());
        assertTrue(main.findViewById(R.id.body_text_view).isSelected());
    }

    @Test
    public void aFailedInterstitialLoadIsRetriedLater() {
        // A fresh interstitial that has not been loaded, so readiness can only come from the
        // retry.
        InterstitialAdManager.interstitialAd = new MaxInterstitialAd("maxInterstitial_ad", dashboard());
        new InterstitialLoadListener(1).onAdLoadFailed("maxInterstitial_ad", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Right after the failure nothing is ready, because the retry is posted with a delay.
        assertFalse(InterstitialAdManager.interstitialAd.isReady());
        // Moving the looper clock forward by exactly RETRY_DELAY_MS, 3000 ms, runs the delayed
        // AdTaskRunnable, and the ad must then be ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InterstitialLoadListener.RETRY_DELAY_MS));
        assertTrue(InterstitialAdManager.interstitialAd.isReady());
    }
}
