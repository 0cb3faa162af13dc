package talnolor

import de.talnolor.app.MainConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

private var cachedRequestOptions: ValueMap? = null

/**
 * The connection request options configuration: the request options a trip search offers, with
 * their defaults (the raw file haf_connection_request_options), read once.
 */
@OptIn(ExperimentalSerializationApi::class)
fun MainConfig.getConnectionRequestOptions(): ValueMap = cachedRequestOptions
    ?: context.resources.openRawResource(de.talnolor.common.R.raw.haf_connection_request_options).use {
        Json.decodeFromStream(ValueMapSerializer, it)
    }.also { cachedRequestOptions = it }

@get:JvmName("connectionRequestOptions")
val MainConfig.connectionRequestOptions: ValueMap get() = getConnectionRequestOptions()

/**
 * The request options configuration: the request options the app offers (those of the connection
 * request options configuration), to which the options screens' definitions are limited.
 */
class RequestOptionsConfig(val options: ValueMap) {
    val connectionRequestOptions: ValueMap
        get() = options

    companion object {
        @JvmStatic
        val instance: RequestOptionsConfig
            get() = MainConfig.instance.getOptionsConfig()
    }
}

fun MainConfig.getOptionsConfig(): RequestOptionsConfig = RequestOptionsConfig(getConnectionRequestOptions())
