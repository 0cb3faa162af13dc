/*
 * A mutable property reference to the _description property of a TariffSortKeyProperties: get
 * reads the receiver's description and set writes a String or null into it.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DescriptionProperty(properties: TariffSortKeyProperties) : MutablePropertyReference0Impl(properties, TariffSortKeyProperties::class.java, "_description", "get_description()Ljava/lang/String;", 0) {
    public override fun get(): Any? {
        return (this.receiver as TariffSortKeyProperties).description
    }

    public override fun set(value: Any?) {
        (this.receiver as TariffSortKeyProperties).description = value as String?
    }
}
