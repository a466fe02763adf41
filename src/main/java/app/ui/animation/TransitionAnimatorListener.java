/*
 * Animator listener whose end and start handling depends on mode, with target typed differently
 * per mode. Mode 0 clears h on a HideBottomViewOnScrollBehavior, mode 3 resets a LoopingAnimation
 * and starts its animator again, and mode 2 requires a non-null target.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import anim.LoopingAnimation;

import java.util.Objects;

public final class TransitionAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final Object target;

    public TransitionAnimatorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 2:
                // Mode 2 only checks that it has a target, then lets the animation finish.
                Objects.requireNonNull(target);
                break;
            case 3:
                LoopingAnimation loopingAnimation = (LoopingAnimation) target;
                // Restarting from onAnimationEnd makes the animation repeat with no end, and each
                // run starts after a reset.
                loopingAnimation.reset();
                loopingAnimation.animator.start();
                break;

            case 0:
                ((HideBottomViewOnScrollBehavior) target).h = null;
                break;

            default:
                ((ExpandableTransformationBehavior) target).getClass();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (mode) {
            case 2:
                // A null target throws NullPointerException here at start; other modes use the
                // adapter's empty start callback.
                Objects.requireNonNull(target);
                break;
            default:
                super.onAnimationStart(animation);
        }
    }
}
