package talnolor

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Null checks of the HCI client: a value the request or the answer must carry, with the message
 * built only when it is missing.
 */
@OptIn(ExperimentalContracts::class)
object MessageUtils {
    fun addMessage(value: Any?, message: () -> Any) {
        contract { returns() implies (value != null) }
        if (value == null) throw IllegalArgumentException(message().toString())
    }

    fun requireNonNullValue(value: Any?) {
        contract { returns() implies (value != null) }
        if (value == null) throw IllegalArgumentException("Required value was null.")
    }
}
