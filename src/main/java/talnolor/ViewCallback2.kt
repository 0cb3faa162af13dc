/*
 * A callback whose action depends on kind: kind 0 treats its argument as a View and sets up a
 * booking map screen's service area hint and location notice. Any other kind places the Placeable
 * held in arg at the origin of the given placement scope. Both the argument and arg are cast
 * without a check, so a kind that does not match the types throws ClassCastException.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.layout.Placeable

class ViewCallback2(
    val kind : Int,
    val arg : Any
): (Any) -> Unit {
    override fun invoke(p1 : Any) {
        when(kind) {
            0 -> {
                    val p1 = p1 as android.view.View
                    val bookingMapScreen = arg as BookingMapScreen
                    // Thanks to the safe calls, a missing view is skipped, so layouts that lack
                    // either view still work.
                    p1.findViewById<android.widget.TextView?>(de.talnolor.android.R.id.text_service_area_info)
                        ?.let { serviceAreaInfoTextView ->
                            de.talnolor.utils.ViewUtils.setTextAndVisibility(serviceAreaInfoTextView, bookingMapScreen.mapParams.hintText)
                        }
                    p1.findViewById<de.talnolor.app.notice.NoticeView?>(de.talnolor.android.R.id.location_access_notice)
                        ?.let { locationNotice ->
                            locationNotice.setBackground(null)
                            // The notice is only shown while fine location access is missing
                            locationNotice.setVisibility(if (bookingMapScreen.isFinishTripMode && !de.talnolor.app.permission.LocationPermissionChecker(bookingMapScreen.requireContext()).isFineLocationGranted) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            })
                            // The notice is set on every call, whether it ends up visible or gone.
                            locationNotice.setNotice(
                                Notice(
                                    null,
                                    de.talnolor.android.R.drawable.haf_him_gen_info,
                                    de.talnolor.android.R.string.haf_xbook_message_no_location_access,
                                    de.talnolor.android.R.string.haf_settings,
                                    true,
                                    true,
                                    PermissionSettingsClickListener(bookingMapScreen)
                                )
                            )
                            (locationNotice.findViewById<View>(de.talnolor.style.R.id.view_notice_list_item)
                                .layoutParams as ViewGroup.MarginLayoutParams)
                                .bottomMargin = 0
                        }

                }
            else -> {
                    // Position 0,0 is the top-left corner of the scope's parent layout.
                    with(p1 as Placeable.PlacementScope) {
                        (arg as Placeable).place(0, 0)
                    }

                }
        }
    }
}
