/*
 * Formats a tree node as "key = value"; the node must be an EntryNode, since a null or other node
 * makes the cast fail.
 */
package talnolor

class EntryNodeFormatter : Function1<AbstractTreeAdapter.TreeNode<*>?, CharSequence> {
    override fun invoke(node: AbstractTreeAdapter.TreeNode<*>?): CharSequence {
        val entry = node as EntryNode
        return buildString {
            append(entry.key)
            append(" = ")
            append(entry.value)
        }
    }
}
