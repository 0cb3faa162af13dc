/*
 * Refreshes a TrafficSettingsControl's selection on every seek bar progress change, whether or not
 * the user made it. Touch start and stop do nothing.
 */
package talnolor

import android.widget.SeekBar
import de.talnolor.ui.view.TrafficSettingsControl

class TrafficSeekListener(val control : TrafficSettingsControl) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val zeroIndex = TrafficSettingsControl.ZERO_INDEX
        control.updateSelection()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

}
