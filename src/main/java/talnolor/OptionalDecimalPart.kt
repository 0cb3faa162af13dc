/*
 * Applies je2.b with '.' and then k(1, 9) to the ie2.d it receives; INSTANCE is the shared
 * arity-one object.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class OptionalDecimalPart(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? {
        val decimalPart = value as ie2.d
        je2.b(decimalPart, '.')
        decimalPart.k(1, 9)
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = OptionalDecimalPart(1)
    }
}
