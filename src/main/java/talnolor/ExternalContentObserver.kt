package talnolor

import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.tariff.ExternalLink

/** The location info's external content button opens the place's current external link. */
class ExternalContentObserver(private val fragment: LocationInfoFragment, private val button: View) : Observer<ExternalLink?> {
    override fun onChanged(value: ExternalLink?) {
        button.setOnClickListener { fragment.openExternalLink(value, "locationinfo-externalcontent-pressed") }
    }
}
