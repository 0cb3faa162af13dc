/*
 * A shared function object whose every invocation returns false.
 */
package talnolor

object FalseSupplier : () -> Boolean { override fun invoke(): Boolean = false }
