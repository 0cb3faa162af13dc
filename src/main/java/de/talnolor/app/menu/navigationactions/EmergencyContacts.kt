/*
 * Stack action with no key that shows the emergency contact overview in a new fragment each time,
 * using the settings icon.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.EmergencyContactOverviewFragment
import talnolor.TalnolorFragment

object EmergencyContacts : StackNavigationAction(
    "emergency_contacts", R.string.haf_nav_title_helpers, R.drawable.haf_menu_settings
) {

    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        return EmergencyContactOverviewFragment()
    }
}
