package talnolor

import android.content.DialogInterface

/**
 * A button of the location info's dialogs. Kind 1, the too-many-vias dialog's "to search" button:
 * the trip planner opens with the current request, the place not added.
 */
class DialogButtonListener(private val kind: Int, private val listener: LocationInfoFragment.ActionClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 1) {
            listener.showSearch(SearchRequestFactory.getCurrentRequest(), 100)
        }
    }
}
