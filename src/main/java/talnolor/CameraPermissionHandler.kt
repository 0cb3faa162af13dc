/*
 * Handles the result of a multiple-permission request: the crop flow starts unless the camera
 * permission was explicitly denied, and a denial is reported to the photo callback.
 */
package talnolor

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import de.talnolor.utils.ImageCropper
import de.talnolor.utils.PhotoCallback

class CameraPermissionHandler(
    val imageCropper: ImageCropper,
    val photoCallback: PhotoCallback
) : ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // A missing CAMERA entry reads as null, which passes this check just as a grant does.
        if (result[Manifest.permission.CAMERA] != false)
            imageCropper.startCrop(true, false)
        else
            photoCallback.onPhotoError(PhotoCallback.ErrorCode.CAMERA_PERMISSION_MISSING)
    }
}
