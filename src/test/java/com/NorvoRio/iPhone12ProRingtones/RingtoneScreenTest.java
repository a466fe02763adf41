/*
 * Drives RingtoneSetterActivity, opened with a Radar ringtone in its "item" extra, through
 * Robolectric: the header and native ad, preview playback, setting the sound as default ringtone
 * through MediaStore and system settings, the rate prompt, the contacts flow, and the interstitial
 * shown on share and back. Fake media lasts 10 seconds. Ads, dialogs and progress updates all
 * arrive as posted work, so the tests idle the main looper to run it. The controller is kept so
 * that one test can destroy the activity and check that the player was released.
 */
package com.NorvoRio.iPhone12ProRingtones;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.NorvoRio.iPhone12ProRingtones.activities.MainActivity;
import com.NorvoRio.iPhone12ProRingtones.activities.RingtoneSetterActivity;
import com.applovin.mediation.ads.MaxInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import app.ads.InterstitialAdManager;
import app.ringtone.model.Ringtone;
import app.ui.dialogs.ConfirmDialog;

/** One ringtone's screen: preview, set as ringtone, contacts, share and back. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneScreenTest {
    private ActivityController<RingtoneSetterActivity> controller;
    private RingtoneSetterActivity activity;

    @Before
    public void start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Ringtone item = new Ringtone("Radar", "radar");
        // 3725000 ms is 3725 s, which is one hour, two minutes and five seconds, so the screen
        // must show 1:02:05.
        item.duration = "3725000";
        Intent intent = new Intent().putExtra("item", item);
        controller = Robolectric.buildActivity(RingtoneSetterActivity.class, intent).setup();
        activity = controller.get();
    }

    private void idle(long ms) {
        // Runs the main-looper tasks that fall due within ms of fake time, such as progress
        // updates and completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private int playImage() {
        return shadowOf(((ImageView) activity.findViewById(R.id.btnPlayPause)).getDrawable()).getCreatedFromResId();
    }

    private String defaultRingtone() {
        // Gives null while no ringtone has been set.
        return Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE);
    }

    private static byte[] read(InputStream in) throws IOException {
        // Reads the whole stream and closes it, so two sources can be compared byte for byte.
        try (in) {
            return in.readAllBytes();
        }
    }

    @Test
    public void showsTheNameTimeAndNativeAd() {
        assertEquals("Radar", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("1:02:05", ((TextView) activity.findViewById(R.id.tvTime)).getText().toString());
        // The native ad arrives through a posted callback, so the looper must run before the
        // banner has its child.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.lastNativeBanner)).getChildCount());
        assertTrue(activity.findViewById(R.id.title_text_view).isSelected());
    }

    @Test
    public void previewPlaysPausesAndShowsPausedWhenDone() {
        activity.findViewById(R.id.btnPlayPause).performClick();
        assertEquals(R.drawable.pause_ic_big, playImage());
        // 5 s of a 10 s clip puts the bar at 50.
        idle(5000);
        assertEquals(50, activity.progressBar.getProgress(), 0);
        activity.findViewById(R.id.btnPlayPause).performClick();
        assertEquals(2, activity.playerState);
        assertEquals(R.drawable.play_ic_big, playImage());
        activity.findViewById(R.id.btnPlayPause).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        // 5 + 6 = 11 s passes the 10 s end, so completion must reset the bar and return to state 2
        // with the play icon, the same state that a pause leaves.
        idle(6000);
        assertEquals(2, activity.playerState);
        assertEquals(0, activity.progressBar.getProgress(), 0);
        assertEquals(R.drawable.play_ic_big, playImage());
        // Playback is started again so that teardown meets a live player, which must end in END.
        activity.findViewById(R.id.btnPlayPause).performClick();
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void aPreviewThatFailsToOpenLeavesNoPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        activity.findViewById(R.id.btnPlayPause).performClick();
        assertNull(activity.mediaPlayer);
    }

    @Test
    public void withoutTheGrantADialogOffersTheSettingsScreen() {
        // With the write-settings app-op errored, the app may not write system settings, so the
        // set button must ask first.
        shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        activity.findViewById(R.id.btnOption1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog clicks post their work, so the looper runs before the test checks what started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:com.NorvoRio.iPhone12ProRingtones", settings.getDataString());
        // Declining only closes the dialog, and the ringtone stays unset.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(defaultRingtone());
    }

    @Test
    public void setsTheChosenSoundAsRingtoneThenAsksForARatingOnce() throws IOException {
        activity.findViewById(R.id.btnOption1).performClick();
        Uri ringtone = Uri.parse(defaultRingtone());
        // The sound is copied into MediaStore's external audio collection, and that entry, not the
        // raw resource, becomes the ringtone.
        assertTrue(ringtone.toString().startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()));
        assertArrayEquals(read(activity.getResources().openRawResource(R.raw.radar)),
                read(activity.getContentResolver().openInputStream(ringtone)));

        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog rate = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("Yes", rate.positiveButton.getText().toString());
        rate.positiveButton.performClick();
        // Yes records the "valide" flag in "MyPref" and opens the store page.
        assertTrue(activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("valide", false));
        assertEquals("market://details?id=com.NorvoRio.iPhone12ProRingtones", shadowOf(activity).getNextStartedActivity().getDataString());

        // A later option must not prompt again, so the latest dialog is still the first one.
        activity.findViewById(R.id.btnOption3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedCopySetsNoRingtone() {
        // Making Radar.mp3 a directory under Documents/myRingtone makes the copy fail, so neither
        // the setting nor a MediaStore row may appear.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "myRingtone/Radar.mp3/x").mkdirs();
        activity.findViewById(R.id.btnOption1).performClick();
        assertNull(defaultRingtone());
        assertEquals(0, activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null).getCount());
    }

    @Test
    public void theListAndTheOptionsWorkBelowApi33() {
        // Forces the pre-33 branches through reflection, where the list and the set option must
        // still work.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        assertEquals(65, Robolectric.buildActivity(MainActivity.class).setup().get().songs.size());
        activity.findViewById(R.id.btnOption1).performClick();
        assertNotNull(defaultRingtone());
    }

    @Test
    public void theRatePromptsNoOnlyClosesIt() {
        activity.findViewById(R.id.btnOption4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog rate = (ConfirmDialog) ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.dialogNegative).performClick();
        assertFalse(rate.isShowing());
        // Declining leaves the flag unset.
        assertFalse(activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("valide", false));
    }

    @Test
    public void contactOptionAsksForContactsThenOpensThePicker() {
        activity.findViewById(R.id.btnOption2).performClick();
        // Robolectric records a permission request as an activity started for result, here with
        // code 47; only one is started.
        assertEquals(47, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        String[] contacts = {Manifest.permission.READ_CONTACTS};
        // An empty or denied result must not open the picker; a grant opens it with code 2115.
        activity.onRequestPermissionsResult(47, contacts, new int[0]);
        activity.onRequestPermissionsResult(47, contacts, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        activity.onRequestPermissionsResult(47, contacts, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2115, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Once the permission is held, the option goes straight to the ACTION_PICK picker.
        activity.findViewById(R.id.btnOption2).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
    }

    @Test
    public void shareAndBackShowTheInterstitial() {
        // Swaps in an interstitial and lets its posted load finish, so that isReady is true.
        InterstitialAdManager.interstitialAd = new MaxInterstitialAd("maxInterstitial_ad", activity);
        InterstitialAdManager.interstitialAd.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnShare).performClick();
        // Sharing shows the ready ad at once, and showing it clears ready.
        assertFalse(InterstitialAdManager.interstitialAd.isReady());

        InterstitialAdManager.interstitialAd.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnBack).performClick();
        // Back finishes the activity while the ad is still ready; the ad is shown only after a
        // short delay, which 20 ms of looper time covers.
        assertTrue(activity.isFinishing());
        assertTrue(InterstitialAdManager.interstitialAd.isReady());
        idle(20);
        assertFalse(InterstitialAdManager.interstitialAd.isReady());
    }
}
