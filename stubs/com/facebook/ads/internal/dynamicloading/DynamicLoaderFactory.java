/* Stand-in for the Facebook Audience Network ad SDK (not rebuilt here, no network): makes a media view API that shows a
 * plain view in place of the media. */
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.api.MediaViewApi;

public final class DynamicLoaderFactory {
    public static DynamicLoaderFactory makeLoader(Context context) {
        return new DynamicLoaderFactory();
    }

    public MediaViewApi createMediaViewApi() {
        return (params, mediaView) -> mediaView.addView(new View(params.getContext()));
    }
}
