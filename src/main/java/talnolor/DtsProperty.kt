/*
 * Mutable property reference to CountryHolder's _dts. set casts the value to
 * HCILocMatchDataSource, so a value of any other type throws ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DtsProperty(countryHolder: CountryHolder) : MutablePropertyReference0Impl(countryHolder, CountryHolder::class.java, "_dts", "get_dts()Lde/talnolor/hci/model/HCILocMatchDataSource;", 0) {
    public override fun get(): Any? {
        return (this.receiver as CountryHolder)._dts
    }

    public override fun set(value: Any?) {
        (this.receiver as CountryHolder)._dts = value as HCILocMatchDataSource
    }
}
