package talnolor

import android.view.View

/** The kids trip details' start button: opens the kids navigation of the trip shown. */
class StartNavigationClickListener(private val screen: KidsAppDetailsScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        FragmentNavigator.of(screen).navigateTo(KidsAppNavigateScreen(), null, 0b111)
    }
}
