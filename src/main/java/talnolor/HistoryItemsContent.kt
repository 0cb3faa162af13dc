/*
 * Composable content that, within the given surface scope, draws a container surface holding the
 * history section for these items and forwards selections to onSelected.
 */
package talnolor

import androidx.compose.runtime.Composable
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation

internal class HistoryItemsContent(
    private val historyItems: List<HistoryItem<SmartLocation>>,
    private val onSelected: (SelectableLocation) -> Unit
) : @Composable (SurfaceScope) -> Unit {
    @Composable
    override fun invoke(surfaceScope: SurfaceScope) {
        surfaceScope.ContainerSurface {
            HistorySectionContent(historyItems, onSelected)
        }
    }
}
