/* Stand-in for a Play services internal class under the obfuscated name the code uses (not served): a support-library lifecycle
 * host; c is the lifecycle stage reached (0 none, 1 created ... 5 destroyed), d the saved state. */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public class c0_2 {
    public int c;
    public Bundle d;
}
