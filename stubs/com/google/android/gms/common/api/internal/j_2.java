/* Stand-in for a Play services internal class under the obfuscated name the code uses (not served): the bottom
 * sheet's settling tracker; b is the behaviour, d the target state, c whether settling is posted. */
package com.google.android.gms.common.api.internal;

public class j_2 {
    public Object b;
    public boolean c;
    public int d;

    public void b(int state) {
        d = state;
        c = true;
    }
}
