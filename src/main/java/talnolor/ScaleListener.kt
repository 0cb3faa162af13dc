/*
 * Scales the image matrix around the pinch focus on each step and redraws, returning true so the
 * detector resets its scale factor.
 */
package talnolor

import android.view.ScaleGestureDetector
import de.talnolor.ui.ScalableImageView

internal class ScaleListener(val view: ScalableImageView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        view.imageMatrix.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
        view.invalidate()
        return true
    }
}
