/*
 * Frame callback that drives the ViewDragHelper held in behavior.a: while continueSettling(true)
 * reports more movement, it reposts itself on the view's next animation frame.
 */
package app.ui.animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeSettleRunnable implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean hideOnEnd;

    public SwipeSettleRunnable(SwipeDismissBehavior behavior, View view, boolean hideOnEnd) {
        this.behavior = behavior;
        this.view = view;
        this.hideOnEnd = hideOnEnd;
    }

    @Override
    public final void run() {
        ViewDragHelper dragHelper = behavior.a;
        // A null helper or a finished settle ends the loop, and the runnable is not reposted after
        // that.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            ViewCompat.postOnAnimation(view, this);
        } else if (this.hideOnEnd) {
            behavior.getClass();
        }
    }
}
