package talnolor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.launch

/**
 * ViewModel for connection details.
 */
class ConnectionDetailsViewModel(application: Application) : BaseViewModel(application) {

    private val _resultLiveData = MutableLiveData<Event<Connection>>(null)
    val result: LiveData<Event<Connection>>
        get() = _resultLiveData

    private val _errorLiveData = MutableLiveData<Event<Throwable>>(null)
    val error: LiveData<Event<Throwable>>
        get() = _errorLiveData

    private val _loadingFlag = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = _loadingFlag

    private val _updatingFlag = MutableLiveData(false)
    val updating: LiveData<Boolean>
        get() = _updatingFlag

    private val dataSource = HciConnectionDataSource(application)

    private val requestRunner = ControlledRunner<Unit>()

    /**
     * The caller picks which flag, loading or updating, is shown while the block runs.
     */
    fun request(loadingFlag: MutableLiveData<Boolean>, block: suspend ConnectionDataSource.() -> Result<Connection>) {
        viewModelScope.launch {
            // Starting a new request cancels one still running, so older results never overwrite
            // newer ones.
            requestRunner.cancelPreviousThenRun {
                loadingFlag.value = true
                val result = dataSource.block()
                val failure = result.exceptionOrNull()
                if (failure == null) {
                    // Results are wrapped in events so each is consumed once by observers.
                    _resultLiveData.setEvent(result.getOrThrow())
                } else {
                    _errorLiveData.setEvent(failure)
                }
                // This flag is reset only after a normal finish; on cancellation or an exception
                // it stays true.
                loadingFlag.value = false
            }
        }
    }

}
