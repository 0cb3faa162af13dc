package talnolor

import androidx.lifecycle.Observer

/**
 * Writes the description of the chosen options into the board request screen's option description
 * (kind 1).
 */
class DescriptionObserver(val screen: StationTableRequestFragment, val kind: Int) : Observer<String?> {
    override fun onChanged(value: String?) {
        screen.optionDescription?.setDescriptionText(value)
    }
}
