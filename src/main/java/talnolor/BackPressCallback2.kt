/*
 * Back-press callback that ignores its argument, reads CropImageActivity.x and calls s() on the
 * stored crop activity.
 */
package talnolor

import com.canhub.cropper.CropImageActivity

class BackPressCallback2(
    val activity: CropImageActivity,
) : (BackPressedCallback) -> Unit {
    override fun invoke(callback: BackPressedCallback) {
        val x = CropImageActivity.x
        activity.s()
    }
}
