package talnolor

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions

/**
 * A crop of a picture the user picks (no source given), with the given options.
 */
typealias CropImageRequest = CropImageContractOptions

fun CropImageRequest(options: CropImageOptions): CropImageRequest = CropImageContractOptions(null, options)
