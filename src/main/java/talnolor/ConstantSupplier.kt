/*
 * Returns the value captured at construction on every invocation.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ConstantSupplier(val value: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = value
}
