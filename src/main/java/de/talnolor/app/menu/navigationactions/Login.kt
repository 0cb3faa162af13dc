/*
 * Login entry with icon 0 and no key; each createScreen call returns a new LoginFragment.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.TalnolorFragment
import talnolor.LoginFragment

object Login : StackNavigationAction(
    "login", R.string.haf_nav_title_login, 0
) {
    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        return LoginFragment()
    }
}
