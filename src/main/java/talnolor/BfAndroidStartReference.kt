/*
 * Binds a ReconstructionRequest's bfAndroidStart to a mutable property reference whose get and set
 * act on that request.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable property reference to the `_bfAndroidStart` property of a [ReconstructionRequest].
 */
class BfAndroidStartReference(request: ReconstructionRequest) : MutablePropertyReference0Impl(
    request,
    ReconstructionRequest::class.java,
    "_bfAndroidStart",
    "get_bfAndroidStart()Ljava/lang/String;",
    0,
) {
    /**
     * set casts to String?, so any non-string value throws ClassCastException.
     */
    public override fun get() = (receiver as ReconstructionRequest).bfAndroidStart
    public override fun set(
        value: Any?,
    ) {
        (receiver as ReconstructionRequest).bfAndroidStart = value as String?
    }
}
