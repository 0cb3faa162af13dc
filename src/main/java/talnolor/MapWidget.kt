/*
 * Describes a configurable preview of MapWidgetView. Its parameters (variant, filter count,
 * disabled texts, maximize flag) are read when previewContent composes and are passed into the
 * view. The reset, maximize and filter callbacks only log through soutl on the current Context.
 */
package talnolor

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager

class MapWidget(
    val fragmentManager: FragmentManager
) : FormInputBase() {

    val variant = enumParameter("variant", MapVariant.DEFAULT)
    val mapFilterCount = intParameter("mapFilterCount", 0, 10)
    val disabledText = textParameter("disabledText")
    val disabledButtonLabel = textParameter("disabledButtonLabel")
    val hasMaximizeButton = booleanParameter("hasMaximizeButton")

    override val title: String = "WidgetMap"

    /**
     * The hint explains why previewContent passes the fixed "default" map context.
     */
    init {
        addHint("On DemoScreen the DEFAULT map context is used, because not every app has a HOMESCREEN context.")
    }

    override val previewContent: @Composable () -> Unit
        get() = {
            val context: Context = LocalContext.current
            MapWidgetView(
                variant = variant.getValue(),
                fragmentManager = fragmentManager,
                mapContext = "default",
                talnolorViewfiltersAndGroups = (1..mapFilterCount.getValue()).map {
                    TalnolorViewFilter(
                        text = "TestLabel $it",
                        onToggleFilter = { filterClicked(it, context) }
                    )
                },
                noElementsText = disabledText.getValue(),
                buttonLabel = disabledButtonLabel.getValue(),
                onReset = remember(context) { filterReset(context) }
                    .takeIf { disabledButtonLabel.getValue() != null },
                onMaximize = remember(context) { mapMaximized(context) }
                    .takeIf { hasMaximizeButton.getValue() }
            )
        }

    /**
     * Returns a lambda instead of logging right away, so the message appears only when the view
     * calls it.
     */
    private fun filterReset(context: Context): () -> Unit = {
        context.soutl("Filter Button: reset")
    }

    private fun mapMaximized(context: Context): () -> Unit = {
        context.soutl("MapMaximized")
    }

    /**
     * stateId is the filter's position, from 1 to the count.
     */
    private fun filterClicked(stateId: Int, context: Context) {
        context.soutl("Filter Button $stateId")
    }
}
