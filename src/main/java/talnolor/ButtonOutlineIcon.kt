/*
 * An outline-style button icon that hands all drawing to ColorSetText, passing size, variant,
 * painter, alpha, description, tag and click handler through unchanged.
 */
package talnolor

import androidx.compose.runtime.Composable

object ButtonOutlineIcon : IconBase() {
    override val typeName = "ButtonOutline"
    @Composable
    override fun drawIcon(
        size : ButtonSize,
        state : ButtonVariant,
        icon : Painter?,
        disabledAlpha : Float?,
        contentDescription : String?,
        tag : String?,
        onClick : () -> Unit,
    ) {
        // The icon's own content description is a fixed literal, so it does not change with the
        // contentDescription argument, which is passed on separately.
        ColorSetText(
            size = size,
            state = state,
            icon = icon,
            iconContentDescription = "Icon content description",
            contentDescription = contentDescription,
            tag = tag,
            disabledAlpha = disabledAlpha,
            onClick = onClick,
        )
    }
}
