/*
 * Keeps one static MAX interstitial that every screen shares, along with static helpers for
 * showing it when ready, sharing the app's store link, throwing null checks that carry a message,
 * and a hash capacity calculation. interstitialAd stays null until code elsewhere assigns it, and
 * showAd does nothing until then.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;

import com.NorvoRio.iPhone12ProRingtones.utility.AppController;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Holds the shared interstitial that SecondActivity creates, and small helpers the screens share.
 */
public class InterstitialAdManager {
    public static MaxInterstitialAd interstitialAd;

    /**
     * Shows the shared interstitial only when it is loaded and ready.
     */
    public static void showAd() {
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    /**
     * Sends the app's store link through a share chooser, started from the application context.
     */
    public static void shareApp() {
        Context context = AppController.getInstance();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        Intent chooser = Intent.createChooser(share, null);
        // FLAG_ACTIVITY_NEW_TASK is needed because the chooser is started from the application
        // context rather than from an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * The hash capacity that holds expectedSize entries at the default load factor of 0.75.
     */
    public static int mapCapacity(int expectedSize) {
        // Example: 3 entries give 3 / 0.75 = 4.0, cast to 4, plus 1 = 5; 0 entries give 1.
        return (int) (expectedSize / 0.75f) + 1;
    }
}
