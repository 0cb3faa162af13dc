/*
 * Wraps a ValuePair and, on each call, packs its first and second values through
 * PackedValues.packFloatAndFlag into a new PackedValue.
 */
package talnolor

class PackedValueLambda(val source: ValuePair) : () -> PackedValue {

    override fun invoke(): PackedValue {
        val source = this.source
        val packed = PackedValues.packFloatAndFlag(source.first, source.second)
        return PackedValue(packed)
    }

}
