/*
 * Supplies a factory that makes new FactoryProduct instances, and a helper that hands a map's
 * entries to a callback in chunks of at most 999.
 */
package talnolor

class BatchedFetcher() : ObjectFactory {

    override fun newInstance(): Any {
        return FactoryProduct<Any?>()
    }

    companion object {

        @JvmStatic
        fun fetchInBatches(map: EventListMap<Any?, Any?>, batchFetch: Boolean, fetchBlock: (EventListMap<Any?, Any?>) -> Unit) {
            // Entries are copied in index order. When batchFetch is false, only the keys go in,
            // with null values, and after each callback the batch, as the callback left it, is
            // written back into the source map.
            val MAX_BATCH_SIZE = 999;
            val batch = EventListMap<Any?, Any?>(MAX_BATCH_SIZE);
            var i =  0
            var size =  map.count

            while(i <  size)  {
                if (batchFetch)
                    batch.put(map.keyAt(i), map.valueAt(i))
                else
                    batch.put(map.keyAt(i), null)
                i++

                if (i % MAX_BATCH_SIZE == 0) {
                    // The callback runs every time 999 entries have been gathered, and the batch
                    // is emptied only after the write-back.
                    fetchBlock(batch)
                    if (!batchFetch)
                        map.putAll(batch)
                    batch.clear()
                }
            }
            // The trailing partial chunk gets one more call. With 2000 entries the calls see 999,
            // 999 and 2 entries; with exactly 1998 or with 0 entries no extra call happens.
            if (size % MAX_BATCH_SIZE > 0) {
                fetchBlock(batch)
                if (!batchFetch)
                    map.putAll(batch)
            }
        }
    }

}
