package talnolor

import android.util.Base64
import de.talnolor.app.MainConfig
import de.talnolor.utils.ConfigVariation
import io.ktor.client.plugins.api.ClientPluginBuilder

/**
 * Configures a Ktor client plugin that registers a request hook for basic authentication
 * if `BASE_AUTH_URL` is configured.
 *
 * The basic authentication credentials are retrieved from the `BASE_AUTH_USER`
 * and `BASE_AUTH_PW` configuration variables.
 */
class BasicAuthPlugin() :
    (ClientPluginBuilder<Unit>) -> Unit {
    override fun invoke(builder: ClientPluginBuilder<Unit>) {
        // A missing or empty URL registers no hook, so requests then carry no authentication
        // header.
        val pluginBaseURL = MainConfig.instance.getString("BASE_AUTH_URL")?.takeIf { it.isNotEmpty() }

        if (pluginBaseURL != null) {
            // Credentials are joined as user, colon, password.
            val creds =
                ConfigVariation.output(MainConfig.instance.getString("BASE_AUTH_USER")) + ":" + ConfigVariation.output(
                    MainConfig.instance.getString("BASE_AUTH_PW")
                )
            // NO_WRAP keeps the Base64 value on one line, since a line break would corrupt the
            // header value.
            val authHeaderValue =
                Base64.encodeToString(creds.toByteArray(), Base64.NO_WRAP)
            builder.onRequest(BasicAuthBlock(pluginBaseURL, authHeaderValue))
        }
    }
}
