package talnolor

import android.content.Context
import android.widget.Toast

/** The board search's progress under the name the board list reads it by. */
typealias NetworkStatus = LoadingState

/**
 * One state of a board search: its progress and, for a failed search, the error text.
 */
class SearchStatusListener(
    val status: LoadingState,
    private val message: CharSequence?
) {
    /** Reports the error text of a failed search; a search that found nothing has none. */
    fun handleError(context: Context) {
        if (status.isError && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }
}
