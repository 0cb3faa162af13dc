/*
 * Installs Ktor's HttpTimeout plugin on a client config with its default settings.
 */
package talnolor

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout

class TimeoutPluginInstaller : Function1<HttpClientConfig<*>, Unit> {
    override fun invoke(config: HttpClientConfig<*>) {
        config.install(HttpTimeout);
    }
}
