/*
 * Click handler that opens a dropdown popup of options for one via of the current request. It
 * wires the delete, delete-duration and set or edit duration items to listeners, and each listener
 * gets the view state, the via index and the popup. Duration items are shown only when the via has
 * a non-empty name, and the labels depend on whether a duration is already set. A tracking event
 * is sent each time the menu opens.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import de.talnolor.android.R
import de.talnolor.tracking.Webbug

class ViaContextMenuClick(
    val presenter: ViaPresenter,
    val viaState: ViaState,
    // Index of the via whose options are shown
    val viaIndex: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        val context = view.context
        val hafDialogViaOptionsMenu =
            LayoutInflater.from(context).inflate(R.layout.haf_dialog_via_options_menu, null)
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes itself to the inflated
        // menu.
        val popupWidth = -2
        val popupHeight = -2
        val popupWindow = PopupWindow(hafDialogViaOptionsMenu, popupWidth, popupHeight)
        // Together with focusability, this lets a touch outside the popup or the back key dismiss
        // it.
        popupWindow.setOutsideTouchable(true)
        popupWindow.setFocusable(true)
        popupWindow.elevation = context.resources.getDimension(R.dimen.haf_material_elevation_high)
        popupWindow.showAsDropDown(view)

        val trackViaContextMenuClick = this.viaState
        val request = trackViaContextMenuClick.request.value
        val vias = if (request == null) null else request.vias
        // A missing request or via list leaves the name null, which hides all duration items
        // below.
        val via = if (vias == null) null else vias.get(this.viaIndex)
        val name = via?.name
        val isNameValid = !name.isNullOrEmpty()
        val currentRequest = trackViaContextMenuClick.request.value
        // A missing request or a duration of 0 or less counts as no duration.
        val hasDuration = (currentRequest?.getViaDuration(this.viaIndex) ?: 0) > 0
        // The delete item is never hidden, whatever the via's name or duration.
        val chosenContextItem = popupWindow.contentView.findViewById<TextView>(R.id.via_delete)
        chosenContextItem.setOnClickListener(
            ViaDeleteClickListener(
                trackViaContextMenuClick,
                this.viaIndex,
                popupWindow
            )
        )
        val viaDurationDelete =
            popupWindow.contentView.findViewById<TextView>(R.id.via_duration_time_delete)
        // Removing a duration makes sense only when one exists on a named via.
        viaDurationDelete.visibility = if (isNameValid && hasDuration) View.VISIBLE else View.GONE
        viaDurationDelete.setOnClickListener(
            ViaDurationDeleteClickListener(
                trackViaContextMenuClick,
                this.viaIndex,
                popupWindow
            )
        )
        val viaDuration = popupWindow.contentView.findViewById<TextView>(R.id.via_duration_time)
        viaDuration.visibility = if (isNameValid) View.VISIBLE else View.GONE
        // The same item either edits an existing duration or adds a new one.
        val textRes = if (hasDuration) {
            R.string.haf_via_edit_option_durationtime_edit
        } else {
            R.string.haf_via_edit_option_durationtime
        }
        viaDuration.setText(textRes)
        viaDuration.setOnClickListener(
            ViaDurationClickListener(
                context,
                trackViaContextMenuClick,
                this.viaIndex,
                popupWindow
            )
        )
        val viaDurationDivider =
            popupWindow.contentView.findViewById<View>(R.id.via_durationtime_group_divider)
        viaDurationDivider.visibility = if (isNameValid) View.VISIBLE else View.GONE
        // Sent after the popup is shown and wired, regardless of which option is picked later.
        Webbug.trackEvent("via-context-menu-pressed")
    }
}
