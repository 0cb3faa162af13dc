/*
 * Declares a Throwable subclass that carries only a message string.
 */
package talnolor

class MessageException2(message: String): Throwable(message)
