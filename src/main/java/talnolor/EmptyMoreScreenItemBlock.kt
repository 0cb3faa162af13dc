/*
 * Supplies a MoreScreenItemBuilder block for callers that configure nothing.
 */
package talnolor

import de.talnolor.app.menu.MoreScreenItemBuilder

class EmptyMoreScreenItemBlock : Function1<MoreScreenItemBuilder, Unit> {
    // Leaves the builder unchanged.
    override fun invoke(builder: MoreScreenItemBuilder) {
    }
}
