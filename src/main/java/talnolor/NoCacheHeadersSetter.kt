/*
 * Appends a Cache-Control max-age=0 header to any Ktor headers builder.
 */
package talnolor

import io.ktor.http.HeadersBuilder

class NoCacheHeadersSetter : Function1<HeadersBuilder, Unit> {
    override fun invoke(headersBuilder: HeadersBuilder) {
        headersBuilder.append("Cache-Control", "max-age=0")
    }
}
