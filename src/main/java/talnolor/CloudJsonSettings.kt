package talnolor

import kotlinx.serialization.json.JsonBuilder

/**
 * JSON of the cloud interface: unknown keys in answers are skipped, unset request fields are not sent.
 */
class CloudJsonSettings : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.explicitNulls = false
    }
}
