/*
 * Gathers unrelated helpers behind one object whose untyped owner field means something different
 * for each use: a cached ringtone list, a side-sheet behavior, an ad view, an app set client
 * holder or a string. The constructor fixes what owner holds, and callers may only use the methods
 * that cast owner to that type. The static helpers format durations, compute percentages, read a
 * raw resource's length and gate permission requests. getRingtones builds the ringtone catalogue
 * once, then starts a CallbackRunnable thread that fills in durations while the caller already
 * holds the list.
 */
package app.ringtone;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.NorvoRio.iPhone12ProRingtones.R;
import com.facebook.ads.AdView;
import com.facebook.ads.internal.api.AdViewParentApi;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.common.api.internal.i_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import appset.AppSetClientHolder;
import appset.StatusException;
import sheet.SheetOffsets;

import app.ringtone.model.Ringtone;
import app.ringtone.model.RingtoneEntry;

public final class RingtoneHelper implements AdViewParentApi, i_2, Continuation, SheetOffsets {
    public static RingtoneHelper instance = null;
    public Object owner;
    /**
     * Only toString reads mode, and 10 selects the angle-bracket form. The toggle-group
     * constructor sets 6, the side-sheet constructor sets 9 and the no-argument constructor sets
     * 0.
     */
    public int mode = 0;


    public RingtoneHelper(MaterialButtonToggleGroup materialButtonGroup) {
        this(materialButtonGroup, 6);
    }

    public RingtoneHelper(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * @param sideSheetBehavior behavior holding the side sheet
     */
    public RingtoneHelper(@NonNull SideSheetBehavior<?> sideSheetBehavior) {
        mode = 9;
        owner =  sideSheetBehavior;
    }

/**
 * Leaves owner null, so the first getRingtones call creates the list and fills it.
 */
public RingtoneHelper() {
        mode = 0;
}

    /**
     * Returns true when no permission is missing. Otherwise it returns false, and when request is
     * true it also asks for the collected permissions with request code 45, which the activity's
     * permission-result callback must match.
     */
    public static boolean requestStoragePermission(Activity activity, boolean request) {
        List<String> permissionList = new ArrayList<>();

        if (permissionList.isEmpty())
            return true;
        else if (request) {
            String[] permissions = permissionList.toArray(new String[0]);
            ActivityCompat.requestPermissions(activity, permissions, 45);
        }
        return false;
    }

    public static int percentage(long part, long whole) {
        // Both values are divided by 1000 with truncation before the division. For example, part
        // 45600 and whole 182400 become 45 and 182, giving 0.247 × 100 = 24.7, which is truncated
        // to 24.
        return (int) (((double) (int) (part / 1000) / (double) (int) (whole / 1000)) * 100);
    }

    public static String formatDuration(@NonNull Context context, long durationSeconds) {
        // Here minutes holds the seconds left after whole hours and is later split by / 60 and %
        // 60. For 3725, hours = 1 and minutes = 125, giving 1, 2, 5 with the long format; for 125,
        // hours = 0 selects the short format. All three values are passed to either format.
        long hours = durationSeconds / 3600;
        long minutes = durationSeconds % 3600;
        return String.format(context.getResources().getString(hours == 0 ? R.string.durationFormatShort : R.string.durationFormatLong), hours, minutes / 60, minutes % 60);
    }

    public static String getRingtoneDuration(Context context, String fileName) throws IOException {
        // Addresses a raw resource by its file name inside this app's own package, so fileName
        // must be a resource entry name without an extension.
        Uri contentUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + fileName);

        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        metaRetriever.setDataSource(context, contentUri);
        // Returns the duration string as the retriever reports it, in milliseconds, or null when
        // the source has no duration.
        String duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        metaRetriever.release();

        return duration;
    }

    public final int getAvailableHeight() {
        // Subtracts l and n from m and clamps the result at zero. For m = 800, l = 100 and n = 50
        // the result is 650; if l + n exceeds m the result is 0. This only works when owner is a
        // SideSheetBehavior.
        return Math.max(0, this.getSheetHeight() - ((SideSheetBehavior<?>) owner).l - ((SideSheetBehavior<?>) owner).n);
    }

    public final int getSheetHeight() {
        return ((SideSheetBehavior<?>) owner).m;
    }

    /**
     * Requires owner to be null or an ArrayList of Ringtone, which holds only after the
     * no-argument constructor.
     */
    public final ArrayList<Ringtone> getRingtones(Context context) {
        // Builds the catalogue only when no list exists or the list is empty. Otherwise the same
        // cached list is returned, along with any durations already filled in.
        if (owner == null || ((ArrayList<Ringtone>) owner).size() <= 0) {
            if (owner == null) {
                owner = new ArrayList<Ringtone>();
            }

            ArrayList<Ringtone> ringtones = new ArrayList<>();
            ArrayList<RingtoneEntry> entries = new ArrayList<RingtoneEntry>();
            // The order of these entries becomes the order of the returned list; each one pairs a
            // title string resource with a raw sound resource.
            entries.add(new RingtoneEntry(R.string.yt1, R.raw.amazing_2021));
            entries.add(new RingtoneEntry(R.string.yt2, R.raw.apex));
            entries.add(new RingtoneEntry(R.string.yt3, R.raw.arabic));
            entries.add(new RingtoneEntry(R.string.yt4, R.raw.arabic_trap));
            entries.add(new RingtoneEntry(R.string.yt5, R.raw.beacon));
            entries.add(new RingtoneEntry(R.string.yt6, R.raw.bellaciaoviolin));
            entries.add(new RingtoneEntry(R.string.yt7, R.raw.best_background_tone));
            entries.add(new RingtoneEntry(R.string.yt8, R.raw.best_ringtone));
            entries.add(new RingtoneEntry(R.string.yt9, R.raw.best_ringtone_2012));
            entries.add(new RingtoneEntry(R.string.yt11, R.raw.bestiphonex));
            entries.add(new RingtoneEntry(R.string.yt12, R.raw.bulletin));
            entries.add(new RingtoneEntry(R.string.yt13, R.raw.capitan_ringtone));
            entries.add(new RingtoneEntry(R.string.yt14, R.raw.chimes));
            entries.add(new RingtoneEntry(R.string.yt15, R.raw.chinese_music));
            entries.add(new RingtoneEntry(R.string.yt17, R.raw.circuit));
            entries.add(new RingtoneEntry(R.string.yt18, R.raw.constellation));
            entries.add(new RingtoneEntry(R.string.yt19, R.raw.cosmic));
            entries.add(new RingtoneEntry(R.string.yt20, R.raw.crystals));
            entries.add(new RingtoneEntry(R.string.yt21, R.raw.despacitoviolin));
            entries.add(new RingtoneEntry(R.string.yt22, R.raw.ertugralviolin));
            entries.add(new RingtoneEntry(R.string.yt23, R.raw.ertugralguitar));
            entries.add(new RingtoneEntry(R.string.yt24, R.raw.filhaal));
            entries.add(new RingtoneEntry(R.string.yt25, R.raw.flute_bestringtone));
            entries.add(new RingtoneEntry(R.string.yt26, R.raw.flute_fantasy));
            entries.add(new RingtoneEntry(R.string.yt27, R.raw.gafur));
            entries.add(new RingtoneEntry(R.string.yt28, R.raw.hillside));
            entries.add(new RingtoneEntry(R.string.yt29, R.raw.illuminate));
            entries.add(new RingtoneEntry(R.string.yt30, R.raw.inta_eyh));
            entries.add(new RingtoneEntry(R.string.yt31, R.raw.iphone_));
            entries.add(new RingtoneEntry(R.string.yt32, R.raw.kurlus_osman));
            entries.add(new RingtoneEntry(R.string.yt33, R.raw.mafia_zurma));
            entries.add(new RingtoneEntry(R.string.yt34, R.raw.mirror));
            entries.add(new RingtoneEntry(R.string.yt35, R.raw.mission_impossible_8));
            entries.add(new RingtoneEntry(R.string.yt36, R.raw.notifycool));
            entries.add(new RingtoneEntry(R.string.yt37, R.raw.opening));
            entries.add(new RingtoneEntry(R.string.yt38, R.raw.playtime));
            entries.add(new RingtoneEntry(R.string.yt39, R.raw.presto));
            entries.add(new RingtoneEntry(R.string.yt40, R.raw.pubgguitar));
            entries.add(new RingtoneEntry(R.string.yt41, R.raw.pubgviolin));
            entries.add(new RingtoneEntry(R.string.yt42, R.raw.radar));
            entries.add(new RingtoneEntry(R.string.yt43, R.raw.radiate));
            entries.add(new RingtoneEntry(R.string.yt44, R.raw.ringtone_2021));
            entries.add(new RingtoneEntry(R.string.yt45, R.raw.ripples));
            entries.add(new RingtoneEntry(R.string.yt46, R.raw.ritmoj_balvin_2020));
            entries.add(new RingtoneEntry(R.string.yt47, R.raw.romantic_ringtone));
            entries.add(new RingtoneEntry(R.string.yt48, R.raw.sencha));
            entries.add(new RingtoneEntry(R.string.yt49, R.raw.signal));
            entries.add(new RingtoneEntry(R.string.yt50, R.raw.silk));
            entries.add(new RingtoneEntry(R.string.yt51, R.raw.sindhi_music));
            entries.add(new RingtoneEntry(R.string.yt52, R.raw.slowrise));
            entries.add(new RingtoneEntry(R.string.yt53, R.raw.stargaze));
            entries.add(new RingtoneEntry(R.string.yt54, R.raw.summit));
            entries.add(new RingtoneEntry(R.string.yt55, R.raw.tiktok_dance_2020));
            entries.add(new RingtoneEntry(R.string.yt56, R.raw.twinkle));
            entries.add(new RingtoneEntry(R.string.yt57, R.raw.uplift));
            entries.add(new RingtoneEntry(R.string.yt58, R.raw.waves));
            entries.add(new RingtoneEntry(R.string.yt59, R.raw.whirl));
            entries.add(new RingtoneEntry(R.string.yt60, R.raw.ringtone));
            entries.add(new RingtoneEntry(R.string.yt61, R.raw.ringtone_2));
            entries.add(new RingtoneEntry(R.string.yt62, R.raw.twentyone));
            entries.add(new RingtoneEntry(R.string.yt63, R.raw.new_ringtone_classic));
            entries.add(new RingtoneEntry(R.string.yt64, R.raw.new_ringtone_2015));
            entries.add(new RingtoneEntry(R.string.yt65, R.raw.samsung_ringtone_new));
            entries.add(new RingtoneEntry(R.string.yt66, R.raw.new_ringtone_2020));
            entries.add(new RingtoneEntry(R.string.yt67, R.raw.ringtone_new));


            for (int i = 0; i < entries.size(); i++){
                // The resource name has the form package:raw/amazing_2021, so splitting on "/" and
                // taking index 1 leaves amazing_2021, the file name that getRingtoneDuration
                // expects.
                ringtones.add(new Ringtone(context.getString(entries.get(i).titleResId), context.getResources().getResourceName(entries.get(i).rawResId).split("/")[1]));
            }

            ((ArrayList<Ringtone>) owner).addAll(ringtones);
            // Durations are read on this separate thread, so the list is returned before they are
            // set and callers may see them arrive later. If a read fails, this thread stops and
            // the remaining entries get no duration.
            Thread thread = new Thread(new CallbackRunnable(this, ((ArrayList<Ringtone>) owner), context, 0));
            thread.start();
        }

        return ((ArrayList<Ringtone>) owner);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Passes the configuration change to the AdView held as owner through its access$001
        // helper.
        AdView.access$001((AdView) this.owner, configuration);

    }

    @Override
    public final Object then(@NonNull Task task) {
        AppSetClientHolder client = (AppSetClientHolder) this.owner;
        // A task that succeeded or was canceled passes through unchanged, as does any failure that
        // is not a StatusException.
        if (!task.isSuccessful() && !task.isCanceled()) {
            Exception exception = task.getException();
            if (exception instanceof StatusException) {
                int statusCode = ((StatusException) exception).status.code;
                // Codes 15 and 43000 become a failed task with a readable message. Codes 17,
                // 43001, 43002 and 43003 trigger another request.
                switch (statusCode) {
                    case 15:
                        task = Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                        break;
                    case 17:
                    case 43001:
                    case 43002:
                    case 43003:
                        // Returns the task of a new getAppSetIdInfo call on the holder's client in
                        // place of the failed one.
                        return ((AppSetIdClient) client.appSetIdClient).getAppSetIdInfo();
                    case 43000:
                        task = Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                }

                // Failures with any other status code keep their original exception.
                return task;
            }
        }

        return task;
    }




    @Override
    public final String toString() {
        // With mode 10, owner must be a String, so "ring" gives "<ring>". Any other mode falls
        // back to the default Object text.
        switch(mode) {
            case 10:
                return "<" + (String) this.owner + ">";
            default:
                return super.toString();
        }
    }
}
