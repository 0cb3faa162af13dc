package de.talnolor.utils

import android.graphics.Bitmap

/**
 * Receives the photo of a camera or gallery pick, or why there is none.
 */
interface PhotoCallback {
    fun onPhotoTaken(bitmap: Bitmap?)

    fun onPhotoError(errorCode: ErrorCode)

    enum class ErrorCode {
        CAMERA_PERMISSION_MISSING,
        UNKNOWN
    }
}
