package talnolor

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

/**
 * Sets the semantics label and adds the button role only when there is a click action.
 */
class ClearAndSetLambda(val label: String, val action: (() -> Unit)?) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = label
        // Only announced as a button when there is a click action
        if (action != null) {
            receiver.role = Role.Button
        }
    }
}
