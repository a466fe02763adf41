/* Stand-in for the AppLovin MAX ad SDK (not rebuilt here, no network): hands its listener a loaded ad, on the
 * main looper, in the view it was given or in a plain one. */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(new MaxNativeAdView(null, context));
    }

    /**
     * Always reports a loaded ad and never calls onNativeAdLoadFailed, unlike the SDK, which loads
     * over the network and can fail.
     */
    public void loadAd(MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(view, new MaxAd()));
    }

    public void destroy(MaxAd ad) {
        // Nothing to free: no real ad is held.
    }

    public void destroy() {
        // Nothing to free: no real loader is held.
    }
}
