/*
 * Wraps an HTTP method name; the companion holds seven common methods, and equality compares the
 * string, so HttpMethod("GET") equals GET.
 */
package talnolor

data class HttpMethod(val value: String) {
    companion object {
        val GET = HttpMethod("GET")
        val POST = HttpMethod("POST")
        val PUT = HttpMethod("PUT")
        val PATCH = HttpMethod("PATCH")
        val DELETE = HttpMethod("DELETE")
        val HEAD = HttpMethod("HEAD")
        val OPTIONS = HttpMethod("OPTIONS")

        val values = listOf(GET, POST, PUT, PATCH, DELETE, HEAD, OPTIONS)
    }
}
