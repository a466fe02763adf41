/*
 * Wraps a ValueAnimator so that a listener can rewind it to its first frame before starting it
 * again.
 */
package anim;

import android.animation.ValueAnimator;

/**
 * An animation that TransitionAnimatorListener starts again each time it ends.
 */
public final class LoopingAnimation {
    public final ValueAnimator animator;

    public LoopingAnimation(ValueAnimator animator) {
        this.animator = animator;
    }

    /**
     * Puts the animated target back to its start values.
     */
    public void reset() {
        animator.setCurrentFraction(0f);
    }
}
