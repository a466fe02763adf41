/* Stand-in for a Play services internal class under the obfuscated name the code uses (not served): a callback type. */
package com.google.android.gms.common.api.internal;

public interface i_2 {
}
