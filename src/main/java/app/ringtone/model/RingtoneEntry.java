/*
 * Immutable pair of resource IDs, both set once in the constructor.
 */
package app.ringtone.model;

/**
 * A catalogue entry: the title's string resource and the sound's raw resource.
 */
public final class RingtoneEntry {
    public final int titleResId;
    public final int rawResId;

    public RingtoneEntry(int titleResId, int rawResId) {
        this.titleResId = titleResId;
        this.rawResId = rawResId;
    }
}
