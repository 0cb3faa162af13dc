/*
 * Kids onboarding entry that opens a new KidsOnboardingFragment while showing the planner title
 * and icon.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.TalnolorFragment
import talnolor.KidsOnboardingFragment

object KidsOnboarding : StackNavigationAction(
    "kidsapp_onboarding", R.string.haf_nav_title_planner, R.drawable.haf_menu_planner
) {

    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        return KidsOnboardingFragment()
    }
}
