/*
 * Click listener that opens a duration dialog for one via entry of the connection options screen
 * and routes the chosen value to ViaDurationSetListener.
 */
package talnolor

import android.view.View
import de.talnolor.android.R

class ViaDurationClickListener2(val self: ViaOptionsUiGroup, val talnolorViaIdx: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        fun createInputDurationDialog(host: ConnectionOptionsScreen) {
            var title = host.requireContext().getString(R.string.haf_via_duration_title)
            if (FeatureFlags.current.maxViaCount() > 1) {
                // The 1-based via number is appended only when more than one via is allowed, e.g.
                // index 0 gives "title 1".
                title += " " + (talnolorViaIdx + 1)
            }
            val conConfig = host.getProfileStore().request

            val builder = DurationDialogBuilder().apply {
                titleText = title
                initialValue = conConfig.getViaDuration(talnolorViaIdx)
                // The upper bound comes from the VIA_DURATION_MAX property, 5999 when not
                // configured.
                maxValue = FeatureFlags.current
                    .properties
                    .getInt("VIA_DURATION_MAX", 5999)
                listener = ViaDurationSetListener(host, talnolorViaIdx)
            }

            val dialog = builder.build(host.requireActivity())
            dialog.show()
        }
        // Without a state handler the click does nothing.
        self.stateHandler?.let { handler ->
            handler.outer.let {
                createInputDurationDialog(it)
            }
        }

    }
}
