package talnolor

import android.view.View
import de.talnolor.tariff.ExternalLink
import de.talnolor.ui.view.ConnectionView

/** Told when a connection row's tariff button is tapped, with the row's connection and tariff link. */
fun interface TariffButtonListener {
    fun onTariffButtonClick(connection: Connection?, link: ExternalLink?)
}

/** A tap on the connection row's tariff button tells the listener the row's connection and link. */
class TariffClickAdapter(private val view: ConnectionView, private val listener: TariffButtonListener) : View.OnClickListener {
    override fun onClick(v: View) = listener.onTariffButtonClick(view.connection, view.tariffLink)
}
