/*
 * Rebuilds a set of booking operation buttons each time it is called with a list of button
 * attributes. It clears the container, then for each entry inflates a primary or secondary button
 * layout, sets the entry's text and a click listener bound to that entry, and adds the button with
 * the shared layout params.
 */
package talnolor

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import de.talnolor.android.R

class ButtonListBinder(
    private val container: LinearLayout,
    private val inflater: LayoutInflater,
    private val listener: BookingDetailsFragment,
    private val buttonLayoutParams: LinearLayout.LayoutParams
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        val state = o as List<BookingDetailsViewModel.ButtonAttributes?>?
        container.removeAllViews()
        // A null list leaves the container empty.
        if (state != null) {
            for (attributes in state) {
                val layoutId = if (attributes!!.primary)
                    R.layout.haf_view_booking_operation_button
                else
                    R.layout.haf_view_booking_operation_button_secondary

                val button = inflater.inflate(layoutId, null) as Button
                button.text = attributes.text
                button.setOnClickListener(OperationClickListener(listener, attributes))
                container.addView(button, buttonLayoutParams)
            }
        }
    }

}
