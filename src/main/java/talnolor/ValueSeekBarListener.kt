/*
 * Observer that reacts to each request-parameter change: it refreshes the option's state, moves
 * the seek bar to the index of the stored value in the item list and shows that index's euro
 * label.
 */
package talnolor

import androidx.lifecycle.Observer
import de.talnolor.ui.view.DetailedSeekBar

internal class ValueSeekBarListener(
    private val requestOptionsUi: RequestOptionsUi,
    private val detailedSeekBar: DetailedSeekBar,
    private val singleOption: SingleOption,
    private val itemList: ItemList<*>,
    private val valuesInEuro: Array<String>
) : Observer<TalnolorRequestParams> {
    override fun onChanged(t: TalnolorRequestParams) {
        requestOptionsUi.updateOptionState(detailedSeekBar, singleOption)
        val value = requestOptionsUi.requestOptionsStore.getValue(itemList.currentKey())
        val indexOf = itemList.indexOf(value)
        // A stored value that is not in the list (index -1) leaves the bar and its text unchanged.
        if (indexOf >= 0) {
            // Progress is written only when it differs from the current position.
            if (detailedSeekBar.seekBar.progress != indexOf) {
                detailedSeekBar.progress = indexOf
            }
            detailedSeekBar.valueText = valuesInEuro[indexOf]
        }
    }
}
