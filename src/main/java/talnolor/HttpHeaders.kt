/*
 * Extensions that parse the Cache-Control or Content-Type header, giving an empty list or null
 * when it is absent.
 */
package talnolor

import io.ktor.client.statement.HttpResponse

fun HttpMessage.parseCacheControl(): List<HeaderElement> =
    headers.get("Cache-Control")?.let(HeaderParamParser::parse) ?: emptyList()

fun HttpEntity.getContentType(): MediaType? =
    headers.get("Content-Type")?.let(MediaType::parse)

fun HttpResponse.getContentType(): MediaType? =
    headers.get("Content-Type")?.let(MediaType::parse)
