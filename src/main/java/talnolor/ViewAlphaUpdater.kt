package talnolor

import android.animation.ValueAnimator
import android.view.View

/**
 * Sets each animated value as the view's alpha.
 */
class ViewAlphaUpdater(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.alpha = animation.animatedValue as Float
    }
}
