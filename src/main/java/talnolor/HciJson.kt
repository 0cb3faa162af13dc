package talnolor

import kotlinx.serialization.json.Json

/** The JSON format of the HCI answers: keys the model doesn't know are skipped. */
val HciJson = Json {
    ignoreUnknownKeys = true
}
