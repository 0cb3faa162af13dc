package talnolor

class PairSerializer<K, V>(
    keySerializer: DataSerializer<K>,
    valueSerializer: DataSerializer<V>
) : TwoPartSerializer<K, V, Pair<K, V>>(
    keySerializer,
    valueSerializer
) {
    override fun getFirst(o: Pair<K, V>): K {
        return o.first
    }

    override fun getSecond(o: Pair<K, V>): V {
        return o.second
    }

    override fun makePair(o: K, o1: V): Pair<K, V> {
        return Pair(o, o1)
    }

    /**
     * The descriptor is named "kotlin.Pair", so a Pair is described under its own name, built from the
     * key and value serializers.
     */
    override val descriptor: TypeDescriptor = buildClassDescriptor(
        "kotlin.Pair",
        builderAction = PairDescriptorElements(keySerializer, valueSerializer)
    )
}
