/*
 * Runs a circular, square crop of a photo from the camera or the gallery through the app's crop
 * activity, with the outcome going to the PhotoCallback through CropResultCallback. Both launchers
 * are registered when the object is built, and AndroidX allows that only before the caller is
 * started, so create it during the caller's setup. The camera path first asks for the CAMERA
 * permission when it is not yet granted; the answer goes to CameraPermissionHandler.
 */
package de.talnolor.utils

import android.content.Context
import android.content.pm.PackageManager

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

import de.talnolor.common.R
import de.talnolor.ui.TalnolorImageCropperActivity

import talnolor.CameraPermissionHandler
import talnolor.CropImageRequest
import talnolor.CropResultCallback

class ImageCropper(
    private val context: Context,
    activityResultCaller: ActivityResultCaller,
    callback: PhotoCallback
) {

    private val cropLauncher: ActivityResultLauncher<CropImageRequest> = activityResultCaller
        .registerForActivityResult(
            TalnolorImageCropperActivity.ImageCropContract(),
            CropResultCallback(this, callback))

    private val permissionLauncher: ActivityResultLauncher<Array<String>> = activityResultCaller
        .registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            CameraPermissionHandler(this, callback))

    fun checkCameraPermissionTakePhotoAndCrop() {
        // When the permission is already held, the camera-only crop starts at once with no prompt.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED) {
            startCrop(true, false)
        } else {
            permissionLauncher.launch(arrayOf(android.Manifest.permission.CAMERA))
        }
    }

    fun chooseGalleryPhotoAndCrop() {
        startCrop(false, true)
    }


    /**
     * Either source flag may be set; each of the two public entry points passes exactly one.
     */
    fun startCrop(camera: Boolean, gallery: Boolean) {
        // Colors and the output size are read from resources on each call. Width and height both
        // use haf_imagecropper_icon_size, and RESIZE_INSIDE with the fixed 1:1 ratio keeps the
        // result within that square.
        val options = CropImageOptions(
            imageSourceIncludeGallery = gallery,
            imageSourceIncludeCamera = camera,
            cropShape = CropImageView.CropShape.OVAL,
            cornerShape = CropImageView.CropCornerShape.OVAL,
            toolbarColor =
                context.getColor(R.color.haf_actionbar_background),
            toolbarBackButtonColor =
                context.getColor(R.color.haf_actionbar_text),
            activityBackgroundColor =
                context.getColor(R.color.haf_background),
            activityMenuTextColor =
                context.getColor(R.color.haf_actionbar_text),
            outputRequestHeight =
                context.resources.getDimensionPixelSize(R.dimen.haf_imagecropper_icon_size),
            outputRequestWidth =
                context.resources.getDimensionPixelSize(R.dimen.haf_imagecropper_icon_size),
            outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE,
            fixAspectRatio = true,
            aspectRatioX = 1,
            aspectRatioY = 1
        )
        cropLauncher.launch(CropImageRequest(options))
    }

}
