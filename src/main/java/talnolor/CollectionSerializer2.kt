/*
 * Decodes a collection through a mutable builder. deserialize starts from an empty builder, while
 * readElements can also append to an existing collection by turning it into a builder first.
 * Subclasses supply the builder, the reading of each element and the conversion back to the
 * result.
 */
package talnolor

abstract class CollectionSerializer2<Elem : Any?, Collection : Any, Builder : Any> : KSerializer<Collection> {
    abstract fun elementIterator(collection: Collection): Iterator<Elem>

    override fun deserialize(decoder: Decoder): Collection = readElements(decoder, null)

    fun readElements(decoder: Decoder, collection: Collection?): Collection {
        // Given a collection, new elements go after its current ones; otherwise decoding starts
        // from an empty builder.
        val builder = collection?.let { toBuilder(it) } ?: builder()
        // Decoded indexes are shifted by this size: with 3 existing elements, decoded index 0 is
        // stored at 3.
        val startIndex = builderSize(builder)
        val compositeDecoder = decoder.beginStructure(descriptor)
        // In sequential mode the size is known up front, so capacity is checked once before any
        // element is read.
        if(compositeDecoder.decodeSequentially())
        {
            val size = compositeDecoder.decodeCollectionSize(descriptor)
            checkCapacity(size, builder)
            readElementsFromStream(compositeDecoder, builder, startIndex, size)
        }
        else
        {
            while(true)
            {
                val readIndex = compositeDecoder.decodeElementIndex(descriptor)
                // A read index of -1 ends the loop; until then elements are read in whatever order
                // their indexes arrive.
                if(readIndex == -1) break
                // Only this path passes true for ignorePreviousIndexes; the sequential path leaves
                // that choice to readElementsFromStream.
                readElement(compositeDecoder, startIndex + readIndex, builder, true)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return toResult(builder)
    }

    abstract fun readElementsFromStream(reader: ValueReader, builder: Builder, startIndex: Int, size: Int)

    abstract fun builder(): Builder
    abstract fun toResult(builder : Builder): Collection
    abstract fun checkCapacity(length : Int, builder : Builder)
    abstract fun builderSize(builder : Builder): Int
    abstract fun collectionSize(collection: Collection): Int
    abstract fun toBuilder(collection: Collection): Builder
    abstract fun readElement(reader: ValueReader, index : Int, builder : Builder, ignorePreviousIndexes: Boolean)
}
