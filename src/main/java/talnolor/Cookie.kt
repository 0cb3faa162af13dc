/*
 * Immutable value holding one HTTP cookie's name, value and attributes; equals, hashCode and copy
 * come from all ten properties.
 */
package talnolor

import io.ktor.http.CookieEncoding
import io.ktor.util.date.GMTDate

public data class Cookie(
    public val name: String,
    public val value: String,
    public val encoding: CookieEncoding,
    public val maxAge: Int,
    public val expires: GMTDate?,
    public val domain: String?,
    public val path: String?,
    public val secure: Boolean,
    public val httpOnly: Boolean,
    public val extensions: Map<String, String>
)
