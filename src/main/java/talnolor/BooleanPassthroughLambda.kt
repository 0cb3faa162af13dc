/*
 * Casts the single argument to Boolean and returns it unchanged; INSTANCE is the shared arity-one
 * object.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class BooleanPassthroughLambda(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? {
        return value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = BooleanPassthroughLambda(1)
    }
}
