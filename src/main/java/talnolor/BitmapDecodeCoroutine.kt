/*
 * Decodes image bytes into a Bitmap as a coroutine body, optionally subsampling and scaling it
 * toward a requested size, then rotating it by the orientation read from the same bytes. The bytes
 * and size live in fields. create copies them into a fresh instance bound to a completion, and
 * invoke does that and then runs invokeSuspend, which does all the work and returns the bitmap or
 * null.
 */
package talnolor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import de.talnolor.utils.GraphicUtils

import java.io.ByteArrayInputStream

@DebugInfo(className = "de.talnolor.ui.utils.BitmapDownloadUtilsKt\$downloadBitmap\$2\$1", fileName = "BitmapDownloadUtils.kt", lineNumbers = [], methodName = "invokeSuspend")
class BitmapDecodeCoroutine(
    @JvmField val bytes: ByteArray,
    @JvmField val reqWidth: Int,
    @JvmField val reqHeight: Int,
    continuation: CoroutineContinuation<in BitmapDecodeCoroutine>?
) : SuspendLambdaBase(2, continuation as CoroutineContinuation<Any?>?), Callback2 {

    override fun create(value: Any?, completion: CoroutineContinuation<*>): CoroutineContinuation<UnitValue> {
        val reqW = reqWidth
        val reqH = reqHeight
        return BitmapDecodeCoroutine(bytes, reqW, reqH, completion as CoroutineContinuation<in BitmapDecodeCoroutine>) as CoroutineContinuation<UnitValue>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScopeHandle, p2 as CoroutineContinuation<*>) as BitmapDecodeCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        val options = BitmapFactory.Options()
        val data = bytes
        val reqW = reqWidth
        val reqH = reqHeight

        // This runs only when both sizes are positive. A bounds-only pass fills options with the
        // image size so inSampleSize can be chosen; the flag is then cleared so the next decode
        // yields pixels.
        if (reqW > 0 && reqH > 0) {
            options.inJustDecodeBounds = true
            val initial = BitmapFactory.decodeByteArray(data, 0, data.size, options)
            options.inSampleSize = GraphicUtils.calculateInSampleSize(options, reqW, reqH)
            options.inJustDecodeBounds = false
        }

        val initial2 = BitmapFactory.decodeByteArray(data, 0, data.size, options)
        // Undecodable data is logged and yields null instead of a bitmap.
        return if (initial2 == null) {
            Log.e("ImageDownloadTask", "Error decoding image!")
            null
        } else {
            val source: Bitmap = (if (reqW > 0 && reqH > 0) GraphicUtils.scaleDownKeepingRatio(initial2, reqW, reqH) else initial2)!!
            val stream = ByteArrayInputStream(data)

            val orientation = try {
                ExifReader(stream).orientation()
            } catch (e: Throwable) {
                try {
                    throw e
                } finally {
                    Closeables.closeFinally(stream, e)
                }
            }

            // Orientation values 3, 6 and 8 map to 180, 90 and 270 degrees; any other value, such
            // as 1, gives 0 and leaves the image unrotated.
            val angle = when (orientation) {
                3 -> 180
                6 -> 90
                8 -> 270
                else -> 0
            }
            Closeables.closeFinally(stream, null)
            GraphicUtils.rotate(source, angle)
        }
    }
}
