package talnolor

class PathSegmentLambda(
    private val request: ParsedUrl
) : () -> String {

    override fun invoke(): String {
        // Start searching after "<protocol>://"
        val pathStart = request.urlString.indexOf('/', request.protocol.name.length + 3)
        if (pathStart == -1) {
            return ""
        }

        val url = request.urlString
        val fragmentStart = url.indexOf('#', pathStart)

        // The path runs to the end or up to '#', so a query string stays in the result.
        return if (fragmentStart == -1) url.substring(pathStart) else url.substring(pathStart, fragmentStart)
    }
}
