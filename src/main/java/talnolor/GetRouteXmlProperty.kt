package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to ReconstructionRequest.getRouteXml; the signature string Z marks a Boolean
 * getter.
 */
class GetRouteXmlProperty(reconstructionRequest: ReconstructionRequest) : MutablePropertyReference0Impl(reconstructionRequest, ReconstructionRequest::class.java, "_getRouteXml", "get_getRouteXml()Z", 0) {
    public override fun get(): Any? {
        return (this.receiver as ReconstructionRequest).getRouteXml
    }

    public override fun set(value: Any?) {
        (this.receiver as ReconstructionRequest).getRouteXml = value as Boolean
    }
}
