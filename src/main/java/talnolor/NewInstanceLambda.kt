/*
 * Single-argument function that checks its argument is a FactoryArgument, then returns a new
 * Holder.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object NewInstanceLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any {
        p1 as FactoryArgument
        return Holder()
    }
}
