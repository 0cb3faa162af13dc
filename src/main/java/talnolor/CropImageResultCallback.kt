package talnolor

import android.app.Activity

/**
 * Receives the result of picking an image for cropping and hands the chosen URI to the crop activity,
 * or cancels it when no URI is available or the result was not OK.
 *
 * @param cropper The image cropper wrapper
 */
class CropImageResultCallback(@JvmField val cropper: com.canhub.cropper.k) : ActivityOutcomeCallback<ActivityOutcome> {
    override fun onActivityResult(result: ActivityOutcome) {
        val cropper = cropper
        if (result.resultCode == Activity.RESULT_OK) {
            // An OK result without data falls back to the URI held by the cropper; only when both
            // are null is the activity cancelled.
            val uri = result.data?.data ?: cropper.d
            val activity = cropper.a.a
            if (uri == null) {
                activity.s()
            } else {
                // The URI is stored on the activity before the image load starts.
                activity.b = uri
                activity.q?.setImageUriAsync(uri)
            }
        } else {
            cropper.a.a.s()
        }
    }
}
