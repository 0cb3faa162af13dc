/*
 * Shows the fragment's tooltip on any fragment result, ignoring the bundle and the request key.
 */
package talnolor

import android.os.Bundle

class ResultListenerRelay(private val resultSink: AboFragment) : BundleRestorer {
    override fun onFragmentResult(result: Bundle, requestKey: String) {
        resultSink.showTooltip()
    }
}
