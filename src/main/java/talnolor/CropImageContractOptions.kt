/*
 * Carries one set of crop image options as a single data value.
 */
package talnolor

import com.canhub.cropper.CropImageOptions

@KeepModel
data class CropImageContractOptions(
    val cropImageOptions: CropImageOptions
) {
    override fun toString(): String = "CropImageContractOptions(uri=null, cropImageOptions=$cropImageOptions)"
}
