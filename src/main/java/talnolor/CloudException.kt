/*
 * An Exception with only an optional message, null when omitted.
 */
package talnolor

class CloudException(message: String? = null) : Exception(message)
