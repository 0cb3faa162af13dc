/*
 * Maps the choice in a two-item dialog to an image source: item 0 opens the camera, any other item
 * the gallery.
 */
package talnolor

import android.content.DialogInterface

import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.`CropImageActivity$b`

class CropSourceClickListener(@JvmField val openSource: `CropImageActivity$b`) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        CropImageActivity.x
        openSource.invoke(if (which == 0) CropImageActivity.a.CAMERA else CropImageActivity.a.GALLERY)
    }
}
