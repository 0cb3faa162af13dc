/*
 * On click, has the fragment's booking view model open its external link with the fragment's
 * activity and a navigation built from that fragment.
 */
package talnolor

import android.view.View

import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

class TaxiBookingClickListener(val fragment: TaxiBookingFragment) : View.OnClickListener {
	override fun onClick(view: View) {
		fragment.bookingViewModel.callExternalLink(
			fragment.requireActivity(),
			ViewNavigationProvider.provideTalnolorViewNavigation(fragment)
		)
	}
}
