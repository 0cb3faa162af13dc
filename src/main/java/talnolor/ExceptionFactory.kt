/*
 * Rebuilds a throwable through the held constructor with (message, cause); any failure to
 * construct or cast yields null.
 */
package talnolor

import java.lang.reflect.Constructor

class ExceptionFactory(
    val constructor: Constructor<*>,
) : (Throwable) -> Throwable? {

    override fun invoke(e: Throwable): Throwable? {
        return kotlin.runCatching {
            constructor.newInstance(e.message, e) as Throwable
        }.getOrNull()
    }
}
