/*
 * A RuntimeException built from a message, a cause, or both.
 */
package talnolor

class NestedRuntimeException : RuntimeException {
    constructor(message: String, cause: Exception) : super(message, cause)
    constructor(s: String) : super(s)
    constructor(e: Throwable) : super(e)
}
