/*
 * Mutable property reference to a TariffResult's _rmvSortKeys: get returns the receiver's list,
 * and set stores the value after an unchecked cast to List<TariffSortKeyProperties>.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RmvSortKeysPropertyRef(result: TariffResult) : MutablePropertyReference0Impl(
    result,
    TariffResult::class.java,
    "_rmvSortKeys",
    "get_rmvSortKeys()Ljava/util/List;",
    0
) {
    override fun get(): Any? = (receiver as TariffResult)._rmvSortKeys

    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as TariffResult)._rmvSortKeys = value as List<TariffSortKeyProperties>
    }
}
