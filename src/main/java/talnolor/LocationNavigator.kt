package talnolor

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * The take-me-there handler under the name the main activity gives it for a shortcut that asks for
 * the destination: made on the shown screen, it starts a trip for the place a location search
 * answers under its result key.
 */
object LocationNavigator {
    @JvmStatic
    fun navigate(
        context: Context,
        fragmentManager: FragmentManager,
        navigation: TalnolorViewNavigation,
        lifecycleOwner: LifecycleOwner
    ) = TakeMeThereActionHandler(context, fragmentManager, navigation, lifecycleOwner)
}
