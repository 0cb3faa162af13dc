/*
 * Handles a Boolean result for a CropImageActivity: on true with a non-null t, it stores that Uri
 * in b and loads it into q; otherwise it calls s.
 */
package talnolor

import android.net.Uri

import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView

class CropImageCallback(
    val activity: CropImageActivity
) : o4<Boolean> {
    override fun a(result: Boolean) {
        val x = CropImageActivity.x
        val host = activity
        val granted = result
        if (granted == true) {
            val uri: Uri? = host.t
            if (uri == null) {
                host.s()
            } else {
                host.b = uri
                val view: CropImageView? = host.q
                // If q is null, nothing is loaded, but b still keeps the Uri.
                if (view != null) {
                    view.setImageUriAsync(uri)
                }
            }
        } else {
            host.s()
        }
    }
}
