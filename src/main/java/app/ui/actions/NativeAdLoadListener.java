/*
 * Receives native ad loads and places each ad in the host activity's container, choosing the
 * activity by hostType: 0 for MainActivity, 1 for RingtoneSetterActivity, and any other value for
 * SecondActivity. For each host it destroys the ad it held before through that activity's loader,
 * stores the new ad on the activity, and replaces the container's contents with the new ad view.
 * Load failures and clicks are ignored.
 */
package app.ui.actions;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.NorvoRio.iPhone12ProRingtones.R;
import com.NorvoRio.iPhone12ProRingtones.activities.MainActivity;
import com.NorvoRio.iPhone12ProRingtones.activities.RingtoneSetterActivity;
import com.NorvoRio.iPhone12ProRingtones.activities.SecondActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class NativeAdLoadListener extends MaxNativeAdListener {

    /**
     * Must match the concrete class of activity, because onNativeAdLoaded casts by this value; a
     * mismatch throws ClassCastException.
     */
    public final int hostType;
    public final AppCompatActivity activity;
    public final FrameLayout adContainer;

    public NativeAdLoadListener(AppCompatActivity activity, FrameLayout adContainer, int hostType) {
        this.hostType = hostType;
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public final void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        switch (hostType) {
            case 1:
                RingtoneSetterActivity setterActivity = (RingtoneSetterActivity) activity;
                // Destroying the previous ad before the reference is overwritten keeps one live ad
                // per activity; on the first load the field is null and this step is skipped.
                if (setterActivity.nativeAd != null) {
                    setterActivity.nativeAdLoader.destroy(setterActivity.nativeAd);
                }
                setterActivity.nativeAd = ad;
                // removeAllViews runs before addView, so repeated loads never stack ad views in
                // the container.
                adContainer.removeAllViews();
                adContainer.addView(nativeAdView);
                // Selecting the body and title text views lets them scroll as a marquee if their
                // layout sets marquee ellipsizing.
                setterActivity.findViewById(R.id.body_text_view).setSelected(true);
                setterActivity.findViewById(R.id.title_text_view).setSelected(true);
                break;
            // Written before case 0, but only hostType values other than 0 and 1 reach it.
            default:
                SecondActivity secondActivity = (SecondActivity) activity;
                if (secondActivity.dashboardAd != null) {
                    secondActivity.dashboardAdLoader.destroy(secondActivity.dashboardAd);
                }
                secondActivity.dashboardAd = ad;
                adContainer.removeAllViews();
                adContainer.addView(nativeAdView);
                break;
            case 0:
                MainActivity mainActivity = (MainActivity) activity;
                if (mainActivity.nativeAd != null) {
                    mainActivity.nativeAdLoader.destroy(mainActivity.nativeAd);
                }
                mainActivity.nativeAd = ad;
                adContainer.removeAllViews();
                adContainer.addView(nativeAdView);
                mainActivity.findViewById(R.id.body_text_view).setSelected(true);
                mainActivity.findViewById(R.id.title_text_view).setSelected(true);
                break;
        }
    }


    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // Native ad failed to load.
    }

    @Override
    public final void onNativeAdClicked(final MaxAd ad) {
    }
}
