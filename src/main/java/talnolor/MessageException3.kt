/*
 * Request exception type that only passes its message to TalnolorRequestException.
 */
package talnolor

class MessageException3(message: String) : TalnolorRequestException(message)
