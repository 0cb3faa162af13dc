package talnolor

import android.graphics.drawable.Drawable

/**
 * A cropped photo becomes the contact's picture.
 */
class PhotoResultCallback(private val fragment: EmergencyContactEditFragment) : ImageCropHelper.ImageCallback {
    override fun onImageReady(drawable: Drawable) {
        fragment.viewModel.drawableLiveData.value = drawable
    }
}
