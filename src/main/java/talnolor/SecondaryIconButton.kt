/*
 * Secondary button variant whose icon content hands all its arguments to StyledIconButton.
 */
package talnolor

import androidx.compose.runtime.Composable

object SecondaryIconButton : ButtonVariant() {
    override val buttonName: String
        get() = "ButtonSecondary"

    @Suppress("LongParameterList")
    @Composable
    override fun IconButtonContent(
        size: ButtonIcon,
        state: ButtonIconTint,
        icon: yi9,
        tinyTextSize: Float?,
        text: String?,
        secondaryText: String?,
        onClick: () -> Unit,
    ) {
        // tinyTextSize becomes the text size, and every icon gets the same fixed content
        // description regardless of the icon passed.
        StyledIconButton(
            size = size,
            state = state,
            icon = icon,
            contentDescription = "Icon content description",
            text = text,
            secondaryText = secondaryText,
            textSize = tinyTextSize,
            onClick = onClick,
        )
    }
}
