/* Stand-in for the AppLovin MAX ad SDK (not rebuilt here, no network): the full-screen ad listener. */
package com.applovin.mediation;

/**
 * There are only two callbacks here; the SDK's listener has more, such as onAdLoaded.
 */
public interface MaxAdListener {
    void onAdHidden(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);
}
