/*
 * Opens a TariffListScreen with the search params and two flags read from the host's
 * LoadTariffsTask, and pushes it on that task's owner.
 */
package talnolor

import android.os.Bundle
import de.talnolor.tariff.TariffListScreen

class TariffListOpener(
    private val host: ShowResultsTask,
    private val searchParams: TariffSearchParams
) : Runnable {
    override fun run() {
        // host.target must be a LoadTariffsTask, or this cast throws.
        val task = host.target as LoadTariffsTask
        val bundle = Bundle()
        bundle.putParcelable("de.talnolor.tariff.TariffListScreen.EXTRA_TRF_SEARCH_PARAMS", searchParams)
        // showToasts is used as the modal flag and enabled as the flag that clears the stack.
        val modal = task.showToasts
        bundle.putBoolean("de.talnolor.tariff.TariffListScreen.EXTRA_MODAL", modal)
        val forceClear = task.enabled
        bundle.putBoolean("de.talnolor.tariff.TariffListScreen.EXTRA_FORCE_CLEAR_STACK", forceClear)
        val screen = TariffListScreen()
        screen.arguments = bundle
        // The request code is 12 when either flag is true and 7 only when both are false.
        val requestCode = if (modal || forceClear) 12 else 7
        task.owner.push(screen, null, requestCode)
    }
}
