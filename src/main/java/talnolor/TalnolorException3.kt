/*
 * Open exception that passes its message and optional cause on to FieldException.
 */
package talnolor

open class TalnolorException3(
    message: String,
    cause: Throwable?
) : FieldException(message, cause)
