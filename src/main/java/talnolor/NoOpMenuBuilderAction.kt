/*
 * Menu item builder action whose invocation leaves the builder untouched.
 */
package talnolor

import de.talnolor.app.menu.MoreScreenItemBuilder

internal class NoOpMenuBuilderAction : Function1<MoreScreenItemBuilder, Unit> {
    override fun invoke(p1: MoreScreenItemBuilder) {

    }

}
