package talnolor

/**
 * Orders the sections of the subscription list by the position each was created with, whatever
 * order they become visible in.
 */
class PendingResult : Comparator<AbstractTreeAdapter.TreeNode> {
    override fun compare(a: AbstractTreeAdapter.TreeNode, b: AbstractTreeAdapter.TreeNode): Int =
        order(a).compareTo(order(b))

    private fun order(node: AbstractTreeAdapter.TreeNode) = (node as? SubscriptionSection<*>)?.order ?: Int.MAX_VALUE
}
