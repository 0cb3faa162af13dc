/*
 * Passes a callback's value on to the target. Kind 0 starts navigation with a NavigationManager,
 * and any other kind sets swipe on an OptionDescriptionView.
 */
package talnolor

import de.talnolor.ui.view.OptionDescriptionView

class ForwardingFunction(val kind: Int, val target: Any?): Function1<Any?,Unit> {
    override fun invoke(value: Any?): Unit {
        when(kind){
            0 -> (target as NavigationStarter).starteNavigation(value as NavigationManager)
            else -> (target as OptionDescriptionView).setSwipeEnabled((value as Boolean?) == true)
        }

    }
}
