/*
 * Ignores the incoming config and returns the history item's stored NavigationConfig with its time
 * cleared to null.
 */
package talnolor

import de.talnolor.data.history.HistoryItem

internal class HistoryItemUpdater(private val item: HistoryItem<*>) : (NavigationConfig) -> NavigationConfig {
    override fun invoke(config: NavigationConfig): NavigationConfig {
        return (item.data as NavigationConfig).copy(time = null)
    }
}
