/*
 * Immutable holder of one Context, which a runnable uses to read and clear preferences.
 */
package appset;

import android.content.Context;

/**
 * Gives the app set ID expiry check the Context whose preferences hold the ID.
 */
public final class AppSetIdHolder {
    public final Context context;

    public AppSetIdHolder(Context context) {
        this.context = context;
    }
}
