package talnolor

import android.view.View

/**
 * The edit badge of the picture picks a photo from the gallery and crops it.
 */
class EditPhotoClickListener(private val fragment: EmergencyContactEditFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.editor.imageCropper.chooseGalleryPhotoAndCrop()
    }
}
