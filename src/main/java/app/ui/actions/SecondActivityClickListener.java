/*
 * Click handler for SecondActivity, chosen by action. Action 0 shows the shared interstitial if it
 * is ready and then opens MainActivity; any other value opens the store page for this app's own
 * package. Both launches go through MainActivity.loggedStartActivity.
 */
package app.ui.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.NorvoRio.iPhone12ProRingtones.activities.MainActivity;
import com.NorvoRio.iPhone12ProRingtones.activities.SecondActivity;

import app.ads.InterstitialAdManager;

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
                MainActivity.loggedStartActivity(activity,new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                break;

            case 0:
                Intent intent = new Intent(activity, MainActivity.class);
                // The interstitial is shown only if it has already loaded; otherwise navigation
                // goes ahead without an ad and nothing waits for one.
                if (InterstitialAdManager.interstitialAd.isReady()) {
                    InterstitialAdManager.interstitialAd.showAd();
                }

                MainActivity.loggedStartActivity(activity,intent);
                break;
        }
    }
}
