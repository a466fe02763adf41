package app.ui.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.NorvoRio.iPhone12ProRingtones.activities.MainActivity;
import com.NorvoRio.iPhone12ProRingtones.activities.SecondActivity;
import com.safedk.android.utils.Logger;

import app.ads.InterstitialAdManager;

/**
 * action 0 opens MainActivity. Any other value opens this app's store page.
 */
public final class SecondActivityClickListener implements View.OnClickListener {

    public final int action;
    public final SecondActivity activity;

    public SecondActivityClickListener(SecondActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            default:
                final String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
                // A market: URI needs an installed app that handles it. Without one, startActivity
                // throws ActivityNotFoundException.
                loggedStartActivity(activity,new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                break;

            case 0:
                Intent intent = new Intent(activity, MainActivity.class);
                // The interstitial is shown only if it is already loaded. Navigation goes ahead
                // either way without waiting for the ad.
                if (InterstitialAdManager.interstitialAd.isReady()) {
                    InterstitialAdManager.interstitialAd.showAd();
                }

                loggedStartActivity(activity,intent);
                break;
        }
    }

    /**
     * Logs the call, then starts the activity. A null intent is ignored after logging.
     */
    public static void loggedStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
