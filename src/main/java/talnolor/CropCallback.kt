package talnolor

import android.content.Context
import android.graphics.Bitmap
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.PhotoCallback

/**
 * Turns the cropped bitmap into a drawable for the image callback; errors leave the picture as it
 * is.
 */
class CropCallback(
    private val onImageCallback: ImageCropHelper.ImageCallback,
    private val context: Context
) : PhotoCallback {
    override fun onPhotoTaken(bitmap: Bitmap?) {
        val drawable = bitmap?.let { GraphicUtils.toDrawable(it, context) }
        if (drawable != null) {
            onImageCallback.onImageReady(drawable)
        }
    }

    override fun onPhotoError(errorCode: PhotoCallback.ErrorCode) {
    }
}
