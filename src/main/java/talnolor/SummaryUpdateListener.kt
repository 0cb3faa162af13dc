/*
 * Whenever request parameters change, this updates the button for its option and then shows the
 * summary that matches the selector's current choice.
 */
package talnolor

import de.talnolor.ui.view.ComplexButton

class SummaryUpdateListener(
    private val controller: RequestOptionsUi, private val button: ComplexButton,
    private val filter: SingleOption, private val selector: ItemList,
    private val summaries: Array<String>
) : Observer2<TalnolorRequestParams> {

    override fun onChanged(value: TalnolorRequestParams) {
        val overview = button
        val option = filter
        val parent = controller
        parent.updateButton(overview, option)
        val optionSelector = selector
        // Reads the controller's options rather than the changed value.
        val index = optionSelector.indexOf(parent.options.lookup(optionSelector.optionKey()))
        // A negative index means the current choice is not in the list, so the summary stays as it
        // was.
        if (index >= 0) {
            overview.setSummaryText(
                summaries[index]
            )
        }
    }
}
