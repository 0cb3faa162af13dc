/*
 * Mutable property reference bound to one LineDataRequest. Each get and set casts the stored
 * receiver back and accesses its _getLineXml.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to LineDataRequest._getLineXml
class LineXmlPropertyReference(request: LineDataRequest) : MutablePropertyReference0Impl(request, LineDataRequest::class.java, "_getLineXml", "get_getLineXml()Z", 0) {
    override fun get(): Any? = (receiver as LineDataRequest)._getLineXml

    /**
     * A non-null value that is not a Boolean makes this cast throw.
     */
    override fun set(value: Any?) {
        (receiver as LineDataRequest)._getLineXml = value as Boolean?
    }
}
