/*
 * Applies a fixed value of 60000 as the default HTTP timeout when run as a timeout configuration
 * block.
 */
package talnolor

import io.ktor.client.plugins.HttpTimeout
import kotlin.jvm.functions.Function1

class DefaultTimeoutConfigurator : Function1<HttpTimeout.HttpTimeoutCapabilityConfiguration, Unit> {
    override fun invoke(configuration: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        val cfg = configuration
        val defaultTimeout = 60000L
        // The same value goes both to the static a call and into the given configuration's c
        // field.
        HttpTimeout.HttpTimeoutCapabilityConfiguration.a(defaultTimeout)
        cfg.c = defaultTimeout
    }
}
