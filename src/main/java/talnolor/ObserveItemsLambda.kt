/*
 * When invoked, launches a coroutine in the factory's view lifecycle scope that collects the RSS
 * DAO's observeAll flow. Each emitted Boolean becomes the item's enabled flag, and the factory
 * refreshes its items only when the flag actually changes.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.data.more.MoreScreenItem
import de.talnolor.data.rss.RssRepository
import kotlinx.coroutines.launch

class ObserveItemsLambda(
    private val fragmentHolder: MoreScreenFactory,
    private val item: MoreScreenItem
) {
    operator fun invoke() {

        val flow = RssRepository.instance.rssDao.observeAll()

        val localViewLifecycleOwner = fragmentHolder.viewLifecycleOwner

        localViewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and collects
            // the same flow again when it returns.
            fragmentHolder.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { enabled: Boolean ->
                    if (item.enabled != enabled) {
                        item.enabled = enabled
                        fragmentHolder.refreshItems()
                    }
                }
            }
        }
    }
}
