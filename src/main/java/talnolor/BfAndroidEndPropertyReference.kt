/*
 * Exposes a ReconstructionRequest's bfAndroidEnd as a mutable property reference bound to that one
 * request; get and set cast the receiver back and read or write the field.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class BfAndroidEndPropertyReference(request: ReconstructionRequest) :
    MutablePropertyReference0Impl(
        request,
        ReconstructionRequest::class.java,
        "_bfAndroidEnd",
        "get_bfAndroidEnd()Ljava/lang/String;",
        0
    ) {
    public override fun get(): Any? = (receiver as ReconstructionRequest).bfAndroidEnd

    public override fun set(`value`: Any?) {
        (receiver as ReconstructionRequest).bfAndroidEnd = value as String?
    }
}
