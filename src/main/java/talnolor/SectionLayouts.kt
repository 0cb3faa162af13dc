/*
 * Holds size constants and two section composables. SectionToggle paints a background whose colour
 * animates toward one picked from the enabled, checked and selected state. SectionContent forwards
 * every argument to TextFieldStyle.TextField, filling in default padding and a default content
 * that draws SectionIconContent.
 */
package talnolor

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Sizes are plain floats with no unit type; borderWidthSelected is twice borderWidth.
 */
object SectionLayouts {
    @JvmField
    val itemSize = 56f
    @JvmField
    val maxWidth = 280f
    @JvmField
    val borderWidth = 1f
    @JvmField
    val borderWidthSelected = 2f

    /**
     * Only start, top and end are set, so bottom padding is zero.
     */
    @JvmStatic
    fun contentPadding(): PaddingValues =
        PaddingValues(
            start = TextFieldStyle.horizontalPadding,
            top = TextFieldStyle.spacingSmall,
            end = TextFieldStyle.horizontalPadding
        )

    @Composable
    fun SectionToggle(
        enabled: Boolean,
        checked: Boolean,
        state: SelectState,
        modifier: Modifier,
        colors: SectionColors,
        shape: Shape2,
        borderWidth: Float,
        borderWidthSelected: Float
    ) {
        val isSelected = collectSelectedState(state).value
        // Disabled wins over checked, checked over selected
        val targetColor = when {
            !enabled -> colors.disabledColor
            checked -> colors.checkedColor
            isSelected -> colors.selectedColor
            else -> colors.defaultColor
        }
        // Target changes fade over 150 ms instead of jumping; for example, disabling the field
        // moves the colour from its current value to disabledColor across that time.
        val animatedColor = animateColorAsState(
            targetValue = targetColor,
            animationSpec = tween(150)
        )
        
        // The background receives a reference to the animated state's value getter rather than a
        // colour read here.
        Box(
            modifier = modifier
                .background(shape, animatedColor::value)
                .toggleable(state, enabled, checked, colors, borderWidth, borderWidthSelected)
        )
    }

    @Composable
    fun SectionContent(
        text: String,
        label: @Composable () -> Unit,
        enabled: Boolean,
        readOnly: Boolean,
        textInput: TextInputState,
        state: SelectState,
        checked: Boolean,
        leadingIcon: (@Composable () -> Unit)?,
        trailingIcon: @Composable () -> Unit,
        prefix: @Composable () -> Unit,
        suffix: @Composable () -> Unit,
        supportingText: @Composable () -> Unit,
        placeholder: @Composable () -> Unit,
        header: @Composable () -> Unit,
        shape: Shape2,
        colors: SectionColors,
        contentPadding: PaddingValues = if (leadingIcon == null) {
            // Without a leading icon every side gets horizontalPadding; with one, top and bottom
            // use ContentSpacing.padding instead.
            PaddingValues(all = TextFieldStyle.horizontalPadding)
        } else {
            PaddingValues(
                start = TextFieldStyle.horizontalPadding,
                top = ContentSpacing.padding,
                end = TextFieldStyle.horizontalPadding,
                bottom = ContentSpacing.padding
            )
        },
        content: @Composable () -> Unit = {
            SectionIconContent(
                enabled = enabled,
                checked = checked,
                state = state,
                colors = colors,
                shape = shape
            )
        }
    ) {
        // Pure pass-through: the parameter defaults above are the only logic this function adds.
        TextFieldStyle.TextField(
            text = text,
            label = label,
            enabled = enabled,
            readOnly = readOnly,
            textInput = textInput,
            state = state,
            checked = checked,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            prefix = prefix,
            suffix = suffix,
            supportingText = supportingText,
            placeholder = placeholder,
            header = header,
            contentPadding = contentPadding,
            colors = colors,
            content = content
        )
    }
}
