/*
 * Shows one ringtone passed in through the launching intent and lets the user preview it and save
 * it as the device ringtone. onCreate reads the item, fills the name and duration, registers the
 * click ids, loads a native ad and animates the four option buttons in. The play button drives one
 * MediaPlayer whose progress is mirrored in playerState, which updatePlayButton turns into an
 * icon. Option buttons go through handleOption, which either opens the contact picker (directly,
 * or later from onRequestPermissionsResult with code 47) or calls saveAsRingtone, which copies the
 * sound to shared storage, registers it in MediaStore on Android 10 and later, sets it as the
 * default ringtone and may ask for a rating.
 */
package com.NorvoRio.iPhone12ProRingtones.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.InterstitialAdManager;
import app.ringtone.model.Ringtone;
import app.ringtone.DismissListener;
import app.ringtone.OpenSettingsListener;
import app.ringtone.RingtoneHelper;
import app.ui.actions.BaseClickActivity;
import app.ui.actions.NativeAdLoadListener;
import app.ui.actions.ScreenTaskRunnable;
import app.ui.actions.UiTaskRunnable;
import app.ui.dialogs.CancelAction;
import app.ui.dialogs.ConfirmAction;
import app.ui.dialogs.ConfirmDialog;

import com.NorvoRio.iPhone12ProRingtones.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.safedk.android.utils.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RingtoneSetterActivity extends BaseClickActivity implements MediaPlayer.OnCompletionListener {
    /**
     * playerState uses 0 for idle (no player, or setup failed), 1 for playing and 2 for paused or
     * finished; no other value is assigned.
     */
    public static final int STATE_IDLE = 0;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;

    public CircleProgressbar progressBar;

    public MediaPlayer mediaPlayer;
    public ImageView playButton;
    public int playerState = STATE_IDLE;

    /**
     * Set once in onCreate from the intent, then read by playback, saving and onBackPressed.
     */
    public Ringtone selectedItem;
    /**
     * Holds the four option buttons in order 1 to 4; used only for their entry animation in
     * onCreate.
     */
    public final ArrayList<View> optionViews = new ArrayList<>();

    /**
     * Posted on handler 100 ms after each play, pause or resume press.
     */
    public final UiTaskRunnable progressUpdater = new UiTaskRunnable(this, 1);
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so posted tasks run on the UI thread.
     */
    public final Handler handler = new Handler();


    /**
     * Option 2 opens the contact picker, and options 1, 3 and 4 go to saveAsRingtone. When
     * requestStoragePermission returns false, every id, 2 included, goes straight to
     * saveAsRingtone.
     */
    public final void handleOption(int id) {
        // Below API 23 the whole method does nothing, so no option button acts there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = RingtoneHelper.requestStoragePermission(this, false);
            if (hasPermission) {
                if (id == 2) {
                    // The contacts permission is checked apart from the storage check above; when
                    // it is missing, it is requested with code 47 and the picker is opened later
                    // by onRequestPermissionsResult, not here.
                    boolean permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
                    if (!permissionState) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS,}, 47);
                    }
                    if (permissionState) {
                        Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        // Request code 2115 is shared by both places that launch the contact
                        // picker.
                        safeStartActivityForResult(this, contactIntent, 2115);
                    }
                } else if (id == 1 || id == 3 || id == 4) {
                    saveAsRingtone(id);
                }
            } else
                saveAsRingtone(id);
        }
    }

    /**
     * Needs the WRITE_SETTINGS grant reported by Settings.System.canWrite; without it only a
     * non-cancelable dialog is shown, its OK button handled by OpenSettingsListener, and nothing
     * is saved, so the user must press the option again after granting.
     */
    public final void saveAsRingtone(int id) {
        boolean isCanWrite = Settings.System.canWrite(this);
        if (!isCanWrite) {
            new AlertDialog.Builder(this).setTitle(R.string.set_ringtone).setMessage(getString(R.string.write_setting_text)).setPositiveButton(R.string.alert_ok_button, new OpenSettingsListener(this)).setNegativeButton(android.R.string.cancel, new DismissListener()).setCancelable(false).show();
        }

        if (isCanWrite) {
            // The copy lives in Documents/myRingtone on shared storage; mkdirs does no harm when
            // the folder already exists.
            File ringtoneDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + "myRingtone");
            ringtoneDir.mkdirs();

            // The file name comes from the title, e.g. title "Chime" gives
            // Documents/myRingtone/Chime.mp3, and saving the same title again overwrites it
            // because of REPLACE_EXISTING.
            File ringtoneFile = new File(ringtoneDir, selectedItem.title + ".mp3");
            // The chosen ringtone's raw sound is written to that file first; the bytes set as the
            // ringtone below are read back from it.
            try (InputStream sound = getContentResolver().openInputStream(selectedItem.getUri(this))) {
                Files.copy(sound, ringtoneFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                e.printStackTrace();
            }

            ContentValues values = new ContentValues();

            values.put(MediaStore.MediaColumns.TITLE, selectedItem.title);

            String mimeType;
            // For example a path ending in "Chime.mp3" yields "mp3", which MimeTypeMap maps to
            // "audio/mpeg"; an extension with no mapping leaves MIME_TYPE null.
            String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(ringtoneFile.getAbsolutePath());
            if (fileExtensionFromUrl != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
            } else {
                mimeType = null;
            }

            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.Audio.AudioColumns.ARTIST, getString(R.string.app_name));
            // The entry is flagged as a ringtone, notification and alarm sound but not as music.
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
            values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
            values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);


            // Only Android 10 and later insert into MediaStore and set the ringtone; on older
            // versions the method ends after the file copy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The returned content URI is both where the bytes are written and what becomes
                // the default ringtone.
                Uri uri = this.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

                try {
                    OutputStream fos = this.getContentResolver().openOutputStream(uri);

                    // The whole file is read into one array sized from its length, then written in
                    // one call.
                    int size = (int) ringtoneFile.length();
                    byte[] bytes = new byte[size];
                    // Both streams are closed whether or not the copy succeeds.
                    try (fos; BufferedInputStream buf = new BufferedInputStream(Files.newInputStream(ringtoneFile.toPath()))) {
                        buf.read(bytes, 0, bytes.length);
                        fos.write(bytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy leaves an empty entry: it is removed, and neither set as the
                        // ringtone nor followed by the rating prompt.
                        getContentResolver().delete(uri, null, null);
                        return;
                    }

                    // Reached only after the write succeeded; TYPE_RINGTONE changes the phone
                    // ringtone only, not the notification or alarm sound, even though the entry is
                    // flagged for all three.
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                } catch (Exception e) {
                    // Failures in opening the output stream or setting the ringtone are only
                    // logged, and the rating prompt below still runs.
                    e.printStackTrace();
                }

                // The prompt appears on every save until the "valide" flag in "MyPref" is true;
                // this method only reads that flag.
                SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                boolean valide = prefs.getBoolean("valide", false);

                if (!valide) {
                    ConfirmDialog dialog = new ConfirmDialog(this, 2);
                    dialog.setTitle("Ringtone Set");
                    dialog.setMessage("Would you mind taking a few seconds to rate this app?");
                    dialog.positiveText = "Yes";
                    // The label is stored in positiveText and, when the button view already
                    // exists, also written straight onto it.
                    TextView positiveButton = dialog.positiveButton;
                    if (positiveButton != null) {
                        positiveButton.setText("Yes");
                    }
                    dialog.onPositiveClick = new ConfirmAction(this, 2);
                    dialog.setNegativeText("No");
                    dialog.onNegativeClick = new CancelAction(7);
                    dialog.show();
                }
            }
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The seven ids registered in onCreate are the ones handled here; any other view is
        // ignored.
        int btnId = v.getId();
        if (btnId == R.id.btnBack) {
            // The keyboard is hidden through the focused view's window token before leaving; this
            // is skipped when nothing has focus.
            View v1 = getCurrentFocus();
            if (v1 != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v1.getWindowToken(), 0);
            }
            onBackPressed();
        } else if (v.getId() == R.id.btnPlayPause) {
            // The first press creates and synchronously prepares a player from the item's URI;
            // later presses toggle pause and resume on that same instance. On a setup error the
            // player is released, so playerState stays 0 and the button keeps the play icon.
            if (mediaPlayer == null) {
                Ringtone ringtone = selectedItem;
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playerState = STATE_IDLE;
                    Uri songUri = ringtone.getUri(this);
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnCompletionListener(this);
                    // STREAM_MUSIC makes the preview follow the media volume rather than the
                    // ringer volume.
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(getApplicationContext(), songUri);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playerState = 1;
                    // Removing pending copies before posting keeps at most one progress task
                    // queued, 100 ms out.
                    handler.removeCallbacks(progressUpdater);
                    handler.postDelayed(progressUpdater, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A player that failed to open or prepare is released, so the next press
                    // builds a new one instead of starting it.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
                updatePlayButton();
            } else {
                // isPlaying is false after completion as well as after a pause, so this branch
                // also replays a finished preview, which MediaPlayer restarts from the beginning.
                if (mediaPlayer.isPlaying()) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        playerState = 2;
                    }
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        playerState = 1;
                    }
                }
                updatePlayButton();
                handler.removeCallbacks(progressUpdater);
                handler.postDelayed(progressUpdater, 100);
            }

        } else if (v.getId() == R.id.btnShare) {
            try {
                // Any exception from showing the interstitial is caught and logged, so the press
                // cannot end the screen.
                InterstitialAdManager.showAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (btnId == R.id.btnOption1) {
            handleOption(1);
        } else if (btnId == R.id.btnOption2) {
            handleOption(2);
        } else if (btnId == R.id.btnOption3) {
            handleOption(3);
        } else if (btnId == R.id.btnOption4) {
            handleOption(4);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_setter);

        // The launching intent must carry a serializable Ringtone under "item"; without extras
        // getExtras() returns null and creation fails.
        selectedItem = (Ringtone) getIntent().getExtras().getSerializable("item");

        TextView timeView = findViewById(R.id.tvTime);
        TextView nameView = findViewById(R.id.tvName);
        nameView.setText(selectedItem.title);
        timeView.setText(RingtoneHelper.formatDuration(getApplicationContext(), selectedItem.getDuration()));

        playButton = findViewById(R.id.btnPlayPause);
        progressBar = findViewById(R.id.btnAudioProgress);

        setClickListenerById(R.id.btnBack);
        setClickListenerById(R.id.btnPlayPause);
        setClickListenerById(R.id.btnShare);
        setClickListenerById(R.id.btnOption1);
        setClickListenerById(R.id.btnOption2);
        setClickListenerById(R.id.btnOption3);
        setClickListenerById(R.id.btnOption4);


        // ad Section
        FrameLayout lastBannerAd = findViewById(R.id.lastNativeBanner);
        // The native ad unit id comes from the lastBannerAd string, and the listener is given the
        // FrameLayout meant to hold the ad.
        nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.lastBannerAd), this);
        nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(this, lastBannerAd, 1));
        // The binder maps views of nativeadlayout to the ad's title, body, advertiser, icon,
        // options area and call-to-action button, and loadAd fills nativeAdView built from that
        // layout.
        MaxNativeAdViewBinder nativeAdViewBinder = new MaxNativeAdViewBinder.Builder(R.layout.nativeadlayout).setTitleTextViewId(R.id.title_text_view).setBodyTextViewId(R.id.body_text_view).setAdvertiserTextViewId(R.id.advertiser_textView).setIconImageViewId(R.id.icon_image_view).setOptionsContentViewGroupId(R.id.options_view).setCallToActionButtonId(R.id.cta_button).build();
        MaxNativeAdView nativeAdView = new MaxNativeAdView(nativeAdViewBinder, this);
        nativeAdLoader.loadAd(nativeAdView);

        View option1 = findViewById(R.id.btnOption1);
        View option2 = findViewById(R.id.btnOption2);
        View option3 = findViewById(R.id.btnOption3);
        View option4 = findViewById(R.id.btnOption4);

        optionViews.add(option1);
        optionViews.add(option2);
        optionViews.add(option3);
        optionViews.add(option4);

        // Each button starts at scale 0 and grows to full size one after another: 100 is added
        // before each use, so the delays are 330, 430, 530 and 630 ms.
        long startDelay = 230;
        for (int i = 0; i < optionViews.size(); i++) {
            View layoutView = optionViews.get(i);
            layoutView.setScaleX(0);
            layoutView.setScaleY(0);

            startDelay += 100;
            // A ViewPropertyAnimator starts on its own at the next frame, so no start call is
            // needed.
            layoutView.animate().setStartDelay(startDelay).scaleX(1).scaleY(1);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 47 is the contacts request made in handleOption.
        if (requestCode == 47) {
            Map<String, Integer> perms = new HashMap<>();
            // Prefilling READ_CONTACTS keeps the lookup below from returning null; the real result
            // overwrites it in the loop.
            perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);

            // An empty result array, as when the request is interrupted, does nothing, so no
            // picker opens.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                if (perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    safeStartActivityForResult(this, contactIntent, 2115);
                }
            }
        }
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void safeStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * States 0 and 2 both show the play icon and state 1 the pause icon.
     */
    public final void updatePlayButton() {
        switch (playerState) {
            case STATE_IDLE:
                playButton.setImageResource(R.drawable.play_ic_big);
                break;
            case 1:
                playButton.setImageResource(R.drawable.pause_ic_big);
                break;
            case 2:
                playButton.setImageResource(R.drawable.play_ic_big);
        }
    }

    @Override
    public final void onBackPressed() {
        // The superclass handles Back first; then ScreenTaskRunnable with code 4 is posted 20 ms
        // later on a new main-thread Handler, and the views are set from the item's playing flag
        // and stored progress.
        super.onBackPressed();
        new Handler().postDelayed(new ScreenTaskRunnable(this, 4), 20);
        if (selectedItem.playing) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(selectedItem.progress);
            playButton.setImageResource(R.drawable.pause_ic_big);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            playButton.setImageResource(R.drawable.play_ic_big);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Leaving the screen ends the preview; the progress updater stops once the player is gone.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // The player is kept after completion, so the next press takes the resume branch in
        // onClick; progress is reset to 0.
        playerState = 2;
        progressBar.setProgress(0.f);
        updatePlayButton();
    }
}
