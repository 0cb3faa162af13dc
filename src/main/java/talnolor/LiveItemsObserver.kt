/*
 * Registers the channel observer with observeForever on the repository's live items, wrapped by
 * LiveDataMapper.distinctUntilChanged. It stays attached until it is removed explicitly.
 * FavoritesCollector runs it on the main dispatcher.
 */
package talnolor

import de.talnolor.data.history.HistoryRepository
import de.talnolor.data.history.SmartLocation

import kotlinx.coroutines.CoroutineScope

 class LiveItemsObserver(
     private val locationHistoryRepository: HistoryRepository<SmartLocation>,
     private val histObserver: HistoryChannelObserver
 ) : suspend (CoroutineScope) -> Unit {

     override suspend fun invoke(scope: CoroutineScope) {
         LiveDataMapper.distinctUntilChanged(
             locationHistoryRepository.getLiveItems()
         ).observeForever(histObserver)
     }
 }
