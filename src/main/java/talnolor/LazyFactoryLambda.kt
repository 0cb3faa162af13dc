/*
 * Each call wraps the holder's current value, cast to a one-argument function, in a new LazyValue;
 * a non-function value throws ClassCastException.
 */
package talnolor

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class LazyFactoryLambda(
    val lazyFactoryHolder: HolderField
) : Function0<LazyValue> {

    override fun invoke(): LazyValue = LazyValue(lazyFactoryHolder.value as Function1<*, *>)
}
