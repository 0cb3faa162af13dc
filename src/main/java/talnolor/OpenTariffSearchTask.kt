package talnolor

import android.os.Bundle
import de.talnolor.utils.JsonParcel

/**
 * Opens the tariff search of TariffSearchActivity with the filter of its start intent; there the
 * search is modal, so back leaves the activity.
 */
class OpenTariffSearchTask(private val host: NavigationHost, private val filter: TariffFilterString) : Runnable {
    override fun run() {
        val screen = TariffSearchScreen()
        screen.arguments = Bundle().apply {
            putParcelable("de.talnolor.tariff.tariffsearch.TariffListScreen.EXTRA_FILTER_STRING",
                JsonParcel(JsonParcel.Payload.FromSerializableX(filter, TariffFilterString.serializer())))
            putBoolean("de.talnolor.tariff.tariffsearch.TariffListScreen.EXTRA_MODAL", true)
        }
        host.viewNavigation.show(screen, 7)
    }
}
