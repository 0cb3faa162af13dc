/*
 * Adds a suppressed exception through a reflective method looked up once. If the method is
 * missing, nothing happens.
 */
package talnolor

import java.lang.reflect.Method

private val addSuppressedMethod: Method? by lazy {
    runCatching {
        Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
    }.getOrNull()
}

internal fun Throwable.addSuppressedCompat(other: Throwable) {
    addSuppressedMethod?.invoke(this, other)
}
