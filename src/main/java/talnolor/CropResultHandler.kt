/*
 * Sets the target activity's image URI and starts loading it asynchronously when a crop result
 * arrives, or calls s() when none does. Date selections are passed on to the same target, cast to
 * DateSelectionHandler.
 */
package talnolor

import android.net.Uri

import com.canhub.cropper.CropImageActivity

internal class CropResultHandler(
    private val target: Any
) : ResultCallback<Uri?>, DateListener {
    override fun onResult(uri: Uri?) {
        val target = target as CropImageActivity
        if (uri == null) {
            target.s()
        } else {
            target.b = uri
            target.q?.setImageUriAsync(uri)
        }
    }

    override fun onDateTimeSelected(datetime: EventDate) {
        (target as DateSelectionHandler).invoke(datetime)
    }
}
