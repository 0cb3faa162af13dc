/*
 * Inserts a reorder or in-order drawing barrier into a Canvas, with the approach depending on the
 * API level. On Q and later it hands off to CanvasZHelper.enableZ. Below Q it looks up Canvas's
 * insertReorderBarrier and insertInorderBarrier once by reflection, caches them in the shared
 * fields, and invokes one of them on each call. On P the lookup goes through a reflective call to
 * getDeclaredMethod. Caught lookup and invocation exceptions are discarded, so a method that
 * cannot be found turns the call into a no-op.
 */
package talnolor

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.os.Build
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object CanvasBarrier {
    /**
     * Set to true after the first lookup attempt even if it failed, so the lookup is never
     * retried.
     */
    @JvmField
    var initialized = false

    /**
     * Stays null when the lookup failed, and the safe call below then skips the invoke.
     */
    @JvmField
    var reorderBarrierMethod: Method? = null
    @JvmField
    var inorderBarrierMethod: Method? = null

    @SuppressLint("SoonBlockedPrivateApi")
    @JvmStatic
    fun insertBarrier(canvas: Canvas, preZ: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CanvasZHelper.enableZ(canvas, preZ)
            return
        }
        if (!initialized) {
            try {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                    // look the hidden methods up through a reflective call to getDeclaredMethod
                    val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                        "getDeclaredMethod",
                        String::class.java,
                        Array<Class<*>>::class.java,
                    )

                    // The zero-length array is the empty parameter-type list, so this selects the
                    // no-argument method; the cast is needed because invoke returns Any?.
                    reorderBarrierMethod = getDeclaredMethod.invoke(
                        Canvas::class.java,
                        "insertReorderBarrier",
                        arrayOfNulls<Class<*>>(0),
                    ) as Method?

                    inorderBarrierMethod = getDeclaredMethod.invoke(
                        Canvas::class.java,
                        "insertInorderBarrier",
                        arrayOfNulls<Class<*>>(0),
                    ) as Method?
                } else {
                    reorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                    inorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                }
                // Without this, invoking a non-public method throws IllegalAccessException, which
                // the catch below would swallow on every call.
                reorderBarrierMethod?.isAccessible = true
                inorderBarrierMethod?.isAccessible = true
            } catch (ignored: IllegalAccessException) {
            } catch (ignored: InvocationTargetException) {
            } catch (ignored: NoSuchMethodException) {
            }
            initialized = true
        }
        try {
            // preZ true picks the reorder barrier and false the in-order one, so exactly one of
            // the two invokes runs.
            if (preZ) {
                reorderBarrierMethod?.invoke(canvas)
            }
            if (!preZ) {
                inorderBarrierMethod?.invoke(canvas)
            }
        } catch (ignored: IllegalAccessException) {
        } catch (ignored: InvocationTargetException) {
        }
    }
}
