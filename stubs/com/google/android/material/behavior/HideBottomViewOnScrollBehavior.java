/* Stand-in for a Material Components class under the obfuscated names the code uses (Material is not taken): hides a bottom view on
 * scroll; h is the running animation. */
package com.google.android.material.behavior;

import android.view.ViewPropertyAnimator;

/**
 * Extends no CoordinatorLayout.Behavior, unlike Material's.
 */
public class HideBottomViewOnScrollBehavior {
    public ViewPropertyAnimator h;
}
