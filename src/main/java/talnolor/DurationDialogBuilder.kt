/*
 * Builds an OK/Cancel dialog around a NumberPicker. The fields must be set before build(), except
 * listener, which is only read when OK is pressed.
 */
package talnolor

import android.app.Activity
import android.app.Dialog
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog

/** A dialog asking for a duration in minutes, from 0 to [maxValue], starting at [initialValue]. */
class DurationDialogBuilder {
    var titleText: String? = null
    var initialValue = 0
    var maxValue = 0
    var listener: OnDurationSetListener? = null

    fun interface OnDurationSetListener {
        fun onDurationSet(minutes: Int)
    }

    fun build(activity: Activity): Dialog {
        val picker = NumberPicker(activity)
        picker.minValue = 0
        picker.maxValue = maxValue
        // With maxValue 60, an initialValue of 90 starts at 60 and -5 starts at 0; a negative
        // maxValue makes coerceIn throw.
        picker.value = initialValue.coerceIn(0, maxValue)
        return AlertDialog.Builder(activity)
            .setTitle(titleText)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onDurationSet(picker.value) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
