/*
 * Mutable property reference bound to one HimImpact that reads and writes its nullable Integer
 * _products field.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ProductsPropertyReference(impact: HimImpact) : MutablePropertyReference0Impl(
    impact,
    HimImpact::class.java,
    "_products",
    "get_products()Ljava/lang/Integer;",
    0
) {
    override fun get(): Any? {
        return (this.receiver as HimImpact)._products
    }

    /**
     * A null value passes through; any value that is not an Int fails the cast.
     */
    override fun set(obj: Any?) {
        (this.receiver as HimImpact)._products = obj as Int?
    }
}
