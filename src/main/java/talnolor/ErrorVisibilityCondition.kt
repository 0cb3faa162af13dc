package talnolor

import de.talnolor.utils.livedata.Event

/**
 * A null loading value counts as still loading. peek reads the error without consuming the event.
 */
class ErrorVisibilityCondition : (Boolean?, Event<String>?) -> Boolean {
    override fun invoke(loading: Boolean?, errorEvent: Event<String>?): Boolean {
        // the error block is visible if not loading, but the error message is not null

        val hasError = errorEvent?.peek() != null
        return loading == false && hasError
    }
}
