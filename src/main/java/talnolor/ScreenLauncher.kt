/*
 * Callback whose branch is chosen by kind. With 0 it serializes RequestOptions into a bundle that
 * is passed to the OptionsScreen's fragment manager. Any other value opens a ticket web screen for
 * a URL through a ScreenHost. Both target and argument are cast to what the branch expects, so a
 * mismatch throws ClassCastException.
 */
package talnolor

import android.os.Bundle
import de.talnolor.utils.JsonParcel

class ScreenLauncher(val kind: Int, val target: Any?) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (kind == 0) {
            val options = p1 as RequestOptions
            val screen = target as OptionsScreen
            val manager = screen.requireActivity().supportFragmentManager
            // The result key is read from the screen's lazy value, and the options go into a
            // JsonParcel built with the RequestOptions serializer.
            val resultKey = screen.dataLazy.value as String
            val bundle = Bundle().apply {
                putParcelable(
                    "de.talnolor.fragmentresult.OPTIONS",
                    JsonParcel(JsonParcel.Payload.FromSerializableX(options, RequestOptions.serializer()))
                )
            }
            manager.k0(bundle, resultKey)
        } else {
            val url = p1 as String
            val bundle = Bundle().apply {
                putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", url)
                // EXTRA_SHP_CTX and EXTRA_RECON_KEY are set to empty strings, while the last three
                // extras are put as explicit nulls.
                putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX", "")
                putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY", "")
                putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LOCATION_ID", null)
                putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA", null)
                putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER", null)
            }
            // The arguments are attached before the fragment is passed to navigation, so the URL
            // extra is present once the screen is shown.
            val webFragment = TicketWebFragment().apply { arguments = bundle }
            val fragmentLauncherComponent = target as ScreenHost
            fragmentLauncherComponent.navigation.showScreen(webFragment, 7)
        }
    }
}
