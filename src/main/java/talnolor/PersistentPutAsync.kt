package talnolor

import de.talnolor.app.dataflow.objectcache.KeyValuePair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

suspend fun <T : Any> SearchDataRepository.putAsync(key: String, encoder: KSerializer<T>, item: T) {
    // Serialization runs on the default dispatcher, so the calling coroutine only waits for
    // the JSON string and then saves it.
    val itemStr: String = withContext(Dispatchers.Default) {
        Json.encodeToString(encoder, item)
    }
    dataSource.let { it.dao.insert(KeyValuePair(key, it.scope, itemStr)) }
}
