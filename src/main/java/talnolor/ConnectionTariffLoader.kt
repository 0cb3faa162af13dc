/*
 * Supplies a connection's tariff list to TariffLoader, first reloading the connection details when
 * its tariff is marked as needing a reload. The refreshed tariff is written back into the
 * connection before the base update runs, and getTariff builds the TariffList from whatever tariff
 * the connection then holds.
 */
package talnolor

import android.content.Context
import de.talnolor.tariff.TariffList

internal class ConnectionTariffLoader(context: Context, private val connection: Connection, lifecycleOwner: LifecycleOwner) : TariffLoader (context, lifecycleOwner) {
    override fun update(errorText: MutableLiveData<String>, tariffList: MutableLiveData<TariffList>, variantList: MutableLiveData<MutableList<TariffVariant>>, isLoading: MutableLiveData<Boolean>, filterInfo: MutableLiveData<TariffFilterInfo>) {
        // A null tariff or a needsReload of false skips the coroutine, and the base update runs at
        // once.
        if (connection.tariff?.needsReload == true) {
            lifecycleOwner.lifecycleScope.launch {
                isLoading.value = true

                val hciConnectionDataSource = HciConnectionDataSource(context)
                val updatedConnection = hciConnectionDataSource.loadConnectionDetails(connection, null, null).getOrNull()

                if (updatedConnection != null) {
                    connection.tariff = updatedConnection.tariff
                    // A failed or empty load leaves the old tariff and this flag unchanged;
                    // otherwise the flag records whether the reload produced a tariff.
                    connection.tariffDataUpdated = connection.tariff != null
                }

                // Called inside the coroutine, so it runs only after the detail load has finished.
                super.update(errorText, tariffList, variantList, isLoading, filterInfo)
            }
        } else {
            super.update(errorText, tariffList, variantList, isLoading, filterInfo)
        }
    }

    override fun getTariff(): TariffList = TariffLinkFactory.createTariffInfo(context, connection.tariff, false, connection)
}
