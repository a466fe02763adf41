/*
 * Accessibility command that, when behavior.a accepts the view, moves the view a full width to one
 * side and makes it fully transparent.
 */
package app.ui.animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissAccessibilityCommand implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissAccessibilityCommand(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // Returning false tells accessibility that the command was not performed.
        if (!behavior.a(view)) {
            return false;
        }
        int slideLeft = 0;
        boolean isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
        int direction = behavior.d;
        // Example: with a width of 300, d of 1 in a left-to-right layout gives an offset of -300,
        // while d of 0 in the same layout gives +300.
        if ((direction == 0 && isRtl) || (direction == 1 && !isRtl)) {
            slideLeft = 1;
        }
        int width = view.getWidth();
        if (slideLeft != 0) {
            width = -width;
        }
        ViewCompat.offsetLeftAndRight(view, width);
        view.setAlpha(0.0f);
        return true;
    }
}
