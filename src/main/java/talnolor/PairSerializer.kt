package talnolor

class PairSerializer<K, V>(
    keySerializer: DataSerializer<K>,
    valueSerializer: DataSerializer<V>
) : TwoPartSerializer<K, V, ItemDistance<K, V>>(
    keySerializer,
    valueSerializer
) {
    override fun getFirst(o: ItemDistance<K, V>): K {
        return o.first
    }

    override fun getSecond(o: ItemDistance<K, V>): V {
        return o.second
    }

    override fun makePair(o: K, o1: V): ItemDistance<K, V> {
        return ItemDistance(o, o1)
    }

    /**
     * The descriptor is named "kotlin.Pair", so ItemDistance is described as a pair built from the
     * key and value serializers.
     */
    override val descriptor: TypeDescriptor = buildClassDescriptor(
        "kotlin.Pair",
        builderAction = PairDescriptorElements(keySerializer, valueSerializer)
    )
}
