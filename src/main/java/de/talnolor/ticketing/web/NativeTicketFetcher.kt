package de.talnolor.ticketing.web

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementContent
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.proguard.Keep
import talnolor.BookingDetailsFragment
import talnolor.BookingViewModel
import talnolor.LoadState
import talnolor.NavigationHost
import talnolor.NextBikeFragment
import talnolor.ProviderFragment
import talnolor.TaxiDeutschlandFragment
import talnolor.TicketFetcher
import talnolor.TierFragment

@Keep
class NativeTicketFetcher : TicketFetcher {
    override fun canFetch(entitlement: EntitlementMeta): Boolean {
        val uri: Uri? = if ((entitlement.loadURL != null)) Uri.parse(entitlement.loadURL) else null
        return if (uri != null) (uri.scheme == "msp" && uri.host == "open"
                && !uri.getQueryParameter("entitlement").isNullOrEmpty()
                && !uri.getQueryParameter("provider").isNullOrEmpty()) else false
    }

    override suspend fun fetch(context: Context, entitlement: EntitlementMeta): Entitlement? {
        if (!canFetch(entitlement)) {
            return null
        }
        // The content is left null, since the provider fragments shown later take the entitlement
        // id from the view model rather than from this Entitlement.
        return Entitlement(entitlement.copy(loadingState = LoadState.LOADED), null as EntitlementContent?)
    }

    override fun showTicket(activity: Activity, entitlement: Entitlement) {
        (activity as? NavigationHost)?.let { host ->
            if (activity !is ViewModelStoreOwner) return
            // canFetch is checked again because showTicket can receive an entitlement that never
            // went through fetch.
            if (!canFetch(entitlement.metadata)) return
            val uri: Uri? =
                if ((entitlement.metadata.loadURL != null)) Uri.parse(entitlement.metadata.loadURL) else null
            if (uri != null) {
                (uri.getQueryParameter("provider"))?.let { provider ->
                    val fragment: ProviderFragment = when (provider) {
                        "taxi_deutschland" -> {
                            TaxiDeutschlandFragment()
                        }

                        "nextbike" -> {
                            NextBikeFragment()
                        }

                        "tier" -> {
                            TierFragment()
                        }

                        else -> {
                            BookingDetailsFragment()
                        }
                    }
                    val vmProvider = ViewModelProvider(activity)
                    // The view model is scoped to the tag of the current screen
                    val tag: String = host.navigation()?.navigationStack()?.tag ?: "Booking"
                    // The same key returns the existing instance from the activity's store.
                    // Different screen tags get separate view models.
                    val viewModel: BookingViewModel = vmProvider.get(
                        tag,
                        BookingViewModel::class.java,
                    )
                    val entitlementId = uri.getQueryParameter("entitlement")
                    // selectedTicket is cleared only when the entitlement id changes, so reopening
                    // the same entitlement keeps the earlier selection.
                    if (entitlementId != viewModel.entitlementIdState.get() as String?) {
                        viewModel.entitlementIdState.set(entitlementId, "BookingNavigationViewModel.entitlementId")
                        viewModel.selectedTicket = null
                    }
                    host.navigation().showProviderFragment(fragment, 7)
                }
            }
        }
    }
}
