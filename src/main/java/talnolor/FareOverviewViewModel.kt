/*
 * Builds the fare overview for a screen from a connection and optional tariff info boxes, both
 * read from the bundle. The connection stream goes through a coroutine block that reloads the
 * connection's details when its tariff needs reconstruction, setting loading to true before the
 * load and false after it. fareOverview then combines that connection with the info boxes and
 * prefers the boxes. Because the loaded tariff is written into the connection object itself, every
 * observer of connection or reconstructedConnection sees the updated tariff.
 */
package talnolor

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import de.talnolor.tariff.TariffInfoBoxes
import de.talnolor.tariff.TariffList
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.viewmodel.BundledAndroidViewModel

class FareOverviewViewModel(activity: FragmentActivity, bundle: Bundle) :
    BundledAndroidViewModel(activity, bundle) {

    /**
     * Bundle.getBoolean gives false when the key is missing.
     */
    val infoBoxGroups = MutableLiveData(bundle.getBoolean("isInfoBoxGroups"))

    /**
     * When activityViewModels() yields null, this stays a LiveData of null, so fareOverview falls
     * back to the connection's tariff.
     */
    val tariffInfoBoxes = activity.activityViewModels()
        ?.let { bundle.bundleFlow("tariffInfoBoxes", it, TariffInfoBoxes.serializer()) }
        ?: MutableLiveData<TariffInfoBoxes?>(null)

    val connection = bundle.readConnection(activity, "connection")
        .switchMap { connection: Connection? ->
            liveData {
                // A connection whose tariff needs reconstruction is reloaded before it is emitted
                val incomplete = connection?.takeIf { it.tariff?.needsReconstruction == true }
                if (incomplete != null) {
                    loading.value = true
                    val result = HciConnectionDataSource(getApplication<Application>())
                        .loadConnectionDetails(incomplete, null, null)
                    // A failed load gives a null tariff, which also clears hasTariff.
                    val tariff = result.getOrNull()?.tariff
                    incomplete.tariff = tariff
                    incomplete.hasTariff = tariff != null
                    loading.value = false
                }
                emit(connection)
            }
        }

    /**
     * Info boxes win over the connection's tariff, and the result is null when neither is there.
     */
    val fareOverview = multiMapLiveData(
        tariffInfoBoxes,
        connection
    ) { infoBoxes: TariffInfoBoxes?, connection: Connection? ->
        infoBoxes
            ?.let { TariffList(it.toTariffListData()) }
            ?: connection?.tariff?.let(::TariffList)
    }

    /**
     * Mirrors connection value for value, without changing it.
     */
    val reconstructedConnection = connection.map { it }

    val loading = MutableLiveData<Boolean>()

}
