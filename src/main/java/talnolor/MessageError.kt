/*
 * Unsupported-feature exception that carries only a message, with no cause.
 */
package talnolor

class MessageError(message: String) : UnsupportedFeatureException(message, null)
