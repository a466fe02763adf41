/* Stand-in for a Play services internal class under the obfuscated name the code uses (not served): a connecting API
 * client; g receives its results. */
package com.google.android.gms.common.api.internal;

public class y_2 {
    public Object g;
}
