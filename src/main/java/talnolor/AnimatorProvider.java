/*
 * Declares a single factory method that creates an Animator on demand.
 */
package talnolor;

import android.animation.Animator;

public interface AnimatorProvider {
    Animator createAnimator();
}
