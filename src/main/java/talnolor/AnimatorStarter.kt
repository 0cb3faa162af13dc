/*
 * A Runnable that starts its animator each time it runs.
 */
package talnolor

import android.animation.Animator

class AnimatorStarter(private val animator: Animator) : Runnable {
    override fun run() {
        animator.start()
    }
}
