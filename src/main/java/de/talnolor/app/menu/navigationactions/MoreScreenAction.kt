/*
 * Navigation action mixin whose createScreen returns null unless an implementer overrides it with
 * a real screen.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.app.menu.NavigationAction
import talnolor.TalnolorFragment

interface MoreScreenAction: NavigationAction {
    fun createScreen(activity: FragmentActivity): TalnolorFragment? {
        return null
    }
}
