/* Stand-in for the Facebook Audience Network ad SDK (not rebuilt here, no network): a banner view; access$001 runs the
 * view's own onConfigurationChanged. */
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public static void access$001(AdView adView, Configuration configuration) {
        adView.onConfigurationChanged(configuration);
    }
}
