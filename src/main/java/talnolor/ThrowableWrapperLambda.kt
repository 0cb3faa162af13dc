/*
 * Builds a new Throwable through the no-argument constructor with e as its cause; any failure,
 * including the cast or initCause, yields null.
 */
package talnolor

import java.lang.reflect.Constructor

import kotlin.jvm.internal.Lambda

class ThrowableWrapperLambda(val throwableConstructor: Constructor<*>) :
    Lambda<Throwable?>(1), (Throwable) -> Throwable? {
    override operator fun invoke(e: Throwable): Throwable? =
        runCatching {
            (throwableConstructor.newInstance() as Throwable).also { it.initCause(e) }
        }.getOrElse {
            null
        }
}
