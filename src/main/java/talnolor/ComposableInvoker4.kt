/*
 * Re-renders owner with the same argument and content, passing changedFlags with bit 0x1 set
 * through ChangedFlags.update.
 */
package talnolor

class ComposableInvoker4(val owner: ContentHost, @JvmField val argument: Any, val content: ComposableContent2, val changedFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        owner.render(argument, content, p1, ChangedFlags.update(changedFlags or 0x1))
    }
}
