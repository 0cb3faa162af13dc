/*
 * Animates an ImageView and its CropOverlayView together from one stored crop state to another
 * over 300 ms on an accelerate-decelerate curve. The caller fills the start and end rectangles,
 * point arrays and matrix arrays before starting, since this class never writes them. On each
 * frame applyTransformation blends every stored value with mapLinear at the interpolated time. It
 * then pushes the rectangle and points into the overlay and the nine values into the image matrix,
 * and invalidates both views. The class is its own listener and clears the image view's animation
 * when it ends.
 */
package talnolor

import android.graphics.RectF
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import com.canhub.cropper.CropOverlayView

class CropAnimation(val imageView: ImageView, val cropOverlayView: CropOverlayView) : Animation(), Animation.AnimationListener {

    val startCropPoints = FloatArray(8)
    val endCropPoints = FloatArray(8)
    val startRect = RectF()
    val endRect = RectF()
    /**
     * Nine values each, the layout that Matrix.setValues reads.
     */
    val startMatrix = FloatArray(9)
    val endMatrix = FloatArray(9)

    init {
        duration = 300
        fillAfter = true
        interpolator = AccelerateDecelerateInterpolator()
        setAnimationListener(this)
    }

    public override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // New arrays and a new rect are built every frame, so the stored start and end values stay
        // as the caller set them.
        val rect = RectF()
        rect.left = mapLinear(endRect.left, startRect.left, interpolatedTime, startRect.left)
        rect.top = mapLinear(endRect.top, startRect.top, interpolatedTime, startRect.top)
        rect.right = mapLinear(endRect.right, startRect.right, interpolatedTime, startRect.right)
        rect.bottom = mapLinear(endRect.bottom, startRect.bottom, interpolatedTime, startRect.bottom)

        val points = FloatArray(8)
        for (i in points.indices) {
            points[i] = mapLinear(endCropPoints[i], startCropPoints[i], interpolatedTime, startCropPoints[i])
        }

        cropOverlayView.setCropWindowRect(rect)
        cropOverlayView.setBounds(points, imageView.width, imageView.height)
        cropOverlayView.invalidate()

        val matrix = FloatArray(9)
        for (i in matrix.indices) {
            matrix[i] = mapLinear(endMatrix[i], startMatrix[i], interpolatedTime, startMatrix[i])
        }
        imageView.getImageMatrix().setValues(matrix)
        imageView.invalidate()
    }

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        imageView.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
