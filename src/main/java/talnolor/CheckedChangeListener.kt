/*
 * Passes the tariff filter and the checked id's position in RadioGroupHost.optionIds (-1 if
 * absent) to the owner's selection handler.
 */
package talnolor

import android.widget.RadioGroup

internal class CheckedChangeListener(private val owner: RadioGroupHost, private val listener: TariffFilter) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        owner.selectionHandler.onOptionSelected(listener, RadioGroupHost.optionIds.indexOf(checkedId))
    }
}
