/*
 * Throws ClassCastException when the value is not an instance of the receiver class; nothing is
 * returned.
 */
package talnolor

import kotlin.reflect.KClass

fun KClass<*>.castOrThrow(value: Any?) {
    if (!isInstance(value)) throw ClassCastException("Value cannot be cast to $qualifiedName")
    value ?: throw NullPointerException("null cannot be cast to non-null type T of kotlin.reflect.KClasses.cast")
}
