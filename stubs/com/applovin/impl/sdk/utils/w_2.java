/* Stand-in for the AppLovin MAX ad SDK (not rebuilt here, no network): an internal utility call; it logs. */
package com.applovin.impl.sdk.utils;

import android.util.Log;

public final class w_2 {
    public static void k() {
        Log.d("w_2", "k");
    }
}
