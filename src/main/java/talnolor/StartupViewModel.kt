package talnolor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.app.MainConfig
import de.talnolor.utils.KernelResourceProvider
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event

class StartupViewModel(application: Application) : BaseViewModel(application) {

    val repository: StartupRepository

    init {
        // The repository depends on the configured app type; only DEFAULT prepares MainConfig
        // first.
        repository = when (MainConfig.getInstance().getType()) {
            MainConfig.Type.DB -> createContextProvider(application)
            MainConfig.Type.DEMO -> {
                val demoRepository = DemoStartupRepository()
                // Created objects here are discarded; only the demo repository is kept.
                KernelResourceProvider(application)
                RequestError(RequestError.ErrorCode.NONE, null, null)
                demoRepository
            }
            MainConfig.Type.DEFAULT -> {
                MainConfig.getInstance().prepare()
                createContextProvider(application)
            }
        }
    }

    /**
     * Used to control overlapping startup loads.
     */
    private val runner = ControlledRunner<Unit>()
    private val mutableSubscriptions = MutableLiveData<ResultWrapper<List<MatchingJourney>>?>()
    val subscriptions: LiveData<ResultWrapper<List<MatchingJourney>>?> = mutableSubscriptions

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean?> = mutableLoading

    private val mutableEvents = MutableLiveData<Event<MatchingJourney>>()
    val events: LiveData<Event<MatchingJourney>> = mutableEvents
    /**
     * Public and mutable, unlike the other LiveData fields which expose read-only views.
     */
    val mutableResult = MutableLiveData<Any?>()

    private val mutableBusy = MutableLiveData(false)
    /**
     * True until the first load has run.
     */
    private var firstLoad = true

}
