package talnolor

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.utils.ViewUtils

/** Binds the expand indicator and the stops button of the navigate view to the given text. */
class NavigateStopsBinder(
    private val view: View,
    private val model: SearchItem,
    private val onClick: Function0<*>
) : (CharSequence?) -> Unit {
    override fun invoke(sequence: CharSequence?) {
        val expand = view.findViewById<ImageView>(R.id.kids_navigate_expand_indicator)
        val locationData = model.titleLiveData
        if (expand != null) {
            // The expand indicator shows only while a title value is present.
            ViewUtils.setVisible(expand, locationData.value != null)
            expand.setOnClickListener(FunctionClickListener(onClick))
        }
        val navigateStopsButton = view.findViewById<TextView>(R.id.kids_navigate_stops_button)
        if (navigateStopsButton != null) {
            // The button gets the given text but stays hidden while the title is null.
            ViewUtils.setTextAndVisible(navigateStopsButton, sequence, locationData.value != null)
            // Both views run the same onClick action.
            navigateStopsButton.setOnClickListener(FunctionClickListener(onClick))
        }
    }
}
