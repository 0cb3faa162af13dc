/*
 * Binds walk-instruction text to a row: the expand indicator and instructions button show only
 * while the item's resultLiveData has a value, and tapping either calls onExpand.
 */
package talnolor

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import de.talnolor.android.R
import de.talnolor.utils.ViewUtils

internal class WalkInstructionsBinder(
    private val root: View,
    private val state: SearchItem,
    private val onExpand: () -> Unit
) : Function1<CharSequence?, Unit> {
    override fun invoke(text: CharSequence?) {
        // Either view may be missing from the layout, so each is bound only when found.
        val expandIndicatorView = root.findViewById<ImageView>(R.id.kids_navigate_expand_indicator_walk_instructions)
        // Read per call; visibility follows only on the next invoke.
        val liveData = state.resultLiveData
        if (expandIndicatorView != null) {
            ViewUtils.setVisible(expandIndicatorView, liveData.getValue() != null)
            expandIndicatorView.setOnClickListener(FunctionClickListener(onExpand))
        }

        root.findViewById<TextView>(R.id.kids_navigate_walk_instructions_button)?.apply {
            ViewUtils.setTextAndVisible(this, text, liveData.getValue() != null)
            setOnClickListener(FunctionClickListener(onExpand))
        }
    }
}
