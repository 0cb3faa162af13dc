package talnolor

/**
 * A failure of a push server call: its code (-2 an invalid or empty result, -4 push not set up,
 * -9 no such user, -10 no such channel) and the message shown for it.
 */
class PushException(val code: Int, message: String?) : Exception(message) {
    val displayMessage: CharSequence? get() = message
    val errorText: CharSequence? get() = message
    val errorMessage: String get() = message.orEmpty()
}
