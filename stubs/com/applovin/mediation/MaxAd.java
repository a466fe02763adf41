/* Stand-in for the AppLovin MAX ad SDK (not rebuilt here, no network): a loaded ad. */
package com.applovin.mediation;

public class MaxAd {
}
