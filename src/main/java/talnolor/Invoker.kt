/*
 * Adapts a no-argument function into a one-argument one: the shared instance casts its argument to
 * Function0, calls it and returns Unit.
 */
package talnolor

import kotlin.jvm.internal.Lambda

public class Invoker(i: Int) : Lambda<Any?>(i), Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        (obj as Function0<*>).invoke()
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = Invoker(1)
    }
}
