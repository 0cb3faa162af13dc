package talnolor

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * Shared body of two lambdas, selected by [variant]:
 * - 0: checks whether a list is non-null and not empty
 * - else: the body of a semantics block
 */
class SemanticsOrNonEmpty(private val variant: Int) : (Any?) -> Any {

    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(o: Any?): Any {
        // Any variant other than 0 takes the semantics branch, so a wrong variant fails with a
        // cast error, not silently.
        when (variant) {
            0 -> {
                // A null list counts as empty and yields false.
                val list = o as List<*>?
                return list != null && list.size > 0
            }
            else -> {
                val receiver = o as SemanticsPropertyReceiver
                // Hides this node from accessibility services.
                receiver.invisibleToUser()
                return Unit
            }
        }
    }
}
