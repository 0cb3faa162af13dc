/*
 * Renders a main button with up to two optional secondary buttons as a small outline group.
 */
package talnolor

import androidx.compose.runtime.Composable

class SmallOutlineButtonStyle(
    key: String,
) : ButtonStyle(key) {

    @Composable
    override fun renderContent(
        mainButtonConfig: ButtonConfig,
        topSecondaryButton: ButtonConfig?,
        bottomSecondaryButton: ButtonConfig?
    ) {
        SmallOutlineButtonGroup(
            mainButtonConfig = mainButtonConfig,
            topSecondaryButtonConfig = topSecondaryButton,
            bottomSecondaryButtonConfig = bottomSecondaryButton
        )
    }

    /**
     * Every instance reports this name, whatever key it was built with.
     */
    override fun getButtonStyleName(): String = BUTTON_STYLE_NAME

    companion object {
        @JvmField
        val mainButtonLabelStyle = SmallOutlineButtonStyle("mainButtonLabel")

        private const val BUTTON_STYLE_NAME = "ButtonGroupSmallOutline"
    }
}
