/* Stand-in for a Play services internal class under the obfuscated name the code uses (not served): a result receiver;
 * b(result) keeps the result handed on. */
package com.google.android.gms.common.api.internal;

import results.ResultCallback;

public class r_2 {
    public ResultCallback result;

    public void b(ResultCallback result) {
        this.result = result;
    }
}
