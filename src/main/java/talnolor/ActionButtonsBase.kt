/*
 * Builds a preview of up to three buttons from form items. The main button is always built; the
 * first and second are built only when their label items are non-null. Every button gets the same
 * alarm icon, but only while buttonsHaveIcons is true. Click actions are remembered per context,
 * so recomposition reuses them. Subclasses arrange the buttons by implementing showButtons.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import de.talnolor.android.nxtcomponents.R

abstract class ActionButtonsBase(mainButtonLabel : String) : FormInputBase() {

    /**
     * The constructor argument is passed to addNullableTextItem as the item name, whereas the
     * other items use fixed names.
     */
    val mainButtonLabel = addNullableTextItem(mainButtonLabel)
    val firstButtonLabel = addNullableTextItem("FirstButtonLabel")
    val secondButtonLabel = addNullableTextItem("SecondButtonLabel")
    val buttonsHaveIcons = addBooleanItem("ButtonsHaveIcons")


    /**
     * Final, so subclasses cannot change how the configs are assembled; they only render them in
     * showButtons.
     */
    final override fun getSecondaryPreviewContent(): @Composable () -> Unit = {
        val context = LocalContext.current
        val mainButtonConfig =
            ButtonConfig(
                icon = rememberResourcePainter(id = R.drawable.nxt_alarm).takeIf { buttonsHaveIcons.value },
                labelText = mainButtonLabel.value,
                onClick = remember(context) { MainButtonAction(context) }
            )
        val firstButtonLabel = firstButtonLabel.value
        val firstButtonConfig = firstButtonLabel?.let {
            ButtonConfig(
                icon = rememberResourcePainter(id = R.drawable.nxt_alarm).takeIf { buttonsHaveIcons.value },
                onClick = remember(context) { FirstButtonAction(context = context) },
                labelText = firstButtonLabel
            )
        }
        val secondButtonLabel = secondButtonLabel.value
        val secondButtonConfig = secondButtonLabel?.let {
            ButtonConfig(
                icon = rememberResourcePainter(id = R.drawable.nxt_alarm).takeIf { buttonsHaveIcons.value },
                onClick = remember(context) { SecondButtonAction(context = context) },
                labelText = secondButtonLabel
            )
        }
        showButtons(
            main = mainButtonConfig,
            first = firstButtonConfig,
            second = secondButtonConfig
        )
    }
    /**
     * main is never null; first and second are null when their label item has no value.
     */
    @Composable
    protected abstract fun showButtons(
        main: ButtonConfig,
        first: ButtonConfig?,
        second: ButtonConfig?
    )
}
