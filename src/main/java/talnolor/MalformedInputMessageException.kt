/*
 * A MalformedInputException with input length 0 that reports the given text as its message.
 */
package talnolor

import java.nio.charset.MalformedInputException

open class MalformedInputMessageException(message: String) : MalformedInputException(0) {
    @JvmField
    val detail: String = message

    final override val message: String
        get() = detail
}
