/*
 * Holds one outgoing request's id, time, method, URL, headers and optional body.
 */
package talnolor

class ObserverRequest(
    val requestId: String,
    val timestamp: Long,
    val method: String,
    val url: String,
    val headers: Map<String, List<String>>,
    val body: ByteArray?
) {
}
