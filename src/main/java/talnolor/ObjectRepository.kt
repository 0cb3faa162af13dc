package talnolor

import android.os.Bundle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import java.util.UUID

/** Keeps values too large for a screen's arguments in memory; the arguments hold their key. */
class ObjectRepository {
    private val values = HashMap<String, String>()

    fun put(value: String): String = UUID.randomUUID().toString().also { values[it] = value }

    fun get(key: String): String? = values[key]
}

/** Puts [list] as JSON into [repository] and its key into [bundle] under [key]. */
fun <T> putJsonList(bundle: Bundle, key: String, repository: ObjectRepository, list: List<T>, serializer: KSerializer<List<T>>) {
    bundle.putString(key, repository.put(Json.encodeToString(serializer, list)))
}
