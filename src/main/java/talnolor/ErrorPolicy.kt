package talnolor

import java.io.IOException

/** Which failures of a request the app expects and reports, rather than treats as a defect. */
object ErrorPolicy {
    /**
     * True for errors of the request itself: an error answer of the server or the app's own
     * check ([TalnolorException]), or a failed connection ([IOException]).
     */
    @JvmStatic
    fun isRecoverable(t: Throwable): Boolean = t is TalnolorException || t is IOException
}

/** A failure that is no request error (a defect or a cancellation) is thrown; request errors stay in the result. */
fun <T> Result<T>.ignoreRecoverableKotlinExceptions(): Result<T> = onFailure { if (!ErrorPolicy.isRecoverable(it)) throw it }
