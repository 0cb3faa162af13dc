package talnolor

import android.content.Context
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog

/**
 * Asks for a number of an option's range, in the option's steps, starting at the [current] one (else
 * the option's default); the chosen number goes to the listener.
 */
class NumberPickerDialog(
    private val context: Context,
    private val title: String,
    private val option: IntRequestOption,
    private val current: Int?,
    private val listener: (Int) -> Unit,
) {
    fun show() {
        val min = option.minValue ?: 0
        val step = option.step ?: 1
        val count = ((option.maxValue ?: min) - min) / step + 1
        val picker = NumberPicker(context)
        picker.minValue = 0
        picker.maxValue = count - 1
        picker.displayedValues = Array(count) { (min + it * step).toString() }
        (current ?: option.defaultValue)?.let { picker.value = ((it - min) / step).coerceIn(0, count - 1) }
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener(min + picker.value * step) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
