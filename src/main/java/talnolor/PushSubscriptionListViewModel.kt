/*
 * View model that builds one overview state for a push subscription list. It turns the
 * repository's full, ordered and active DAO flows into LiveData and maps each through its own
 * state mapper. It also maps the status provider's items and RSS feeds. All five mapped sources
 * are joined by a BitOperationLiveData and passed through PushOverviewStateMapper. Device-id
 * updates run as a coroutine in the view-model scope, and loading the push state runs on a
 * background dispatcher.
 */
package talnolor

import android.app.Application
import de.talnolor.app.MainConfig
import de.talnolor.data.ProductFilter
import de.talnolor.data.push.PushRepository
import de.talnolor.utils.livedata.BitOperationLiveData

class PushSubscriptionListViewModel(context: Application) : UpdateablePushViewModel(context) {

    var pushNotificationsHandler: JobHolder? = null
    var subscriptionChannel: ResultChannel<Any>? = null
    val pushStateProvider = PushStatusRepository(getApplication())
    val loadingState = MutableLiveData<Boolean>()
    val aboFlow: FlowBackedLiveData
    val intervalAbos: FlowBackedLiveData

    var productFilters: List<ProductFilter>? = null

    val statusFlow: FlowBackedLiveData

    /**
     * Property initializers and init blocks run in declaration order. This block must assign
     * aboFlow, intervalAbos and statusFlow before the mapped LiveData below read them.
     */
    init {
        val pushRepository = PushRepository.instanceHolder.get()
        aboFlow = FlowLiveDataConverter.asLiveData(pushRepository.dao.getAllFlow(), 0L, 3)
        val dao = pushRepository.dao
        val profileFlow = if (MainConfig.instance.useFilterProfiles()) {
            ProductFilterStore.filtersFlow
        } else {
            // With filter profiles turned off, a one-value flow of an empty filter list takes the
            // place of the filter store.
            SingleValueFlow(emptyList<ProductFilter>())
        }
        intervalAbos = FlowLiveDataConverter.asLiveData(
            CombinedFlow(dao.getAllFlowOrdered(), profileFlow) { intervalAbos, profiles ->
                productFilters = profiles
                intervalAbos
            }, 0L, 3)
        statusFlow = FlowLiveDataConverter.asLiveData(dao.getActiveFlow(), 0L, 3)
    }

    val abosLiveData = pushStateProvider.items
    val rssFeeds = pushStateProvider.rssFeeds

    val quickFilterLiveData = LiveValueTransforms.map(aboFlow, AboListStateMapper(1))
    val intervalLiveData = LiveValueTransforms.map(intervalAbos, IntervalAboStateMapper())
    val statusLiveData = LiveValueTransforms.map(statusFlow, ActiveAboStateMapper())
    val productLiveData = LiveValueTransforms.map(abosLiveData, PushItemsStateMapper(1))
    val feedLiveData = LiveValueTransforms.map(rssFeeds, RssFeedStateMapper(1))
    val combinedLiveData = LiveValueTransforms.map(
        BitOperationLiveData(PushStateBitOperator(), quickFilterLiveData, intervalLiveData, statusLiveData, productLiveData, feedLiveData),
        PushOverviewStateMapper()
    )

    /**
     * Runs after every property above is set. postValue delivers the registration state to
     * observers on the main thread.
     */
    init {
        loadingState.postValue(pushStateProvider.isPushRegistered())
    }

    override fun setDeviceId(value: String) {
        // An empty id starts no update task and only clears the updating flag.
        if (value.length > 0) {
            CoroutineBuilders.launch(ViewModelCoroutineScopes.getViewModelScope(this), null, null, DeviceIdUpdateTask(this, value, null), 3)
        } else {
            setUpdating(false)
        }
    }

    override suspend fun loadPushState() {
        CoroutineBuilders.withContext(DispatcherHolder.background, PushStateLoadTask(this, null))
    }

    inner class SubscriptionCallbackAdapter(val callback: PushSubscriptionEditor.Listener) : ViewCallback {

        /**
         * Only success also ends the updating state; errors and progress are just forwarded to the
         * wrapped listener.
         */
        override fun onSuccess() {
            callback.onSuccess()
            setUpdating(false)
        }

        override fun onError(errormessage: CharSequence) {
            callback.onError(errormessage)
        }

        override fun onProgress() {
            callback.onProgress()
        }
    }

    val lazyAboPrefs = LazyFactory.createLazy(AboPrefsProvider(this))
    val lazyFeedPrefs = LazyFactory.createLazy(FeedPrefsProvider(this))
}
