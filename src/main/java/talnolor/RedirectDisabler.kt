/*
 * Lets the Ktor redirect plugin follow redirects for every HTTP method.
 */
package talnolor

import io.ktor.client.plugins.HttpRedirectConfig

class RedirectDisabler(
) : (HttpRedirectConfig) -> Unit {
    override fun invoke(cfg: HttpRedirectConfig) {
        cfg.checkHttpMethod = false
    }
}
