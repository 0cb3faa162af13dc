/*
 * Builds the history flyout's header view: it inflates the target input header, fills the
 * take-me-there stub when the config enables it, and routes clicks on the destination input to the
 * flyout.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.ui.takemethere.view.TakeMeThereView

class HistoryHeaderFactory(
    val activity: FragmentActivity,
    val flyout: HistoryFlyout,
) : Function0<View> {

    override fun invoke(): View {
        // Inflated without a parent, so the root's layout attributes are not applied here.
        val inflate = LayoutInflater.from(activity).inflate(R.layout.instant_request_target_input_header, null)
        if (MainConfig.instance.isTakeMeThereEnabled()) {
            // The cast requires the stub's layout to be a TakeMeThereView.
            val inflate2 = inflate.findViewById<ViewStub>(R.id.connection_history_flyout_tmt).inflate()
            (inflate2 as TakeMeThereView).setListener(TakeMeThereClickListener(flyout), ActivityProvider(activity), "tripplanner")
        }
        inflate.findViewById<View>(R.id.connection_history_flyout_destination_input)
            .setOnClickListener(HistoryDestinationClickListener(flyout))
        return inflate
    }
}
