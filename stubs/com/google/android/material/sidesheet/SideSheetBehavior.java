/* Stand-in for a Material Components class under the obfuscated names the code uses (Material is not taken): the side sheet's
 * behaviour; m is the sheet height, l and n the offsets taken from it. */
package com.google.android.material.sidesheet;

import android.view.View;

/**
 * Extends no CoordinatorLayout.Behavior, unlike Material's.
 */
public class SideSheetBehavior<V extends View> {
    public int l;
    public int m;
    public int n;
}
