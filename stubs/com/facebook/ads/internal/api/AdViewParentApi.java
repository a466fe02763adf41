/* Stand-in for the Facebook Audience Network ad SDK (not rebuilt here, no network): the banner's parent callbacks. */
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration configuration);
}
