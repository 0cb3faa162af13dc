package talnolor

import android.view.View

/** The use-as-departure button: a trip is planned from the journey's first stop on this journey. */
class UseAsDepartureListener(private val screen: JourneyDetailsScreen) : View.OnClickListener {
    override fun onClick(v: View?) {
        screen.requestJourneyDetails()
    }
}
