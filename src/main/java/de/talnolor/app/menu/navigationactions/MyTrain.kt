/*
 * My-train entry whose stack shows the journey currently held in JourneyHolder, or an empty screen
 * when none is held.
 */
package de.talnolor.app.menu.navigationactions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.EmptyScreen
import talnolor.TalnolorFragment
import talnolor.JourneyHolder
import talnolor.MyTrainFragment
import talnolor.writeJourney

object MyTrain :
    StackNavigationAction("my_train", R.string.haf_nav_title_mytrain, R.drawable.haf_menu_mytrain) {

    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        // The journey is written into the fragment arguments under the journey-details extra key;
        // if JourneyHolder.journey is null, the whole chain falls back to EmptyScreen.
        return JourneyHolder.journey?.let { journey ->
            MyTrainFragment().apply {
                arguments = Bundle().also { bundle ->
                    bundle.writeJourney(
                        activity,
                        "de.talnolor.ui.screen.JourneyDetailsScreen.EXTRA_JOURNEY",
                        journey
                    )
                }
            }
        } ?: EmptyScreen()
    }
}
