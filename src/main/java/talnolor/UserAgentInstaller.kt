/*
 * Configures Ktor's UserAgent plugin, setting the agent to the string that UserAgentUtils builds
 * from the stored Android context.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.UserAgentUtils
import io.ktor.client.plugins.UserAgentConfig

internal class UserAgentInstaller(private val context: Context) : Function1<UserAgentConfig, Unit> {
    override fun invoke(config: UserAgentConfig) {
        val userAgent = UserAgentUtils.getUserAgent(this.context)
        config.agent = userAgent
    }
}
