/*
 * Configures Ktor's HttpCache plugin, setting its storage from the given cache directory when the
 * config block runs.
 */
package talnolor

import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.a
import java.io.File

class HttpCacheInstaller(
    val cacheDir: File,
) : Function1<HttpCache.Config, Unit> {

    override fun invoke(config: HttpCache.Config) {
        config.a = a(cacheDir)
    }
}
