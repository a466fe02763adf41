/*
 * Posts AdTaskRunnable(0) to the main looper when the shared interstitial is hidden, and posts it
 * with the retry delay when a load fails.
 */
package app.ads.listeners;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import app.ui.actions.AdTaskRunnable;

/**
 * Listener of the shared interstitial: loads the next one once an ad is hidden, and retries a
 * failed load after RETRY_DELAY_MS.
 */
public final class InterstitialLoadListener implements MaxAdListener {
    public static final long RETRY_DELAY_MS = 3000;

    public final int kind;
    /**
     * Handler bound to the main looper, so the posted tasks run on the UI thread whatever thread
     * the SDK calls back on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InterstitialLoadListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        handler.post(new AdTaskRunnable(0));
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        handler.postDelayed(new AdTaskRunnable(0), RETRY_DELAY_MS);
    }
}
