/*
 * An IllegalArgumentException whose constructors pass the message, the cause or both to the
 * superclass.
 */
package talnolor

internal class InvalidArgumentException : IllegalArgumentException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Exception) : super(message, cause)

    // The second argument is not used.
    @Suppress("UNUSED_PARAMETER")
    constructor(message: String, kind: Int) : super(message)
    constructor(cause: Throwable) : super(cause)
}
