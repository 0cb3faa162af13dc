/*
 * Applies a requested selection to a text field: offsets are mapped back to the original text
 * unless already relative to it, then, when enabled, different from the current selection and
 * inside the text, the value is replaced with one carrying the new range. Returns true only when
 * it changed the value; out-of-range requests also hide the toolbar and drag handles.
 */
package talnolor

import kotlin.math.max
import kotlin.math.min

public class SelectionRangeValidator(
    public val offsetMapping: OffsetMapping,
    public val enabled: Boolean,
    public val value: StateValue,
    public val manager: Navigator,
    public val state: TextFieldState
) : (Int, Int, Boolean) -> Boolean {
    public override operator fun invoke(selectionStart: Int, selectionEnd: Int, relativeToOriginal: Boolean): Boolean {
        var start: Int = selectionStart
        var end: Int = selectionEnd
        val offsetMapping: OffsetMapping = this.offsetMapping
        if (!relativeToOriginal) {
            start = offsetMapping.originalOffset(offset = start)
        }
        if (!relativeToOriginal) {
            end = offsetMapping.originalOffset(offset = end)
        }
        val enabled: Boolean = this.enabled
        val value: StateValue = this.value
        val manager: Navigator = this.manager
        return if (enabled) {
            // selection is stored packed: start in the upper, end in the lower 32 bits
            if ((start) != (value.selection shr 32).toInt() || (end) != (value.selection and 4294967295L).toInt()) {
                if (min(start, end) >= 0 && max(start, end) <= value.annotatedString.text.length) {
                    // A non-empty range from transformed offsets enters selection mode; a
                    // collapsed or original-relative range only hides the toolbar and handles.
                    if (!relativeToOriginal && start != end) {
                        manager.enterSelectionMode(true)
                    } else {
                        manager.setShowFloatingToolbar(false)
                        manager.setHandleState(DragMode.None)
                    }
                    val newValue: StateValue = StateValue(value.annotatedString, selectionRange(start, end), null)
                    this.state.onValueChange(newValue)
                    true
                } else {
                    manager.setShowFloatingToolbar(false)
                    manager.setHandleState(DragMode.None)
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
    }
}
