/*
 * Turns the home-screen module repository's flows into state that the view model holds for the
 * screen. Three repository flows become StateFlows that start at once in viewModelScope, run
 * upstream on Dispatchers.Default and begin as empty lists. The private module state flow is split
 * into modules marked VISIBLE and modules marked INVISIBLE. Wrapper flows do the split: their
 * collectors filter each emitted list before passing it on. The results are exposed as LiveData.
 * hasModuleListChanged compares a new pair of lists against the current state values.
 */
package talnolor

import android.app.Application
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import talnolor.HomeModuleItem.ModuleState

class HomeViewModel(application: Application) : BaseViewModel(application) {

    internal val repository = HomeScreenModules(application)

    /**
     * Shared source for both the visible and hidden lists. Because it is collected eagerly once,
     * both LiveData read the same latest list instead of each subscribing to the repository.
     */
    private val modulesState =
        repository.modulesFlow.toState(viewModelScope, Dispatchers.Default, listOf())
    val homeModules =
        repository.moduleListFlow.toState(viewModelScope, Dispatchers.Default, listOf())
    val homeModuleStates =
        repository.moduleStateFlow.toState(viewModelScope, Dispatchers.Default, listOf())
    val visibleModuleNames =
        VisibleModuleNamesFlow(modulesState).asLiveData()
    val hiddenModuleNames =
        InvisibleModuleNamesFlow(modulesState).asLiveData()
    /**
     * Derived from hiddenModuleNames through HomeScreenCallback, so it only updates while it is
     * observed.
     */
    val hiddenModuleNamesState = hiddenModuleNames.map(HomeScreenCallback(1, application))

    fun hasModuleListChanged(
        newHomeModuleList: ArrayList<HomeModuleItem>,
        newHomeModuleStateList: ArrayList<ModuleState>,
    ): Boolean {
        // Uses List equality, element by element in order. Before the first upstream emission the
        // current values are the empty initial lists, so any non-empty input counts as a change.
        return (homeModules.value != newHomeModuleList)
                || homeModuleStates.value != newHomeModuleStateList
    }

    /**
     * Each collect wraps the downstream collector and subscribes to the StateFlow anew. The
     * StateFlow first replays its current list and never completes on its own.
     */
    class VisibleModuleNamesFlow(private val source: StateFlow<List<HomeModule>>) : Flow<List<HomeModuleItem>> {
        override suspend fun collect(collector: FlowCollector<List<HomeModuleItem>>) {
            source.collect(VisibleModuleNamesCollector(collector))
        }
    }

    class VisibleModuleNamesCollector(private val collector: FlowCollector<List<HomeModuleItem>>) : FlowCollector<List<HomeModule>> {
        override suspend fun emit(value: List<HomeModule>) {
            // Keeps order and duplicates. For example, modules [A VISIBLE, B INVISIBLE, C VISIBLE]
            // emit the items of A and C.
            collector.emit(value.filter { it.state == ModuleState.VISIBLE }.map { it.module })
        }
    }

    /**
     * Mirror of the visible pair. A module in any state other than VISIBLE or INVISIBLE appears in
     * neither list.
     */
    class InvisibleModuleNamesFlow(private val source: StateFlow<List<HomeModule>>) : Flow<List<HomeModuleItem>> {
        override suspend fun collect(collector: FlowCollector<List<HomeModuleItem>>) {
            source.collect(InvisibleModuleNamesCollector(collector))
        }
    }

    class InvisibleModuleNamesCollector(private val collector: FlowCollector<List<HomeModuleItem>>) : FlowCollector<List<HomeModule>> {
        override suspend fun emit(value: List<HomeModule>) {
            // With the same example input, only B's item is emitted.
            collector.emit(value.filter { it.state == ModuleState.INVISIBLE }.map { it.module })
        }
    }
}

/**
 * The flow's latest value held in the scope, collected on the given dispatcher, starting from the
 * initial value.
 */
fun <T> Flow<T>.toState(scope: CoroutineScope, dispatcher: CoroutineDispatcher, initial: T): StateFlow<T> =
    flowOn(dispatcher).stateIn(scope, SharingStarted.Eagerly, initial)
