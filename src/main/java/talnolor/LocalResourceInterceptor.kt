package talnolor

import android.webkit.WebResourceResponse

/**
 * The local resources a page in a web view is served instead of loading them: each route answers
 * the https requests to its authority whose path starts with its prefix.
 */
class LocalResourceInterceptor(@JvmField val routes: List<Route>) {

    /** Answers a request's path (its route's prefix taken off); null lets the web view load it. */
    fun interface PathHandler {
        fun handle(path: String): WebResourceResponse?
    }

    class Route(@JvmField val authority: String, @JvmField val pathPrefix: String, @JvmField val handler: PathHandler)
}
