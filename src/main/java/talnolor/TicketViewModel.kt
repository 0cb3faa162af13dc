/*
 * Holds the LiveData that a ticket screen observes. updateFrom publishes a loader's tariff list to
 * tariffState and keeps that loader as the current one.
 */
package talnolor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import de.talnolor.tariff.TariffList

internal class TicketViewModel(context: Context, private val lifecycleOwner: LifecycleOwner) {
    private var currentInfo: TariffLoader? = null

    val title = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val dateState = MutableLiveData<TariffFilterInfo>()
    val tariffState = MutableLiveData<TariffList>()
    val zoneList = MutableLiveData<List<TariffVariant>>()

    fun updateFrom(tariff: TariffLoader) {
        // Assigning value directly requires the main thread, as LiveData enforces.
        tariffState.value = tariff.getTariffList()
        currentInfo = tariff
    }

}
