/* Stand-in for a Material Components class under the obfuscated names the code uses (Material is not taken): the bottom sheet's
 * behaviour; M drags it, L is its state and l(int) sets it. */
package com.google.android.material.bottomsheet;

import androidx.customview.widget.ViewDragHelper;

/**
 * Extends no CoordinatorLayout.Behavior, unlike Material's.
 */
public class BottomSheetBehavior {
    public ViewDragHelper M;
    public int L;

    public void l(int state) {
        L = state;
    }
}
