/*
 * Shows a list of ringtones and plays one at a time through a single MediaPlayer, with play/pause,
 * previous, next and seek controls, a native banner ad, and buttons that open other screens.
 * onCreate wires the views and click listeners, then loads the list once the storage check reports
 * success, either at once or later in onRequestPermissionsResult. Playback state lives in
 * mediaPlayer, currentIndex and playState. togglePlayPause, playSong and stopPlayback change that
 * state, and updateUi then copies it onto the name label, the play button, the seek bar and the
 * current Ringtone's playing and progress fields. progressRunnable is posted on handler to drive
 * progress updates and is removed while the seek bar is dragged.
 */
package com.NorvoRio.iPhone12ProRingtones.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.actions.BaseClickActivity;
import app.ui.actions.NativeAdLoadListener;
import app.ui.actions.UiTaskRunnable;
import adapters.RingtoneAdapter;
import app.ringtone.RingtoneHelper;
import app.ringtone.model.Ringtone;
import app.ads.InterstitialAdManager;

import com.NorvoRio.iPhone12ProRingtones.R;
import com.NorvoRio.iPhone12ProRingtones.utility.AppController;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.facebook.ads.AudienceNetworkAds;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseClickActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    public MediaPlayer mediaPlayer;
    /**
     * Position in songs of the selected ringtone; -1 after onCreate means none. Every read is
     * guarded by a size check except in onCompletion.
     */
    public int currentIndex;
    public TextView nameView;
    public RingtoneAdapter adapter;
    /**
     * Raw list of Ringtone objects; loadSongs also hands this same list to the adapter as its
     * items.
     */
    public ArrayList songs;
    public SeekBar seekBar;
    public ImageView playPauseButton;
    /**
     * 0 means stopped, 1 playing, 2 paused, matching the cases in updateUi.
     */
    public int playState;
    /**
     * Created with the activity on the main thread, so posted runnables run there and may touch
     * views.
     */
    public final Handler handler = new Handler();

    public final UiTaskRunnable progressRunnable = new UiTaskRunnable(this, 0);
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;

    /**
     * With no player yet, this starts the first song; otherwise it flips between pause (state 2)
     * and start (state 1) on the existing player.
     */
    public final void togglePlayPause() {
        if (mediaPlayer == null) {
            playSong(0);
            return;
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playState = 2;
        } else {
            mediaPlayer.start();
            playState = 1;
        }
        updateUi();
    }

    /**
     * Refills songs in place rather than replacing it, so the adapter keeps pointing at the same
     * list; the helper singleton is created lazily on first use.
     */
    public final void loadSongs() {
        songs.clear();
        if (RingtoneHelper.instance == null) {
            RingtoneHelper.instance = new RingtoneHelper();
        }
        songs.addAll(RingtoneHelper.instance.getRingtones(getApplicationContext()));
        adapter.items = songs;
        adapter.notifyDataSetChanged();
    }

    /**
     * A new player is built when there is none, when another index is asked for, or when
     * currentIndex no longer fits the list; asking again for the current song with a live player
     * only toggles pause. For example, with song 2 playing, playSong(2) pauses it, while
     * playSong(3) stops it and opens song 3.
     */
    public final void playSong(int index) {
        if (mediaPlayer == null || currentIndex != index || songs.size() <= currentIndex) {
            // Clears the playing flag of the previously selected row before the selection moves.
            if (currentIndex > -1 && songs.size() > currentIndex) {
                Ringtone ringtone = (Ringtone) songs.get(currentIndex);
                ringtone.playing = false;
            }
            // An out-of-range index is ignored, and currentIndex stays as it was.
            if (songs.size() > index) {
                currentIndex = index;
                Ringtone ringtone = (Ringtone) songs.get(index);
                try {
                    // Releases any old player first, so that only one MediaPlayer exists at a
                    // time.
                    stopPlayback();
                    Uri songUri = ringtone.getUri(this);
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnCompletionListener(this);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(getApplicationContext(), songUri);
                    // Synchronous prepare blocks the UI thread until the source is ready, and it
                    // must finish before start.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playState = 1;
                    ringtone.progress = 0;
                    // Make sure the UI Runnable starts right away
                    handler.removeCallbacks(progressRunnable);
                    handler.postDelayed(progressRunnable, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A player that failed to open or prepare is released, so a later toggle
                    // builds a new one instead of starting it.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }

                // On a failure before start, playState is still 0 from stopPlayback, so this shows
                // the stopped state.
                updateUi();
            }
        } else {
            togglePlayPause();
        }
    }



    /**
     * Stop currently playing media
     */
    public final void stopPlayback() {
        // Safe to call with no player; it still resets playState and refreshes the UI, which
        // onCreate relies on.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playState = 0;
        updateUi();
    }

    public final void updateUi() {
        // Does nothing when no valid ringtone is selected, for example at -1 or when the list is
        // empty.
        if (currentIndex > -1 && songs.size() > currentIndex) {
            Ringtone ringtone = (Ringtone) songs.get(currentIndex);
            switch (playState) {
                // Stopped: clears the label and resets the bar and stored progress to zero.
                case 0:
                    nameView.setText("");
                    ringtone.playing = false;
                    adapter.notifyDataSetChanged();
                    playPauseButton.setImageResource(R.drawable.play_btn);
                    seekBar.setProgress(0);
                    ringtone.progress = 0;
                    break;
                case 1:
                    nameView.setText(ringtone.title);
                    ringtone.playing = true;
                    adapter.notifyDataSetChanged();
                    playPauseButton.setImageResource(R.drawable.pause_btn);
                    // Make sure the UI Runnable starts right away
                    handler.removeCallbacks(progressRunnable);
                    handler.postDelayed(progressRunnable, 0);
                    break;
                // Paused keeps the title and the seek position, and only swaps the icon.
                case 2:
                    nameView.setText(ringtone.title);
                    ringtone.playing = false;
                    adapter.notifyDataSetChanged();
                    playPauseButton.setImageResource(R.drawable.play_btn);
                    break;
            }
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        int songCount;
        switch (v.getId()) {
            case R.id.btnPlayPause:
                togglePlayPause();
                break;
            case R.id.btnNext:
                // Next works only while a later song exists; from -1 it starts song 0.
                songCount = songs.size();
                if (currentIndex + 1 < songCount) {
                    playSong(currentIndex + 1);
                }
                break;
            case R.id.btnPrev:
                // Previous stops at the first song, so index 0 and -1 do nothing.
                if (currentIndex > 0) {
                    playSong(currentIndex - 1);
                }
                break;
            case R.id.btnOption4:
                // Uses the application context, so the new-task flag is needed to start an
                // activity from outside an activity.
                Context context = AppController.getInstance().getApplicationContext();
                Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( "https://play.google.com/store/apps/dev?id=DEVELOPER_ID" ) );
                try {
                    browse.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    loggedStartActivity(context,browse);
                } catch (ActivityNotFoundException e) {
                        Toast.makeText(context,"Couldn't launch the market", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnShare:
                InterstitialAdManager.shareApp();
                break;
            case R.id.btnOption3:
                Intent pInfoActivity = new Intent(MainActivity.this, AboutActivity.class);
                loggedStartActivity(this, pInfoActivity);
                return;
            default:
                //do nothing
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AudienceNetworkAds.initialize(this);
        // Set to 0 only for the stopPlayback call below; on the empty list updateUi skips its
        // work, and the index is then set to -1.
        currentIndex = 0;
        Slide transform = new Slide();
        transform.setSlideEdge(Gravity.LEFT);
        transform.setDuration(getResources().getInteger(R.integer.anim_duration_long));
        getWindow().setReenterTransition(transform);
        getWindow().setExitTransition(transform);


        nameView = findViewById(R.id.tvName);
        playPauseButton = findViewById(R.id.btnPlayPause);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);

        findViewById(R.id.btnOption1).setSelected(true);
        setClickListenerById(R.id.btnOption1);
        setClickListenerById(R.id.btnOption3);

        setClickListenerById(R.id.btnOption4);
        setClickListenerById(R.id.btnPrev);
        setClickListenerById(R.id.btnPlayPause);
        setClickListenerById(R.id.btnNext);
        setClickListenerById(R.id.btnShare);

        songs = new ArrayList<>();

        RecyclerView recyclerView = findViewById(R.id.rvList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this , LinearLayoutManager.VERTICAL));
        adapter = new RingtoneAdapter(this, songs);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);

        FrameLayout nativeBannerHolder =  findViewById(R.id.nativeBannerMain);
        // The ad unit id comes from a string resource, and the listener places the loaded ad into
        // nativeBannerHolder.
        nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.mainBannerAd), this);
        nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(this, nativeBannerHolder, 0));
        // Maps the custom native ad layout's view ids to the ad's title, body, advertiser, icon,
        // options and call-to-action parts.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.nativeadlayout)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        MaxNativeAdView nativeAdView = new MaxNativeAdView(binder,this);
        nativeAdLoader.loadAd(nativeAdView);

        nameView.setText("");
        stopPlayback();
        currentIndex = -1;
        // The list loads only on API 23 and above: at once when the check called with false
        // reports true, otherwise the call is repeated with true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (RingtoneHelper.requestStoragePermission(this,false)) {
                loadSongs();
            } else {
                RingtoneHelper.requestStoragePermission(this,true);
            }
        }
    }

    /**
     * Starts an activity after logging the call; does nothing for a null intent
     */
    public static void loggedStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 45 are handled here.
        if (requestCode == 45) {

            // Both permissions default to granted, so one that is absent from this result still
            // counts as granted. For example, if only READ comes back as granted, WRITE keeps its
            // default and loadSongs runs.
            Map<String, Integer> perms = new HashMap<>();
            perms.put( android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put( android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get( android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get( android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    loadSongs();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        adapter.notifyDataSetChanged();
        playPauseButton.setImageResource(R.drawable.play_btn_main);
        seekBar.setProgress(0);
        Ringtone ringtone = (Ringtone) songs.get(currentIndex);
        ringtone.playing = false;
        ringtone.progress = 0;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed, so audio does not outlive the
        // screen.
        stopPlayback();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer != null) {
            // Remove the UI runnable while we're seeking the media
            handler.removeCallbacks(progressRunnable);
            // Converts the percent to whole seconds and then to milliseconds. For example, 50 with
            // a 61500 ms duration gives 61 s, then 30.5, then 30, so the seek goes to 30000 ms.
            mediaPlayer.seekTo(((int)((double)seekBar.getProgress() / 100.0 * (mediaPlayer.getDuration()/1000))) * 1000);
            // Restart the progress updates immediately
            handler.removeCallbacks(progressRunnable);
            handler.postDelayed(progressRunnable, 0);
        }
    }

}
