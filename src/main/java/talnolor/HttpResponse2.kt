/*
 * Carries an optional request id, header value lists per name, and body bytes.
 */
package talnolor

class HttpResponse2(
    val requestId: String?,
    val headers: Map<String, List<String>>,
    val data: ByteArray  // http bytearray
) {
}
