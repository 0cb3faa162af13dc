/*
 * Shows a traffic situation picker: a check box that turns traffic information on or off, and a
 * seek bar that picks a level. Seek bar progress p stands for entry p + 1 of the parallel value
 * and name arrays, and entry 0 is the value reported while the box is unchecked. setMode moves the
 * bar to a value; updateSelection reports the current value, sets the description and makes the
 * bar follow the box.
 */
package de.talnolor.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.android.R
import talnolor.TrafficSeekListener
import talnolor.TrafficSettingsCheckListener

class TrafficSettingsControl @JvmOverloads constructor(
    context: Context,
) : ConstraintLayout(context, null, 0) {

    private val situationNames = context.resources.getTextArray(R.array.haf_names_traffic_situation)
    private val situationValues = context.resources.getIntArray(R.array.haf_values_traffic_situation)

    /**
     * The lookups are lazy because the child views exist only after the inflate call in init.
     */
    private val seekBarHolder = lazy { findViewById<SeekBar>(R.id.trafficSituationSeekBar) }
    private val seekBar by seekBarHolder
    private val descriptionHolder = lazy { findViewById<TextView>(R.id.traffic_situation_description) }
    private val description by descriptionHolder
    private val checkBoxHolder = lazy { findViewById<CheckBox>(R.id.checkbox_traffic_information) }
    private val checkBox by checkBoxHolder
    private val iconHolder = lazy { findViewById<ImageView>(R.id.traffic_situation_icon) }
    private val icon by iconHolder

    private var onModeChanged: ((Int) -> Unit)? = null

    init {

        val defaultTraffic = context.resources.getInteger(R.integer.haf_default_traffic_situation)

        inflate(context, R.layout.haf_view_mobilitymap_traffic_settings, this)

        checkBox.setOnCheckedChangeListener(TrafficSettingsCheckListener(this))

        // Progress runs from 0 to size - 2, so progress + 1 stays inside the arrays and never
        // lands on entry 0.
        seekBar.max = situationValues.size - 2
        seekBar.setOnSeekBarChangeListener(TrafficSeekListener(this))

        setMode(defaultTraffic)

    }

    fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        seekBar.isEnabled = enabled
        description.isEnabled = enabled
    }

    fun setIcon(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
    }

    fun setMode(mode: Int) {
        // This is the position of mode in the values, or -1 when it is absent. For example, values
        // [0, 10, 20] and mode 20 give 2 and progress 1. Entry 0 or an unknown mode leaves the bar
        // where it is.
        val index = situationValues.takeWhile { it != mode }.size.takeIf { it < situationValues.size } ?: -1
        if (index > 0) {
            seekBar.progress = index - 1
        }
        updateSelection()
    }

    fun setOnTrafficSituationModeChanged(listener: ((mode: Int) -> Unit)?) {
        onModeChanged = listener
    }

    fun updateSelection() {
        onModeChanged?.let {
            // When the box is unchecked, the listener gets entry 0, whatever the bar shows.
            val index = if (checkBox.isChecked) seekBar.progress + 1 else ZERO_INDEX
            it.invoke(situationValues[index])
        }
        description.text = situationNames[seekBar.progress + 1]

        // This goes through the overridden setEnabled, so only the bar and the description follow
        // the box; the box itself stays usable.
        isEnabled = checkBox.isChecked
    }

    companion object {
        private const val ZERO_INDEX = 0
    }
}
