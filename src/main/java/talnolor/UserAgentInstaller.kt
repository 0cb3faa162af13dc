package talnolor

import android.content.Context
import de.talnolor.utils.UserAgentUtils
import io.ktor.client.plugins.UserAgent

/**
 * Sets the Ktor UserAgent plugin's agent string from the context each time the plugin is
 * configured.
 */
internal class UserAgentInstaller(private val context: Context) : Function1<UserAgent.Config, Unit> {
    override fun invoke(config: UserAgent.Config) {
        val userAgent = UserAgentUtils.getUserAgent(this.context)
        config.agent = userAgent
    }
}
