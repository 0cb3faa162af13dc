package talnolor

import de.talnolor.app.dataflow.objectcache.KeyValuePair
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

suspend fun <T : Any> PersistentObjectRepository.putAsync(key: String, encoder: KSerializer<T>, item: T) {
    // Serialization runs on the dispatcher held by pw2.a, so the calling coroutine only waits for
    // the JSON string and then saves it.
    val itemStr: String = withContext(pw2.a) {
        Json.encodeToString(encoder, item)
    }
    dataSource.let { it.dao.save(KeyValuePair(key, it.scope, itemStr)) }
}
