package talnolor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import de.talnolor.utils.calculateInSampleSize
import de.talnolor.utils.rotate
import de.talnolor.utils.scaleDownKeepingRatio
import java.io.ByteArrayInputStream

/**
 * Decodes downloaded image bytes. With both sizes positive the image is subsampled and scaled
 * down to fit them; it is turned upright by its EXIF orientation. Undecodable bytes give null.
 */
fun decodeBitmap(bytes: ByteArray, width: Int, height: Int): Bitmap? {
    val options = BitmapFactory.Options()
    if (width > 0 && height > 0) {
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        options.inSampleSize = calculateInSampleSize(options, width, height)
        options.inJustDecodeBounds = false
    }
    val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    if (decoded == null) {
        Log.e("ImageDownloadTask", "Error decoding image!")
        return null
    }
    val bitmap = if (width > 0 && height > 0) decoded.scaleDownKeepingRatio(width.toFloat(), height.toFloat()) else decoded
    val orientation = ByteArrayInputStream(bytes).use {
        ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    }
    val angle = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> 0f
    }
    return bitmap.rotate(angle)
}
