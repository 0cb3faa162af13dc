/*
 * Runs one of three UI actions chosen by field, with native as the target and field2 as the
 * argument. With 0 it opens an AboDialog for a PushAbo from an AboListScreen. With 1 it removes an
 * operation from b_3 and c_3 on a controller. Any other value opens a TicketWebFragment for a
 * localised URL from a TicketOverviewScreen. The casts of native and field2 throw
 * ClassCastException when they do not match the chosen case.
 */
package talnolor

import android.os.Bundle
import androidx.fragment.app.Fragment
import de.talnolor.data.PushAbo
import de.talnolor.net.UrlFactory
import kotlin.jvm.internal.Intrinsics

class TaskRunnable3(
    val field: Int,
    val native: Any?,
    val field2: Any?
) : Runnable {
    override fun run() {
        if (this.field == 0) {
            val fragment: Fragment = this.native as AboListScreen
            val aboDialog =
                AboDialog.newInstance(fragment.requireActivity(), field2 as PushAbo?, false)
            FragmentNavigator.getNavigator(fragment).show(aboDialog, 7)
            return
        }
        if (this.field == 1) {
            val controller = this.native as androidx.fragment.app.v
            val operation = field2 as androidx.fragment.app.v.b
            controller.b_3.remove(operation)
            controller.c_3.remove(operation)
            return
        }
        val fragment: Fragment = this.native as TicketOverviewScreen
        val url = UrlFactory.localizeUrl(fragment.requireContext(), field2 as String?)
        // A null localised URL fails here, before any bundle or fragment is built.
        Intrinsics.checkNotNull(url)
        val bundle = Bundle()
        // Only EXTRA_URL carries data; three other extras get empty strings and two get null.
        bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", url)
        bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX", "")
        bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY", "")
        bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LOCATION_ID", "")
        bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA", null)
        bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER", null)
        val ticketWebFragment = TicketWebFragment()
        ticketWebFragment.setArguments(bundle)
        FragmentNavigator.getNavigator(fragment).navigate(ticketWebFragment, null, 7)
    }
}
