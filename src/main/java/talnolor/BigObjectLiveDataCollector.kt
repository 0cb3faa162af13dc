/*
 * Reads one serialized object for a fixed bundle key through BundleUtils and the search data
 * repository, then emits it once into whichever flow collector is passed in.
 */
package talnolor

import android.os.Bundle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

class BigObjectLiveDataCollector<T : Any>(
    private val bundle: Bundle,
    private val key: String,
    private val repository: SearchDataRepository,
    private val serializer: KSerializer<T>,
) {

    // Loads the object stored for the key and emits it.
    suspend fun collector(collector: FlowCollector<T?>) {
        val result = BundleUtils.loadFromBundle(bundle, key, repository, serializer)
        collector.emit(result)
    }
}
