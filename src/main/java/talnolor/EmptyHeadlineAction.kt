/*
 * Headline builder action that leaves the builder unchanged.
 */
package talnolor

import de.talnolor.app.menu.NavigationMenuBuilder

class EmptyHeadlineAction : (NavigationMenuBuilder.HeadlineBuilder) -> Unit {
    override fun invoke(builder: NavigationMenuBuilder.HeadlineBuilder) {

    }
}
