package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json

/**
 * The Json reader of stored app data: keys that the current classes no longer know are skipped.
 */
object JsonConfig {
    val json = Json { ignoreUnknownKeys = true }
}

/**
 * The lenient Json reader of the legacy stored location fields: keys it does not know are skipped
 * and no class discriminator is read or written.
 */
@OptIn(ExperimentalSerializationApi::class)
val lenientJsonNoClassDiscriminator = Json {
    isLenient = true
    ignoreUnknownKeys = true
    classDiscriminatorMode = ClassDiscriminatorMode.NONE
}
