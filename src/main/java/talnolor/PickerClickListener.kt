/*
 * On click, opens a DateTimePicker set to the dialog's time, with departure, arrival and presets
 * hidden. It passes the picker a PickerResultHandler built from the same dialog, label and anchor.
 */
package talnolor

import android.view.View
import android.widget.TextView

class PickerClickListener(
    private val host: LocationShareDialog,
    private val label: TextView,
    private val anchor: View
) : View.OnClickListener {
    public override fun onClick(view: View) {
        val me: PickerResultHandler = PickerResultHandler(this.host, this.label, this.anchor)
        val host = this.host
        val picker = DateTimePicker(host.context, host.time, false, me)
        picker.departureVisible = false
        picker.arrivalVisible = false
        picker.refreshViews()
        picker.presetsVisible = false
        picker.refreshViews()
        picker.show()
    }
}
