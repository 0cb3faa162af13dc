package talnolor

import io.ktor.client.plugins.HttpRedirect

class RedirectDisabler(
) : ArgFunction<HttpRedirect.Config, UnitResult> {
    override fun invoke(cfg: HttpRedirect.Config): UnitResult {
        // Turns off the HTTP method check during redirect handling, so redirects are not limited
        // by request method.
        cfg.checkHttpMethod = false
        return UnitResult
    }
}
