/*
 * Cuts the user-name part out of a parsed URL's raw string, giving null when no user name was
 * parsed and an empty string when it is empty.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ExtractHostLambda(
    private val info: ParsedUrl
) : Lambda<String?>(0), () -> String? {
    override fun invoke(): String? {
        val username = info.username
        if (username == null) {
            return null
        }
        if (username.length == 0) {
            return ""
        }
        // The user name starts right after "<protocol>://"
        val substring =
            info.protocol.name.length + 3
        val url = info.urlString
        return url.substring(
            startIndex = substring,
            endIndex = url.indexOfAny(
                charArrayOf(':', '@'),
                substring,
                false
            )
        )
    }
}
