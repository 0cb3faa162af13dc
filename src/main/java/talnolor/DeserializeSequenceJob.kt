/*
 * Never returns normally: after calling fm6 and xy1.a, it throws NullPointerException.
 */
package talnolor

suspend fun vg0.deserializeSequenceJob(type: p1d, json: ku6): Nothing {
    fm6(null, this)
    xy1.a(type)
    throw NullPointerException()
}
