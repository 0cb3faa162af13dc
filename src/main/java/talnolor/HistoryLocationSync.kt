/*
 * Keeps the state's location map in step with a history list, launching work for each location
 * that dropped out.
 */
package talnolor

import androidx.lifecycle.lifecycleScope
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import kotlinx.coroutines.launch

class HistoryLocationSync(private val state: HistoryState) : (List<HistoryItem<SmartLocation>>) -> Unit {
    override fun invoke(history: List<HistoryItem<SmartLocation>>) {
        // With duplicate keys, the last item's data wins.
        val locations = history.associate { it.key to it.data }
        // Removed entries are found before the swap below, because the lookup needs the old map.
        state.locations
            .minus(locations.keys)
            .forEach {
                state.owner.lifecycleScope.launch {
                    QuickAccessLocationCoroutine(state, it.value).run()
                }
            }
        state.locations = locations
    }
}
