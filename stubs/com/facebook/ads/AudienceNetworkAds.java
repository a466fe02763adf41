/* Stand-in for the Facebook Audience Network ad SDK (not rebuilt here, no network): starts at once. */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {
    /**
     * Only logs here; the SDK's initialize starts the SDK.
     */
    public static void initialize(Context context) {
        Log.d("AudienceNetworkAds", "initialized");
    }
}
