/*
 * Wraps a single string key, compared and hashed by that string.
 */
package talnolor

data class OpaqueKey(
    val key: String
)
