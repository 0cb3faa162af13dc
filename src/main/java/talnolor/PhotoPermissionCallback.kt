/*
 * Handles the outcomes of taking a photo. A missing camera permission launches the permission
 * request for the camera, and any other error shows a long toast. A taken bitmap is converted to a
 * drawable and posted to the sink's photo as a PhotoResult; a null bitmap is ignored.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import de.talnolor.android.R
import de.talnolor.utils.PhotoCallback
import de.talnolor.utils.UiUtils
import de.talnolor.utils.toDrawable

class PhotoPermissionCallback(
    val sink: PhotoSink,
    val context: Context,
    val permissionLauncher: ActivityResultLauncher<Array<String>>
) : PhotoCallback {
    override fun onPhotoError(errorCode: PhotoCallback.ErrorCode) {
        when (errorCode) {
            PhotoCallback.ErrorCode.CAMERA_PERMISSION_MISSING -> {
                permissionLauncher.launch(arrayOf("android.permission.CAMERA"), null)
            }

            else -> {
                UiUtils.showToast(context, R.string.haf_takemethere_photo_error, Toast.LENGTH_LONG)
            }
        }
    }

    override fun onPhotoTaken(bitmap: Bitmap?) {
        if (bitmap != null) {
            sink.photo.post(PhotoResult(null, bitmap.toDrawable(context)))
        }
    }
}
