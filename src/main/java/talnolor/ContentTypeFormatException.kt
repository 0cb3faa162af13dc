/*
 * Exception for a malformed Content-Type, quoting the value in its message.
 */
package talnolor

class ContentTypeFormatException(value: String) : Exception("Bad Content-Type format: $value")
