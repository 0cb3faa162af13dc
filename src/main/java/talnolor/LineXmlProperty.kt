/*
 * Mutable property reference to _lineXml of one bound JourneyMatchResult; reads return the field,
 * while set casts its value to String and throws for anything else.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class LineXmlProperty(result: JourneyMatchResult) : MutablePropertyReference0Impl(
        result, JourneyMatchResult::class.java, "_lineXml", "get_lineXml()Ljava/lang/String;", 0) {

    override fun get(): Any? {
        return (boundReceiver as JourneyMatchResult)._lineXml
    }

    override fun set(value: Any?) {
        (boundReceiver as JourneyMatchResult)._lineXml = value as String
    }
}
