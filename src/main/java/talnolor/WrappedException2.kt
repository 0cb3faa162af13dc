/*
 * Subclass of WrappedException that passes the message and optional cause straight up.
 */
package talnolor

class WrappedException2(message: String, cause: Throwable?) : WrappedException(message, cause)
