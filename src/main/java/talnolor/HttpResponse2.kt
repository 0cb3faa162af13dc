package talnolor

/**
 * Header names map to every value received for them, in insertion order.
 */
internal class HttpResponse2(
    val url: String?,
    val headers: LinkedHashMap<String, ArrayList<String>>,
    val body: ByteArray  // http bytearray
) {
}
