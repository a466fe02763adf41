/*
 * Not final, so a subclass can replace disconnect; this version only writes an info log under its
 * own tag.
 */
package clients;

import android.util.Log;

/**
 * An API client whose disconnect is logged with its reason.
 */
public class ApiClientLogger {
    public void disconnect(String reason) {
        Log.i("ApiClientLogger", reason);
    }
}
