package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * A [StringFieldReference] is a mutable reference to the
 * file name string of a [FileNameHolder].
 */
class StringFieldReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {

    /**
     * The receiver must be a FileNameHolder, otherwise a ClassCastException is thrown.
     */
    override fun get(): Any? = (receiver as FileNameHolder).fileName

    /**
     * Null is accepted. A non-String value throws.
     */
    override fun set(value: Any?) {
        (receiver as FileNameHolder).fileName = value as String?
    }
}
