package talnolor

import android.view.View

/**
 * Tapping the contact's picture takes a new photo with the camera and crops it.
 */
class PhotoClickListener(private val fragment: EmergencyContactEditFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.editor.imageCropper.checkCameraPermissionTakePhotoAndCrop()
    }
}
