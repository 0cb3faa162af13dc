package talnolor

import kotlinx.serialization.json.Json

/** The JSON format of the configuration files: keys the app does not know are skipped. */
object ConfigJson {
    val json = Json { ignoreUnknownKeys = true }
}

/** A map configuration file (its map definitions under "map") under the name the map configuration reads it by. */
typealias MapConfigFile = MapConfigurations

/** The app's JSON format, as the configuration loaders read their files with it. */
object JsonCodec {
    val Default = Json { ignoreUnknownKeys = true }
}
