/*
 * Builds and drives the state behind a connection overview, either from a set of configured groups
 * of connection requests or, when no configuration is passed, from a single search repository
 * under the group id "_". The init block assembles a GroupSelectionState, and the LiveData
 * properties declared after it read that state, so it must be complete before they initialize.
 * Search calls flow through applySearchParams: it enriches the request, clears every repository,
 * updates history and offline mode, and then starts the search on the auto-send repositories, the
 * selected group and its active children. The UI observes derived LiveData such as loading flags,
 * scroll ability, per-group metrics and the selected connection. It reports one-shot outcomes
 * through Event-wrapped LiveData.
 */
package talnolor

import android.app.Application
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.app.AppPreferences
import de.talnolor.app.MainConfig
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations
import de.talnolor.data.request.connection.groups.ConnectionSortMode
import de.talnolor.shortcuts.ShortcutType
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.Text
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import java.util.ArrayList
import java.util.HashMap

class ConnectionOverviewViewModel(
        application: Application,
        val configurations: ConnectionGroupConfigurations?
) : AndroidViewModel(application) {

    /**
     * Holds the request last applied by applySearchParams; it stays null until the first search,
     * and hasSearchParams follows that.
     */
    val mutableSearchParams = MutableLiveData<NavigationConfig?>(null)
    val searchParams: LiveData<NavigationConfig?> = mutableSearchParams
    val hasSearchParams: LiveData<Boolean> = searchParams.map { it != null }.distinctUntilChanged()

    /**
     * Holds the connection the user picked together with its group id; selectedConnection below
     * re-resolves it against that group's live results.
     */
    val selectedConnectionHolder = MutableStateFlow<SelectedConnection?>(null)
    val groupData: GroupSelectionState

    /**
     * Properties declared below read groupData during their own initialization, so this block must
     * assign it on both branches.
     */
    init {
        if (configurations != null) {
            val dataSource = HciConnectionDataSource(getApplication<Application>())
            val autoSend = ArrayList<RawConnectionRepository>()
            // Builds one raw repository per configured request, all sharing one data source; the
            // auto-send ones are also collected so they can be searched regardless of which group
            // is selected.
            val repos = configurations.requests.map { config ->
                val repo = RawConnectionRepository(dataSource, config.id)
                if (config.isAutosend) {
                    autoSend.add(repo)
                }
                repo
            }

            val groupConfigurationsMap = HashMap<String, GroupRepositoryEntry>()
            groupConfigurationsMap.putAll(configurations.groups.associate { it.id to ConfiguredGroupRepository(it, repos) })

            val children = configurations.groups.flatMap { it.children }
            // Maps child group id to visibility; stored preferences win, and the defaults are
            // derived and persisted only when no child has a stored value at all.
            var childSelection: Map<String, Boolean>
            if (children.isEmpty()) {
                childSelection = emptyMap()
            } else {
                childSelection = children.mapNotNull { child ->
                    AppPreferences.getInstance().getSubGroupVisible(child.id)?.let { enabled -> child.id to enabled }
                }.toMap()
                if (childSelection.isEmpty()) {
                    // Nothing stored yet: enable the child groups that share requests with the auto-send groups
                    val autoSendIds = configurations.requests.filter { it.isAutosend }.map { it.id }
                    // Worked example: requests r1 (auto-send), r2 and r3, with children A [r1,
                    // r2], B [r2, r3] and C [r3]. A is an auto-send group, so its request ids {r1,
                    // r2} are collected. A and B share a request with that set and are enabled,
                    // while C is not.
                    val autoSendGroups = children.filter { child -> child.requestIds.any { it in autoSendIds } }
                    val autoSendGroupRequestIds = autoSendGroups.flatMap { it.requestIds }.toSet()
                    val enabledIds = children.filter { child -> child.requestIds.any { it in autoSendGroupRequestIds } }.map { it.id }
                    val defaultSelection = children.associate { it.id to enabledIds.contains(it.id) }
                    for ((id, enabled) in defaultSelection) {
                        AppPreferences.getInstance().setSubGroupVisible(id, enabled)
                    }
                    childSelection = defaultSelection
                }
            }

            // Child repositories are registered into groupConfigurationsMap as a side effect while
            // the groups are mapped; a child id equal to an existing key replaces that entry.
            val groups = configurations.groups.map { group ->
                groupConfigurationsMap.putAll(group.children.associate { it.id to ConfiguredGroupRepository(it, repos) })
                ConnectionGroup(
                        group.id,
                        group.name,
                        group.noConnectionErrorText,
                        group.children.map { child ->
                            GroupChild(child.id, child.icon, child.name, childSelection[child.id] ?: false)
                        }
                )
            }

            val storedGroupId = AppPreferences.getInstance().getSelectedGroupId()
            // Falls back to the first group when the stored id matches none; with an empty group
            // list, first() throws.
            val selection = groups.firstOrNull { it.id == storedGroupId } ?: groups.first()
            // Sort modes come from the first configured group, whatever group is selected.
            val availableSortModes = configurations.groups.first().availableSortModes
            // More than one group entry or raw request sets the data source's multipleRequests
            // flag, which nothing of this version reads.
            if (groupConfigurationsMap.size > 1 || repos.size > 1) {
                dataSource.settings.multipleRequests = true
            }

            groupData = GroupSelectionState(
                groups = groups,
                rawRepositories = repos,
                autoSendRepositories = autoSend,
                groupRepositories = groupConfigurationsMap,
                groupSelection = selection,
                availableSortModes = availableSortModes,
            )

        } else {
            // Without configurations, a single unnamed group "_" wraps the repository for the
            // configured search method, which also serves as the search repository and supplies
            // the offline/online controller.
            val searchMethod = MainConfig.instance.searchMethod
            val repo = createConnectionRepository(getApplication<Application>(), searchMethod)
            val group = ConnectionGroup("_")
            groupData = GroupSelectionState(
                groups = listOf(group),
                groupRepositories = mapOf("_" to repo),
                groupSelection = group,
                searchRepository = repo,
                searchController = repo.requestHandler.searchState(),
            )
        }
    }

    val mutableConnectionEvent = MutableLiveData<Event<NavigationConfig>>()

    val mutableSelectedGroupId = MutableLiveData<String?>(null)
    val selectedGroupId: LiveData<String?> = mutableSelectedGroupId

    /**
     * Fixed at construction, because groupData.groups is not reassigned anywhere in this class.
     */
    val groupIds: List<String> = groupData.groups.map { it.id }

    /**
     * Combines the request parameters of all group entries, but keeps only the first entry's
     * value; it re-emits whenever any entry changes.
     */
    val activeRequestParams: LiveData<NavigationConfig?> =
            combine(groupData.groupRepositories.values.map { it.requestParams() }) { it.firstOrNull() }
                    .asLiveData()
                    .distinctUntilChanged()

    val mutableGroupSelection: MutableLiveData<ConnectionGroup> = MutableLiveData(groupData.groupSelection)
    val groupSelection: LiveData<ConnectionGroup> = mutableGroupSelection
    /**
     * Per-group cache filled by groupLoadingState; refreshSubscription reads from it directly and
     * finds nothing for a group whose state was never requested.
     */
    val groupLoadingStates = HashMap<String, LiveData<LoadResult<ConnectionResult>>>()
    /**
     * Switching groups resubscribes to the newly selected group's cached loading state.
     */
    val selectedGroupLoadingState: LiveData<LoadResult<ConnectionResult>> =
            groupSelection.switchMap { groupLoadingState(it.id) }

    /**
     * With fewer than two group entries this is constantly false; otherwise it is true while any
     * raw repository is loading.
     */
    val anyRequestLoading: LiveData<Boolean> = (if (groupData.groupRepositories.size < 2) {
        MutableLiveData(false)
    } else {
        combine(groupData.rawRepositories.map { it.states }) { states -> states.any { it.loading } }.asLiveData()
    }).distinctUntilChanged()

    /**
     * Collects the non-null data of every raw repository into one message list, rebuilt on each
     * state change.
     */
    val childMessages: LiveData<ChildMessages> =
            combine(groupData.rawRepositories.map { it.states }) { states ->
                ChildMessages(states.mapNotNullTo(ArrayList<ChildMessageItem>()) { it.data })
            }.asLiveData()

    /**
     * An unknown group id yields a constant false instead of failing.
     */
    val mainGroupLoading: LiveData<Boolean> = groupSelection.switchMap { group ->
        groupData.groupRepositories[group.id]?.states()?.map { it.loading }?.asLiveData() ?: MutableLiveData(false)
    }.distinctUntilChanged()

    val isScrollEarlier: LiveData<Boolean> = groupSelection.switchMap { group ->
        groupData.groupRepositories[group.id]?.states()?.map { it.data?.isScrollUpPossible == true }?.asLiveData()
                ?: MutableLiveData(false)
    }.distinctUntilChanged()

    val isScrollLater: LiveData<Boolean> = groupSelection.switchMap { group ->
        groupData.groupRepositories[group.id]?.states()?.map { it.data?.isScrollDownPossible == true }?.asLiveData()
                ?: MutableLiveData(false)
    }.distinctUntilChanged()

    val groupMetricsCache = HashMap<String, LiveData<GroupMetrics>>()

    /**
     * Each new selection cancels the collection started for the previous one. For a non-null
     * selection, every state change of its group re-emits the selection with the group's result
     * attached, or null while that result lacks a connection with the same checksum. If the group
     * id has no repository, nothing is emitted.
     */
    val selectedConnection: LiveData<SelectedConnection?> =
            selectedConnectionHolder.transformLatest<SelectedConnection?, SelectedConnection?> { selected ->
                if (selected != null) {
                    groupData.groupRepositories[selected.groupId]?.states()?.collectLatest { state ->
                        // Keep the result only while it still contains the selected connection
                        val result = state.data?.takeIf { data ->
                            data.connections.isNotEmpty() && data.connections.any { it.checksum == selected.connection.checksum }
                        }
                        emit(SelectedConnection(selected.connection, selected.groupId, result))
                    }
                } else {
                    emit(selected)
                }
            }.asLiveData()

    val mutableReplaceEvents = MutableLiveData<Event<Unit>>()
    val replaceEvents: LiveData<Event<Unit>> = mutableReplaceEvents

    /**
     * Reads searchParams.value at each state emission, so a parameter change alone does not
     * re-evaluate it. It is true only when a controller exists, is online, the current request
     * prefers offline, and loading is running with no data yet.
     */
    val showSearchProgress: LiveData<Boolean> = groupData.searchRepository?.states()?.map { state ->
        val controller = groupData.searchController
        controller != null && !controller.isOffline() && searchParams.value?.let { controller.prefersOffline(it) } == true &&
                state.loading && state.data == null
    }?.asLiveData() ?: MutableLiveData(false)

    val showPartialResult: LiveData<Boolean> = groupData.searchRepository?.states()?.map { state ->
        val result = state.data
        // A result of a search that is not complete yet
        result != null && state.status == LoadResult.Status.INCOMPLETE
    }?.asLiveData() ?: MutableLiveData(false)

    val selectedGroupResult: LiveData<ConnectionResult?> = selectedGroupLoadingState.map { it.data }

    val mutableSubscriptionMessageEvents = MutableLiveData<Event<SubscriptionMessage>>()
    val subscriptionMessageEvents: LiveData<Event<SubscriptionMessage>> = mutableSubscriptionMessageEvents

    /**
     * With deferred set, the request is only published as an event for an observer to act on;
     * otherwise it is applied at once.
     */
    fun search(requestParams: NavigationConfig, clear: Boolean = false, deferred: Boolean = false) {
        if (deferred) {
            mutableConnectionEvent.setEvent(requestParams)
        } else {
            applySearchParams(requestParams, clear)
        }
    }

    /** The request filter trees the trip search offers, each shown as a chip (the filter screen opens one). */
    val filters: Flow<List<RequestFilter2>> = RequestFilterStore.filters

    /** Searches the request again without its filter selection. */
    fun resetFilters() {
        // Does nothing before the first search.
        val request = searchParams.value ?: return
        search(request.withFilterSelection(emptyMap()))
    }

    /**
     * The auto-send repositories always run first, then the selected group's entry, then its
     * children. The includeAutoSend flag, when true, also includes children that are not enabled.
     * Repositories can be visited twice, for example when a child id also names an auto-send
     * request's group.
     */
    fun forEachActiveRepository(block: (ConnectionRequestHandler) -> Unit, includeAutoSend: Boolean) {
        for (repo in groupData.autoSendRepositories) {
            block(repo)
        }
        val selectedEntry = groupData.groupRepositories[groupData.groupSelection.id]
        if (selectedEntry != null) {
            block(selectedEntry)
        }

        val children = groupData.groupSelection.children
        val activeChildren = children.filter { includeAutoSend || it.enabled }
        for (child in activeChildren) {
            val entry = groupData.groupRepositories[child.id]
            if (entry != null) {
                block(entry)
            }
        }
    }

    /**
     * Only top-level groups are searched, and null is returned in the unconfigured mode.
     */
    fun findGroupConfiguration(groupId: String?): ConnectionGroupConfiguration? {
        return configurations?.groups?.firstOrNull { it.id == groupId }
    }

    /**
     * Cached per group id, so repeated calls share one combined stream. It merges the group's own
     * entry with its children's entries. The status precedence is INCOMPLETE over COMPLETE over
     * PASSIVE: states [COMPLETE, INCOMPLETE] give INCOMPLETE, and states that are all neither give
     * PASSIVE.
     */
    fun groupMetrics(groupId: String): LiveData<GroupMetrics> {
        return groupMetricsCache.getOrPut(groupId) {
            val selectedGroup = groupData.groups.firstOrNull { it.id == groupId }
            val repositories = groupData.groupRepositories.filter { (k, _) ->
                k == groupId || selectedGroup?.children?.any { it.id == k } == true
            }
            combine(repositories.map { it.value.states() }) { states ->
                val connections = states.mapNotNull { it.data }.flatten()
                val status = when {
                    states.any { it.status == LoadResult.Status.INCOMPLETE } -> LoadResult.Status.INCOMPLETE
                    states.any { it.status == LoadResult.Status.COMPLETE } -> LoadResult.Status.COMPLETE
                    else -> LoadResult.Status.PASSIVE
                }
                GroupMetrics(connections, status)
            }.asLiveData().distinctUntilChanged()
        }
    }

    fun groupLoadingState(groupId: String): LiveData<LoadResult<ConnectionResult>> {
        return groupLoadingStates.getOrPut(groupId) {
            // An id without a repository gets a fixed empty LoadResult rather than null.
            groupData.groupRepositories[groupId]?.states()?.asLiveData() ?: MutableLiveData(LoadResult())
        }
    }

    /**
     * Builds a new combined stream on every call; unlike groupMetrics it is not cached.
     */
    fun allConnections(): LiveData<List<Connection>> {
        return combine(groupData.groupRepositories.values.map { it.states() }) { states ->
            states.mapNotNull { it.data }.flatten()
        }.asLiveData().distinctUntilChanged()
    }

    fun refreshSubscription() {
        // Reads the cached LiveData's current value, which stays unset unless that LiveData has
        // been observed, since asLiveData collects only while active.
        val loadingState = groupLoadingStates[mutableGroupSelection.value?.id]
        val connections = loadingState?.value?.data
        // An interval subscription is built from the first connection of the selected group's
        // result and the current search parameters.
        val abo = if (connections != null && connections.connections.isNotEmpty()) {
            PushAboFactory.createIntervalAbo(
                    getApplication<Application>(),
                    connections.first(),
                    searchParams.value,
                    null
            )
        } else {
            null
        }

        // Chooses the message: YES with a subscription gives no text, and PARTIAL gives a hint
        // text. No subscription, including no data, reports subscriptions as disabled. Any other
        // state reports that none exists.
        if (connections?.intervalSubscriptionState == SubscriptionState.YES && abo != null) {
            mutableSubscriptionMessageEvents.setEvent(SubscriptionMessage.AboSubscriptionMessage(null, abo))
        } else if (connections?.intervalSubscriptionState == SubscriptionState.PARTIAL && abo != null) {
            mutableSubscriptionMessageEvents.setEvent(SubscriptionMessage.AboSubscriptionMessage(Text.FromResource(
                    R.string.haf_interval_subscription_sub
            ), abo))
        } else if (abo == null) {
            mutableSubscriptionMessageEvents.setEvent(
                SubscriptionMessage.TextOnlyMessage(
                    Text.FromResource(
                        R.string.haf_connection_subscription_disabled
                    )
                )
            )
        } else {
            mutableSubscriptionMessageEvents.setEvent(
                SubscriptionMessage.TextOnlyMessage(
                    Text.FromResource(
                        R.string.haf_interval_subscription_none
                    )
                )
            )
        }
    }

    /**
     * Wraps the repositories' messages; the message type list is always empty.
     */
    class ChildMessages(val childMessageHolders: ArrayList<ChildMessageItem>) : ChildMessageList {
        override fun getChildMessages(): List<ChildMessageItem> {
            return childMessageHolders
        }

        override fun getChildMessageTypes(): List<Message> {
            return emptyList()
        }

    }

    fun replaceSelectedConnection(newConnection: Connection) {
        val selected = selectedConnectionHolder.value
        if (selected != null) {
            // The selection is reset with no attached result before the repository swaps the
            // connection. The restarted collection in selectedConnection then re-attaches a result
            // once it contains the new connection's checksum.
            viewModelScope.launch {
                selectedConnectionHolder.value = SelectedConnection(newConnection, selected.groupId, null)
                groupData.groupRepositories[selected.groupId]?.replaceConnection(newConnection)
            }
        }
    }

    fun applySearchParams(navigationConfig: NavigationConfig, clear: Boolean) {
        val departures = navigationConfig.departure
        var newConf = navigationConfig
        // Preferred stations are looked up only when both departure and arrival are set. If either
        // side has some, both fields are overwritten, so the other side may get an empty list.
        if (departures != null) {
            val arrival = navigationConfig.arrival
            if (arrival != null) {
                val newDep = History.getSmartLocation(departures)
                val newArr = History.getSmartLocation(arrival)
                if (newDep.preferredStations.isNotEmpty() || newArr.preferredStations.isNotEmpty()) {
                    newConf = navigationConfig.copy(
                        departurePreferredStations = newDep.preferredStations,
                        arrivalPreferredStations = newArr.preferredStations,
                    )
                }
            }
        }

        val searchParams = mutableSearchParams.value
        // For the same request, the call is ignored when the current offline state already matches
        // clear. A missing controller counts as online, so a repeated request without clear is
        // dropped there. A repeated request with clear in online mode goes through and switches to
        // offline.
        val filter = newConf.isSameRequest(searchParams, 128)
        if (filter) {
            val controller = groupData.searchController
            if ((controller != null && controller.isOffline()) == clear) {
                return
            }
        }

        mutableSearchParams.value = newConf
        // Every group entry is cleared, not only the active ones, so results of inactive groups do
        // not outlive the request change.
        for (rawGroupRepository in groupData.groupRepositories.values) {
            rawGroupRepository.clear()
        }
        val controller = groupData.searchController
        if (controller != null) {
            // A clear request always forces offline; otherwise the request's own preference
            // decides.
            controller.setOffline(clear || controller.prefersOffline(newConf))
            if (controller.isOffline() && !clear) {
                // Signals the view to replace its content when offline mode was entered without an
                // explicit clear.
                mutableReplaceEvents.setEvent()
            }
        }
        // Update the search cluster
        if (newConf.reconstructionContext == null) {
            History.add(newConf)
            val store = SearchClusterStore(getApplication<Application>())
            // The search cluster is updated only when an arrival is set.
            val location = newConf.arrival?.let { SmartLocation(it) }
            if (location != null) viewModelScope.launch {
                // A known quick-access location only refreshes the cluster; an unknown one saves a
                // connection shortcut for this request instead.
                if (History.getQuickAccessLocationHistory().getItem(location) != null) {
                    store.refresh(location)
                } else {
                    ShortcutSaver(
                        store.context,
                        store.db,
                        ShortcutType.CONNECTION,
                        ConnectionShortcutLabelProvider(newConf),
                        ConnectionShortcutIntentProvider(newConf),
                    ).save()
                }
            }
        }
        // Passes false, so only enabled children of the selected group are searched besides the
        // auto-send repositories.
        forEachActiveRepository({ it.search(newConf) }, false)
    }

    fun setSelectedConnection(groupId: String?, connection: Connection?) {
        // Skips the update when both connection and group match. A null group id is compared
        // before the "_" fallback, so it never matches a stored "_" and the selection is set
        // again.
        if (connection == selectedConnectionHolder.value?.connection && groupId == selectedConnectionHolder.value?.groupId) {
            return
        }
        if (connection == null) {
            selectedConnectionHolder.value = null
        } else {
            selectedConnectionHolder.value = SelectedConnection(connection, groupId ?: "_", null)
        }
    }

    fun selectGroup(groupId: String) {
        var cg: ConnectionGroup? = null
        // groupData.groupSelection is updated before searching, because forEachActiveRepository
        // reads it to pick the group and children. Reselecting the current group or an unknown id
        // changes nothing and starts no search.
        if (groupId != groupData.groupSelection.id) {
            val group = groupData.groups.firstOrNull { it.id == groupId }
            if (group != null) {
                groupData.groupSelection = group
                cg = group
            }
        }

        if (cg != null) {
            mutableGroupSelection.value = cg
            AppPreferences.getInstance().setSelectedGroup(groupId)

            val conf = searchParams.value
            if (conf != null) {
                forEachActiveRepository({ r -> r.search(conf) }, false)
            }
        }
    }

    fun setSortMode(sortType: ConnectionSortType) {
        // The sort mode is pushed to every group entry, not only the selected one.
        for (value in groupData.groupRepositories.entries) {
            value.value.sortMode.value = sortType
        }
    }

    /**
     * Shared mutable state: selectGroup reassigns groupSelection, and mutableGroupSelection
     * mirrors it for observers. The raw and auto-send lists stay empty in the unconfigured mode,
     * where only searchRepository and searchController are set.
     */
    class GroupSelectionState(
            var groups: List<ConnectionGroup>,
            val rawRepositories: List<RawConnectionRepository> = emptyList(),
            val autoSendRepositories: List<RawConnectionRepository> = emptyList(),
            val groupRepositories: Map<String, GroupRepositoryEntry>,
            var groupSelection: ConnectionGroup,
            val availableSortModes: List<ConnectionSortMode> = emptyList(),
            val searchRepository: GroupRepositoryEntry? = null,
            val searchController: SearchState<NavigationConfig>? = null
    )

    object ArgumentsCopier {
        /**
         * Copies the view-model scope string and the group configuration. Either payload form is
         * converted into a FromSerializableX payload, which is stored even when the configuration
         * is null.
         */
        fun copyArguments(fromArgs: Bundle, toArgs: Bundle) {
            toArgs.putString(
                "de.talnolor.planner.overview.viewmodel_scope",
                fromArgs.getString("de.talnolor.planner.overview.viewmodel_scope")
            )
            val fromGroupConfiguration = BundleCompat.getParcelable(fromArgs, KEY_GROUP_CONFIGURATION, JsonParcel::class.java)
            val data = fromGroupConfiguration?.let {
                when (val content = it.content) {
                    is JsonParcel.Payload.FromSerializableX<*> -> content.data as ConnectionGroupConfigurations?
                    is JsonParcel.Payload.FromBundle -> content.json?.let { json ->
                        Json.decodeFromString(ConnectionGroupConfigurations.serializer(), json)
                    }
                }
            }
            toArgs.putParcelable(
                KEY_GROUP_CONFIGURATION,
                JsonParcel(JsonParcel.Payload.FromSerializableX(data, ConnectionGroupConfigurations.serializer().nullable))
            )
        }
    }

    sealed class SubscriptionMessage {
        /**
         * Null only for an AboSubscriptionMessage created without text, as refreshSubscription
         * does for a full subscription.
         */
        abstract fun getText(): Text?

        class TextOnlyMessage(val message: Text.FromResource) : SubscriptionMessage() {
            override fun getText(): Text {
                return message
            }
        }

        class AboSubscriptionMessage(val message: Text.FromResource?, val abo: IntervalPushAbo) : SubscriptionMessage() {
            override fun getText(): Text? {
                return message
            }
        }
    }

    companion object {
        private const val KEY_GROUP_CONFIGURATION = "de.talnolor.planner.overview.group_configuration"
    }
}
