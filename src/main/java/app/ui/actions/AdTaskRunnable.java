/*
 * Runnable that, for taskType 0, starts loading the shared interstitial ad in
 * InterstitialAdManager, and for any other taskType calls w_2.k().
 */
package app.ui.actions;

import com.applovin.impl.sdk.utils.w_2;

import app.ads.InterstitialAdManager;

public final class AdTaskRunnable implements Runnable {

    public final int taskType;

    public AdTaskRunnable(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                InterstitialAdManager.interstitialAd.loadAd();
                break;
            default:
                w_2.k();
                break;
        }
    }
}
