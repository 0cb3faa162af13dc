package talnolor

import android.view.View

/** What the trip options group hands on to its screen. */
interface OptionsUiCallbacks {
    /** Opens the location input for the via (or anti-via) of the index. */
    interface RequestHandler {
        fun showViaInput(position: Int)
    }

    /** The screen whose request a via's stay time is set in. */
    interface StateHandler {
        val outer: ConnectionOptionsScreen
    }

    /** The line filter row's click. */
    interface ClickHandler : View.OnClickListener
}
