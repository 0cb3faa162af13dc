/*
 * Declares form input items for the top navigation bar, and SearchContent renders a
 * NavigationBarTopContent from their current values. Each icon switch that is on adds a fixed
 * drawable, a fixed placeholder text and an action. A switch that is off passes null for all
 * three. The search string and its change callback go to the bar as query and onQueryChange.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import de.talnolor.android.nxtcomponents.R

object NavigationBarTopComponent : FormInputBase() {

    const val NAME = "NavigationBarTop"

    /**
     * DEFAULT is the only variant offered.
     */
    val VARIANTS = addEnumItem("Variants", listOf(NavigationBarTopVariant.DEFAULT))
    val TITLE = addNullableTextItem("Title")
    val BACKGROUND = addBooleanItem("Background")

    val START_ICON = addBooleanItem("StartIcon")
    val END_ICON_1 = addBooleanItem("EndIcon1")
    val END_ICON_2 = addBooleanItem("EndIcon2")

    val NO_EXTRA_CONTENT = addBooleanItem("NoExtraContent")

    override fun getTitle(): String {
        return NAME
    }

    @Composable
    fun SearchContent(inputSearchString: String, onSearchValueChanged: (String) -> Unit) {
        val context = LocalContext.current
        val title = TITLE.value
        val variant = VARIANTS.value
        val background = BACKGROUND.value
        val startIcon = START_ICON.value
        val endIcon1 = END_ICON_1.value
        val endIcon2 = END_ICON_2.value
        // When this is true, takeIf turns extraContent into null, so the bar gets no extra
        // content.
        val noExtraContent = NO_EXTRA_CONTENT.value

        NavigationBarTopContent(
            variant = variant,
            title = title,
            background = background,
            startIcon = if (startIcon) rememberResourcePainter(R.drawable.nxt_info) else null,
            endIcon1 = if (endIcon1) rememberResourcePainter(R.drawable.nxt_reset) else null,
            endIcon2 = if (endIcon2) rememberResourcePainter(R.drawable.nxt_account) else null,
            startIconText = if (startIcon) "StartIconText" else null,
            endIcon1Text = if (endIcon1) "EndIcon1Text" else null,
            endIcon2Text = if (endIcon2) "EndIcon2Text" else null,
            startIconAction = if (startIcon) {
                // remember keyed on context keeps one action object across recompositions and
                // creates a new one only when the context changes.
                remember(context) {
                    StartIconAction(context)
                }
            } else null,
            endIcon1Action = if (endIcon1) {
                remember(context) {
                    EndIcon1Action(1, context)
                }
            } else null,
            endIcon2Action = if (endIcon2) {
                remember(context) {
                    EndIcon2Action(context)
                }
            } else null,
            query = inputSearchString,
            onQueryChange = onSearchValueChanged,
            extraContent = extraContent.takeIf { !noExtraContent }
        )
    }
}
