package talnolor

import android.content.Context
import android.graphics.drawable.Drawable
import de.talnolor.utils.ImageCropper

/**
 * Crops an image and provides it over [ImageCallback].
 * @param activityResultCaller The [ActivityResultCaller] which will own the [ImageCropper].
 * @param context The context used for image cropping
 * @param onImageCallback The callback which will be notified when the image has been cropped.
 */
class ImageCropHelper(activityResultCaller: TalnolorFragment, context: Context, onImageCallback: ImageCallback) {

    val imageCropper: ImageCropper

    init {
        // Wraps the caller's callback so the cropper reports through CropCallback, which also
        // receives the context.
        val indirectCallback = CropCallback(onImageCallback, context)
        // The cropper is built once here because it must be registered with the fragment as an
        // ActivityResultCaller, which works only during setup.
        imageCropper = ImageCropper(context, activityResultCaller, indirectCallback)
    }

    /**
     * A listener that will be notified when an image has been cropped.
     */
    interface ImageCallback {
        /**
         * Invoked when an image has been cropped.
         * @param drawable The cropped image.
         */
        fun onImageReady(drawable: Drawable)
    }
}
