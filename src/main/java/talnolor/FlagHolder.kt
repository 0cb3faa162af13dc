/*
 * Wraps a refreshable node so that the shared onChange callback refreshes it only while the node
 * is active, and inactive nodes are skipped.
 */
package talnolor

class FlagHolder(val state: RefreshableNode) : Placeable {
    override fun isEnabled(): Boolean {
        return state.node.isActive
    }

    object FlagRefresher : (FlagHolder) -> Unit {
        override fun invoke(holder: FlagHolder) {
            if (holder.isEnabled()) {
                holder.state.refresh()
            }
        }
    }

    companion object {
        @JvmField
        val onChange: (FlagHolder) -> Unit = FlagRefresher
    }
}
