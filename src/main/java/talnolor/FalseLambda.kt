/*
 * A stateless function object whose every call simply returns false.
 */
package talnolor

internal object FalseLambda : () -> Boolean by { false }
