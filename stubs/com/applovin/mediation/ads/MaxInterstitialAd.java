/* Stand-in for the AppLovin MAX ad SDK (not rebuilt here, no network): an interstitial is ready once
 * loaded on the main looper, and showing it ends at once as hidden. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final MaxAd ad = new MaxAd();
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> ready = true);
    }

    public void destroy() {
        listener = null;
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Nothing is displayed and onAdDisplayed never fires; unlike the SDK, a ready ad goes straight
     * to onAdHidden.
     */
    public void showAd() {
        if (ready) {
            ready = false;
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        }
    }
}
