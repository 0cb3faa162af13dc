/*
 * Stores every argument of one InputField call and replays them unchanged each time the composable
 * lambda is invoked, so the field can be handed around as a plain slot.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ContentSlotLambda(
    private val state: FieldState,
    private val onStateChange: (FieldState) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val isEditable: Boolean,
    private val colors: FieldColors,
    private val leadingIcon: @Composable () -> Unit,
    private val trailingIcon: @Composable () -> Unit,
    private val label: @Composable () -> Unit,
    private val placeholder: @Composable () -> Unit,
    private val prefix: @Composable () -> Unit,
    private val suffix: @Composable () -> Unit,
    private val supportingText: @Composable () -> Unit,
    private val isError: Boolean,
    private val interactionSource: FieldInteractionSource,
    private val shape: FieldShape,
    private val border: FieldBorder,
    private val singleLine: Boolean,
    private val minLines: Int,
    private val maxLines: Int,
    private val visualTransformation: FieldVisualTransformation,
    private val keyboardOptions: FieldKeyboardOptions,
    private val keyboardActions: FieldKeyboardActions
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed by position in declaration order, and several neighbours share a
        // type (Booleans, composable slots, the two line counts), so reordering either list would
        // still compile while silently swapping values.
        InputField(
            state,
            onStateChange,
            modifier,
            enabled,
            isEditable,
            colors,
            leadingIcon,
            trailingIcon,
            label,
            placeholder,
            prefix,
            suffix,
            supportingText,
            isError,
            interactionSource,
            shape,
            border,
            singleLine,
            minLines,
            maxLines,
            visualTransformation,
            keyboardOptions,
            keyboardActions
        )
    }
}
