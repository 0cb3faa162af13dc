/*
 * Removes the history observer from the repository's live items. FavoritesCollector launches it on
 * the main dispatcher once collection ends. The scope argument is unused.
 */
package talnolor

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.HistoryRepository
import de.talnolor.data.history.SmartLocation
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope

 class ObserverRemover(
     private val locationHistoryRepository: HistoryRepository<SmartLocation>,
     private val histObserver: Observer<List<HistoryItem<SmartLocation>>>
 ) : suspend (CoroutineScope) -> Unit {

     override suspend fun invoke(scope: CoroutineScope) {
         locationHistoryRepository.getLiveItems()
             .removeObserver(histObserver)
     }
 }
