/* Stand-in for the AppLovin MAX ad SDK (not rebuilt here, no network): a load failure. */
package com.applovin.mediation;

public class MaxError {
}
