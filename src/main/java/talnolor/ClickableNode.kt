package talnolor

/** A debug tree node whose row reports a tap to its listener, with the node's payload ([NodeClickListener]). */
open class ClickableNode(level: Int, @JvmField val payload: Any?, @JvmField val listener: Listener?) : AbstractTreeAdapter.TreeNode(level) {
    fun interface Listener {
        fun onNodeClicked(payload: Any?)
    }
}
