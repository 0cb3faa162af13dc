/*
 * On each request-params change, refreshes an option's row, enables a separate conditional
 * checkbox only when its option is available, and checks it per the store's selection.
 */
package talnolor

import android.view.View
import android.widget.CheckBox

class CheckBoxBinder(private val owner: RequestOptionsUi, private val view: View, private val item: SingleOption, private val checkBox: CheckBox) : Observer2<TalnolorRequestParams> {
    override fun onChanged(value: TalnolorRequestParams) {
        owner.updateOptionState(view, item)
        val store = owner.requestOptionsStore
        if (checkBox !== view && item.isConditional) {
            checkBox.setEnabled(item.isAvailable(store))
        }
        checkBox.setChecked(store.isSelected(item.key))
    }
}
