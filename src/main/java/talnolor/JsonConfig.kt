package talnolor

import kotlinx.serialization.json.Json

/**
 * The Json reader of stored app data: keys that the current classes no longer know are skipped.
 */
object JsonConfig {
    val json = Json { ignoreUnknownKeys = true }
}
