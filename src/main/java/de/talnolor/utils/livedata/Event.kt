package de.talnolor.utils.livedata

import java.util.HashSet

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
class Event<out T>(private val content: T) {

    /**
     * Each scope is tracked on its own, so consuming in one scope leaves the content available to
     * the others. Calls without a scope share one default entry.
     */
    private val consumedScopes = HashSet<String>()

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peek() = content

    /**
     * Returns the content. If the content is consumed more than once in the same scope,
     * further calls will return null.
     */
    @JvmOverloads
    fun consume(scope: String = ""): T? {
        return if (isConsumed(scope)) {
            null
        } else {
            consumedScopes.add(scope)
            content
        }
    }

    /**
     * Whether the content was consumed in the scope specified.
     */
    @JvmOverloads
    fun isConsumed(scope: String = "") = consumedScopes.contains(scope)
}
