/*
 * Dashboard screen with two cards, a native ad and an exit confirmation. onCreate hands the
 * go-to-main and rate cards to SecondActivityClickListener with indexes 0 and 1, loads a native ad
 * into the dashboardNative frame, and rebuilds the app-wide interstitial held by
 * InterstitialAdManager. Back opens a ConfirmDialog instead of leaving, and onDestroy frees the
 * native ad and its loader.
 */
package com.NorvoRio.iPhone12ProRingtones.activities;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.ads.InterstitialAdManager;
import app.ads.listeners.InterstitialLoadListener;
import app.ui.actions.NativeAdLoadListener;
import app.ui.actions.SecondActivityClickListener;
import app.ui.dialogs.CancelAction;
import app.ui.dialogs.ConfirmAction;
import app.ui.dialogs.ConfirmDialog;

import com.NorvoRio.iPhone12ProRingtones.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

public class SecondActivity extends AppCompatActivity {

    public MaxNativeAdLoader dashboardAdLoader;
    public MaxAd dashboardAd;

    public CardView goToMainCard;
    public CardView rateAppCard;

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so Back alone does not leave; leaving depends on
        // the dialog's positive action.
        ConfirmDialog dialog = new ConfirmDialog(this, 3);
        dialog.setTitle("Are you sure?");
        dialog.setMessage("You want to exit?");
        dialog.positiveText = "Exit";
        TextView positiveButton = dialog.positiveButton;
        if (positiveButton != null) {
            positiveButton.setText("Exit");
        }
        dialog.onPositiveClick = new ConfirmAction(this, 3);
        dialog.setNegativeText("Cancel");
        dialog.onNegativeClick = new CancelAction(8);
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        goToMainCard = findViewById(R.id.goToMain);
        rateAppCard = findViewById(R.id.rateThisApp);


        goToMainCard.setOnClickListener(new SecondActivityClickListener(this, 0));

        rateAppCard.setOnClickListener(new SecondActivityClickListener(this, 1));


        // native ads loading
        FrameLayout nativeAdDashboard = findViewById(R.id.dashboardNative);
        // The ad unit id comes from the dashboardNative string; loadAd is called without a view,
        // and the listener is given the frame that holds the result.
        dashboardAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.dashboardNative), this);
        dashboardAdLoader.setNativeAdListener(new NativeAdLoadListener(this, nativeAdDashboard, 2));
        dashboardAdLoader.loadAd();

        // Each creation of this screen destroys and replaces the shared interstitial. The listener
        // is attached only after loadAd has been called.
        if (InterstitialAdManager.interstitialAd != null) {
            InterstitialAdManager.interstitialAd.destroy();
        }
        InterstitialAdManager.interstitialAd = new MaxInterstitialAd(this.getResources().getString(R.string.maxInterstitial_ad), this);
        InterstitialAdManager.interstitialAd.loadAd();
        InterstitialAdManager.interstitialAd.setListener(new InterstitialLoadListener(1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A loaded ad held in dashboardAd, if any, is destroyed before the loader itself.
        if (dashboardAd != null) {
            dashboardAdLoader.destroy(dashboardAd);
        }
        dashboardAdLoader.destroy();
    }
}
