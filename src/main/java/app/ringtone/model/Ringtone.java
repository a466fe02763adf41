/*
 * Plain serializable record of one ringtone, passed whole as an Intent extra by RingtoneAdapter;
 * playing and progress hold the list row's play state.
 */
package app.ringtone.model;

import android.content.Context;
import android.net.Uri;

import java.io.Serializable;

/**
 * One ringtone of the catalogue. duration is the String of milliseconds that
 * RingtoneHelper.getRingtoneDuration gives, and stays null until it is read.
 */
public class Ringtone implements Serializable {
    public String title;
    public String fileName;
    public String duration;
    public boolean playing;
    public int progress;

    public Ringtone(String title, String fileName) {
        this.title = title;
        this.fileName = fileName;
    }

    /**
     * Whole seconds, or 0 while the duration is unknown.
     */
    public long getDuration() {
        // Example: duration "45200" gives 45200 / 1000 = 45 seconds, with the remainder dropped; a
        // non-numeric string throws NumberFormatException.
        return duration == null ? 0 : Long.parseLong(duration) / 1000;
    }

    public Uri getUri(Context context) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + fileName);
    }
}
