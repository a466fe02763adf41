/*
 * Drives MainActivity through Robolectric: the 65-row list and its lazily loaded durations,
 * playback with the bottom controls and seek bar, row taps, the share, about and more-apps
 * buttons, permission results and up navigation. start clears the static helper and installs fake
 * media, so each test gets a fresh activity whose players last 10 seconds. The row helper forces a
 * layout first, because a RecyclerView creates no view holders until it has been laid out.
 */
package com.NorvoRio.iPhone12ProRingtones;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.NorvoRio.iPhone12ProRingtones.activities.AboutActivity;
import com.NorvoRio.iPhone12ProRingtones.activities.MainActivity;
import com.NorvoRio.iPhone12ProRingtones.activities.RingtoneSetterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.ringtone.RingtoneHelper;
import app.ringtone.model.Ringtone;

/** The ringtone list: rows, playback, and the buttons around it. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneListTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void start() {
        // The field is static, so it is cleared before each activity is built.
        RingtoneHelper.instance = null;
        // Every source opens as a 10000 ms clip with no preparation delay, so 5000 ms of play is
        // 50 percent.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Only the apex ringtone gets duration metadata, 61000 ms; the other rows have none and
        // show 0:00.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, new Ringtone("", "apex").getUri(app)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "61000");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.rvList);
        list.measure(0, 0);
        // The measure specs are unspecified and the layout is 20000 pixels tall, so enough rows
        // get holders; without a layout, findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int imageOf(int id) {
        // Reads back which drawable resource the button shows, since an ImageView does not expose
        // its resource id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsEveryRingtoneWithItsDuration() throws InterruptedException {
        assertEquals(65, activity.adapter.getItemCount());
        Ringtone apex = (Ringtone) activity.songs.get(1);
        // Durations load off the main thread, so this polls for up to 100 × 50 ms = 5 s before
        // asserting.
        for (int i = 0; i < 100 && apex.duration == null; i++) {
            Thread.sleep(50);
        }
        assertEquals("61000", apex.duration);
        // Makes the rows rebind so they show the loaded duration: 61000 ms is 61 s, or 1:01.
        activity.adapter.notifyDataSetChanged();
        assertEquals("Apex", ((TextView) row(1).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("1:01", ((TextView) row(1).findViewById(R.id.tvDuration)).getText().toString());
        assertEquals("0:00", ((TextView) row(0).findViewById(R.id.tvDuration)).getText().toString());
    }

    @Test
    public void playsPausesSkipsSeeksAndResetsOnCompletion() {
        row(0).findViewById(R.id.btnPlay).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(((Ringtone) activity.songs.get(0)).playing);
        assertEquals("Amazing 2021", activity.nameView.getText().toString());
        assertEquals(R.drawable.pause_btn, imageOf(R.id.btnPlayPause));

        // With the clock moved on 5 s, one manual run of progressRunnable gives 5000 / 10000 = 50
        // on both the seek bar and the song.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 5000);
        activity.progressRunnable.run();
        assertEquals(50, activity.seekBar.getProgress());
        assertEquals(50, ((Ringtone) activity.songs.get(0)).progress);

        activity.seekBar.setProgress(20);
        // Releasing the thumb at 20 percent of 10000 ms must seek to 2000 ms.
        activity.onStopTrackingTouch(activity.seekBar);
        assertEquals(2000, shadowOf(activity.mediaPlayer).getPendingSeek());

        // Next moves to index 1 and clears the first song's playing flag; Prev returns to 0.
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(1, activity.currentIndex);
        assertFalse(((Ringtone) activity.songs.get(0)).playing);
        activity.findViewById(R.id.btnPrev).performClick();
        assertEquals(0, activity.currentIndex);

        activity.findViewById(R.id.btnPlayPause).performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        // A pause leaves playState at 2 and brings the play icon back.
        assertEquals(2, activity.playState);
        assertEquals(R.drawable.play_btn, imageOf(R.id.btnPlayPause));

        // Resume, then a simulated completion must clear the flag, zero the bar and restore the
        // main play icon.
        activity.findViewById(R.id.btnPlayPause).performClick();
        shadowOf(activity.mediaPlayer).invokeCompletionListener();
        assertFalse(((Ringtone) activity.songs.get(0)).playing);
        assertEquals(0, activity.seekBar.getProgress());
        assertEquals(R.drawable.play_btn_main, imageOf(R.id.btnPlayPause));
    }

    @Test
    public void nextAndPreviousStopAtTheEnds() {
        // At index 0 with nothing playing, Prev creates no player.
        activity.findViewById(R.id.btnPrev).performClick();
        assertNull(activity.mediaPlayer);
        // Index 64 is the last of the 65 rows, so Next stays put, and the pause that follows shows
        // playback carried on.
        activity.playSong(64);
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(64, activity.currentIndex);
        activity.findViewById(R.id.btnPlayPause).performClick();
        assertEquals(2, activity.playState);
    }

    @Test
    public void aSongThatFailsToOpenLeavesNoPlayer() {
        // With no media info for any source, opening fails, and playSong must leave no player
        // behind.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        activity.playSong(3);
        assertNull(activity.mediaPlayer);
    }

    @Test
    public void aTappedRowOpensItsRingtone() {
        row(2).performClick();
        // The setter screen receives the tapped Ringtone as the serializable "item" extra.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RingtoneSetterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Arabic", ((Ringtone) opened.getSerializableExtra("item")).title);
    }

    @Test
    public void moreAppsOpensTheDeveloperPageOrSaysItCannot() {
        activity.findViewById(R.id.btnOption4).performClick();
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", shadowOf(app).getNextStartedActivity().getDataString());
        // From here on, startActivity throws when nothing resolves, and the button must catch that
        // and report it with a toast.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.btnOption4).performClick();
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheStoreLink() {
        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent, which carries the store link as its text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.NorvoRio.iPhone12ProRingtones", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        activity.findViewById(R.id.btnOption3).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("iPhone 12 Pro Ringtones", ((TextView) screen.findViewById(R.id.tvAppName)).getText().toString());
        assertEquals("1.0", ((TextView) screen.findViewById(R.id.tvVersion)).getText().toString());
    }

    @Test
    public void aStoragePermissionResultLoadsTheListOnlyWhenGranted() {
        String[] read = {Manifest.permission.READ_EXTERNAL_STORAGE};
        activity.songs.clear();
        // Code 45 with no results or a denial, and code 44 even when granted, must not reload the
        // cleared list.
        activity.onRequestPermissionsResult(45, read, new int[0]);
        activity.onRequestPermissionsResult(45, read, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(44, read, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(0, activity.songs.size());
        // Only code 45 with a grant refills all 65 rows.
        activity.onRequestPermissionsResult(45, read, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(65, activity.adapter.getItemCount());
    }

    @Test
    public void upActsAsBack() {
        assertTrue(activity.onSupportNavigateUp());
        assertTrue(activity.isFinishing());
    }
}
