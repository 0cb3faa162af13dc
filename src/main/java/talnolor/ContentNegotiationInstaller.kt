/*
 * Adds a JSON converter registration to a ktor ContentNegotiation config, serializing through m47
 * built from the given json. The first use of the object runs zv6.a with JsonOptions.
 */
package talnolor

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.`ContentNegotiation$Config$defaultMatcher$1`
import io.ktor.client.plugins.contentnegotiation.JsonContentTypeMatcher

object ContentNegotiationInstaller {
    init {
        zv6.a(JsonOptions)
    }

    @JvmStatic
    fun registerJsonConverter(config: ContentNegotiation.Config, json: yv6) {
        val contentType: e02 = e02.a.a
        val lKSerializer: m47 = m47(json)
        val configuration = v91.b
        val defaultMatcher: g02 = if (contentType == contentType) {
            JsonContentTypeMatcher
        } else {
            `ContentNegotiation$Config$defaultMatcher$1`(contentType)
        }

        // v91.b gets the serializer before the serializer is wrapped in a registration.
        configuration.invoke(lKSerializer)
        val registration = ContentNegotiation.Config.ConverterRegistration(lKSerializer, contentType, defaultMatcher)
        // The registration is appended to config.b, so each call adds one more entry.
        config.b.add(registration)
    }
}
