/*
 * Holds the connection and navigation config shown by a tariff info box list, and reloads
 * connection details when needed. Callers pass new inputs through setConnectionAndRequestParams,
 * which publishes the pair at once. It may then launch a coroutine that sets the loading flag
 * around a runner-wrapped load and republishes the pair with the loaded connection.
 */
package talnolor

import android.content.Context
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.concurrency.ControlledRunner
import kotlinx.coroutines.launch

class TariffInfoBoxListViewModel : CloseableViewModel() {

    private val tariffInfoLiveData = MutableLiveData<Pair<Connection?, NavigationConfig?>>()
    val tariffInfo: LiveData<Pair<Connection?, NavigationConfig?>> = tariffInfoLiveData
    private val loadingLiveData = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingLiveData
    private val connectionRunner: ControlledRunner<Connection?> =
        ControlledRunner<Connection?>()

    /**
     * A reload runs when it is forced with a non-null connection. It also runs when the
     * connection's tariff data is not yet updated and its tariff asks for reloading; otherwise
     * only the pair is published.
     */
    fun setConnectionAndRequestParams(
        context: Context,
        connection: Connection?,
        requestParams: NavigationConfig?,
        reloadTariffsIfEnabled: Boolean
    ) {
        this.tariffInfoLiveData.value = Pair(connection, requestParams)

        // Without a forced reload, only stale tariff data that allows reloading is fetched again
        if (!reloadTariffsIfEnabled || connection == null) {
            if (connection == null || connection.isTariffDataUpdated) return
            val tariff = connection.tariff
            // Comparing against true treats a null tariff or a null flag the same as false.
            if (true != tariff?.reloadTariffs) return
        }
        viewModelScope.launch {
            loadingLiveData.value = true
            val newConnection = connectionRunner.cancelPreviousThenRun {
                HciConnectionDataSource(context).loadConnectionDetails(
                    connection,
                    null,
                    null
                ).getOrNull()
            }
            loadingLiveData.value = false
            // A null result leaves the pair published at the start in place; only the loading flag
            // is reset.
            newConnection?.let {
                tariffInfoLiveData.value = Pair(it, requestParams)
            }
        }
    }
}
