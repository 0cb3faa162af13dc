/*
 * On each TalnolorRequestParams change, refreshes the radio group from source.requestOptionsStore
 * and does not read the passed value. If state.disableWhenUnavailable is set, every child is
 * enabled or disabled, and the check is cleared when state is disabled. Otherwise only
 * visibilityTarget's visibility changes. Either way, the button for the stored value's index is
 * then checked.
 */
package talnolor

import android.view.View
import android.widget.RadioGroup
import de.talnolor.utils.ViewUtils

class RadioGroupObserver(
    val state: SingleOption,
    val radioGroup: RadioGroup,
    val source: RequestOptionsUi,
    val visibilityTarget: View,
    val selectionResolver: ItemList,
) : c99<TalnolorRequestParams> {
    override fun onChanged(value: TalnolorRequestParams) {

        if (state.disableWhenUnavailable) {
            for (i in (0 until radioGroup.childCount)) {
                // A null child is turned into IndexOutOfBoundsException.
                val child = radioGroup.getChildAt(i) ?: throw IndexOutOfBoundsException()
                ViewUtils.setEnabled(child, state.isEnabled(source.requestOptionsStore))
            }
            if (!state.isEnabled(source.requestOptionsStore)) {
                radioGroup.clearCheck()
            }
        } else {
            val visible = state.isVisible(source.requestOptionsStore)
            ViewUtils.setVisible(visibilityTarget, visible)
        }
        val selectedValue = source.requestOptionsStore.getValue(selectionResolver.getKey())
        val selectedIndex = (selectionResolver.indexOf2(selectedValue))
        // A negative index skips the check, so the current selection stays untouched.
        if (selectedIndex >= 0) {
            radioGroup.check(selectedIndex)
        }
    }

}
