/*
 * Exposes the _rmvDistributionChannel property of one AndroidEndSettings as a mutable property
 * reference with no arguments.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RmvDistributionChannelReference(
    receiver: AndroidEndSettings
) : MutablePropertyReference0Impl(
    receiver,
    AndroidEndSettings::class.java,
    "_rmvDistributionChannel",
    "get_rmvDistributionChannel()Ljava/lang/String;",
    0
) {
    override fun get(): Any? {
        return (receiver as AndroidEndSettings)._rmvDistributionChannel
    }

    /**
     * The value is cast to String?, so a non-null value of any other type throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as AndroidEndSettings)._rmvDistributionChannel = value as String?
    }
}
