/*
 * Mutable property reference bound to one ReconstructionRequest. It reads and writes bfIOSStart on
 * it, casting the receiver on every access.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IosStartProperty(receiver: ReconstructionRequest) :
    MutablePropertyReference0Impl(receiver, ReconstructionRequest::class.java, "_bfIOSStart", "get_bfIOSStart()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (this.receiver as ReconstructionRequest).bfIOSStart
    }

    override fun set(value: Any?) {
        (this.receiver as ReconstructionRequest).bfIOSStart = value as String?
    }
}
