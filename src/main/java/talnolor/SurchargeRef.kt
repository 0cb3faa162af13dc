/*
 * Bound, mutable property reference to the _surcharge String field of one SurchargeInfo, read and
 * written through the reflection property API.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SurchargeRef(target : SurchargeInfo) : MutablePropertyReference0Impl(
    target,
    SurchargeInfo::class.java,
    "_surcharge",
    "get_surcharge()Ljava/lang/String;",
    0
) {
    override fun get(): Any? {
        return (this.receiver as SurchargeInfo)._surcharge

    }

    /**
     * A value that is not a String fails the cast, while null is stored as it is.
     */
    override fun set(value : Any?) {
        (this.receiver as SurchargeInfo)._surcharge = value as String?
    }
}
