package talnolor

import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.tariff.ExternalLink

/**
 * The location info's sticky external content button (shown in its own container) opens the
 * place's current sticky external link; a layout without the button binds nothing.
 */
class StickyExternalContentObserver(private val fragment: LocationInfoFragment, private val button: View?) : Observer<ExternalLink?> {
    override fun onChanged(value: ExternalLink?) {
        button?.setOnClickListener { fragment.openExternalLink(value, "locationinfo-externalcontent-sticky-pressed") }
    }
}
