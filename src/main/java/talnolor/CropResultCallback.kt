package talnolor

import androidx.activity.result.ActivityResultCallback
import com.canhub.cropper.CropImage
import de.talnolor.utils.ImageCropper
import de.talnolor.utils.PhotoCallback

/**
 * Hands the cropped picture to the callback; a cancelled crop gives nothing, a failed one an
 * error.
 */
class CropResultCallback(
    private val imageCropper: ImageCropper,
    private val callback: PhotoCallback
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        if (result !is CropImage.ActivityResult || result == CropImage.CancelledResult) {
            return
        }
        if (result.isSuccessful) {
            callback.onPhotoTaken(result.bitmap)
        } else {
            callback.onPhotoError(PhotoCallback.ErrorCode.UNKNOWN)
        }
    }
}
