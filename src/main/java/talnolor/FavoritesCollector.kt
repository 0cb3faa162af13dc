/*
 * Emits refreshed favorite locations to a flow collector whenever the chosen location history
 * changes. A history observer feeds a conflated channel, so only the newest history list waits
 * while an earlier one is being processed. LiveItemsObserver attaches that observer on the main
 * dispatcher. For each list, the collected locations are cleared and emitted, then each favorite
 * is refreshed through LocationRefresher and added on success. When collection ends,
 * ObserverRemover detaches the observer.
 */
package talnolor

import android.content.Context

import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.utils.doTillItsTrue

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds

 class FavoritesCollector(
     private val configuration: MapConfiguration,
     private val context: Context,
 ) : suspend (FlowCollector<List<SmartLocation>>) -> Unit {

     override suspend fun invoke(collector: FlowCollector<List<SmartLocation>>) {
         // With showFavorites set, the full location history is used; otherwise the quick-access
         // history is used. A null repository throws here.
         val locationHistoryRepository =
             (if (configuration.showFavorites) History.getLocationHistory() else History.getQuickAccessLocationHistory())!!
         val channel: Channel<List<HistoryItem<SmartLocation>>> = Channel(Channel.CONFLATED)
         val histObserver = HistoryChannelObserver(channel)

         withContext(Dispatchers.Main.immediate, LiveItemsObserver(locationHistoryRepository, histObserver))
         try {
             val locations: MutableList<SmartLocation> = mutableListOf()
             for (hist in channel) {
                 locations.clear()
                 // Emitting the cleared list first means collectors see no stale entries while
                 // refreshes run.
                 collector.emit(locations)
                 val favorites =
                     hist.filter { it.isFavorite }.map { it.data }

                 for (location in favorites) {
                     // Filled in by the refresher once the location could be refreshed
                     val locationWithTicket = Ref.ObjectRef<SmartLocation?>()
                     doTillItsTrue(3, 10.seconds, LocationRefresher(
                         locationWithTicket,
                         location,
                         context
                     ))
                     // A refresh that leaves the ref null is skipped, and each success emits the
                     // growing list. For example, three favorites with the second failing give
                     // emissions of sizes 0, 1, 2.
                     locationWithTicket.element?.let {
                         locations.add(it)
                         collector.emit(locations)
                     }
                 }
             }
         } finally {
             // Launched in GlobalScope, the removal is not tied to the collecting coroutine, which
             // may be cancelled at this point.
             GlobalScope.launch(Dispatchers.Main.immediate, block = ObserverRemover(locationHistoryRepository, histObserver))
         }
     }
 }
