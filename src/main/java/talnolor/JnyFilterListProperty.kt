/*
 * Mutable property reference to a JourneyStructGraphPos's _jnyFltrL: get reads the bound
 * receiver's field and set stores the value cast to a list.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class JnyFilterListProperty(graphPos: JourneyStructGraphPos) : MutablePropertyReference0Impl(graphPos, JourneyStructGraphPos::class.java, "_jnyFltrL", "get_jnyFltrL()Ljava/util/List;", 0) {
    override fun get(): Any? = (receiver as JourneyStructGraphPos)._jnyFltrL
    override fun set(value: Any?) {
        (receiver as JourneyStructGraphPos)._jnyFltrL = value as List<JnyFltrStrcGraphPos>
    }

}
