/* Stand-in for a Material Components class under the obfuscated names the code uses (Material is not taken): swipe-to-dismiss;
 * a drags the view, d is the swipe direction and a(View) whether the view may be dismissed. */
package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * Extends no CoordinatorLayout.Behavior, unlike Material's.
 */
public class SwipeDismissBehavior {
    public ViewDragHelper a;
    public int d;

    public boolean a(View view) {
        return true;
    }
}
