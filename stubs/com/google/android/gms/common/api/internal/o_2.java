/* Stand-in for a Play services internal class under the obfuscated name the code uses (not served): a connected API
 * client; b is its client, d() is logged. */
package com.google.android.gms.common.api.internal;

import android.util.Log;

import clients.ApiClientLogger;

public class o_2 {
    public ApiClientLogger b;

    public void d() {
        Log.d("o_2", "d");
    }
}
