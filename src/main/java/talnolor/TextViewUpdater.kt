/*
 * Observer that re-renders one option's TextView through the renderer whenever OptionsState
 * changes, ignoring the new state value.
 */
package talnolor

import android.widget.TextView

class TextViewUpdater(
    val renderer: RequestOptionsUi,
    val textView: TextView,
    val source: SingleOption,
) : Observer2<OptionsState> {
    override fun onChanged(it: OptionsState) {
        renderer.updateOptionState(textView, source)
    }
}
