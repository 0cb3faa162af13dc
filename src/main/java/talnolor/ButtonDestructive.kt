/*
 * Registers a button variant named "ButtonDestructive" whose Content hands every argument to
 * coloredText, with a fixed icon content description and null for two slots.
 */
package talnolor

import androidx.compose.runtime.Composable

object ButtonDestructive : ButtonBase() {
    override fun getName(): String = "ButtonDestructive"

    @Composable
    override fun Content(size: ButtonIcon, state: ButtonIconTint, text: Icon3?, isEnabled: Float?, label: String?, colors: String?, onClick: () -> Unit) {
        coloredText(null, size, state, text, "Icon content description", label, colors, isEnabled, null, onClick)
    }
}
