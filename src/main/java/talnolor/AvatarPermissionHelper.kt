package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.utils.ImageCropper
import de.talnolor.utils.PhotoCallback

/**
 * Takes the kids app avatar from a photo: the chooser offers the camera or the gallery, and the
 * cropped photo becomes the view model's avatar. The camera permission is asked by the picker
 * itself; the onboarding page asks avatarPicker again when the host's request grants it.
 */
class AvatarPermissionHelper(
    private val context: Context,
    resultCaller: ActivityResultCaller,
    permissionsRequest: ActivityResultLauncher<Array<String>>,
    @JvmField val viewNavigation: TalnolorViewNavigation,
    private val viewModel: AvatarViewModel,
    lifecycleOwner: LifecycleOwner,
    fragmentManager: FragmentManager
) : PhotoCallback {
    val avatarPicker = ImageCropper(context, resultCaller, this)

    /** The photo picker under the name the avatar edit screen reads. */
    val cameraHelper: ImageCropper get() = avatarPicker

    /** The avatar's view model, which the edit screen's save button commits. */
    @JvmField val avatarViewModel: AvatarViewModel = viewModel

    fun showPhotoSourceChooser(fragmentManager: FragmentManager) {
        val sources = arrayOf(context.getString(R.string.haf_takemethere_icon_camera), context.getString(R.string.haf_takemethere_icon_gallery))
        AlertDialog.Builder(context)
            .setItems(sources) { _, which ->
                if (which == 0) avatarPicker.checkCameraPermissionTakePhotoAndCrop() else avatarPicker.chooseGalleryPhotoAndCrop()
            }
            .show()
    }

    override fun onPhotoTaken(bitmap: Bitmap?) {
        bitmap?.let { viewModel.setAvatar(Avatar(null, BitmapDrawable(context.resources, it))) }
    }

    override fun onPhotoError(errorCode: PhotoCallback.ErrorCode) {}
}

/** The kids avatar edit screen's name for [AvatarPermissionHelper]. */
typealias AvatarImageEditor = AvatarPermissionHelper
