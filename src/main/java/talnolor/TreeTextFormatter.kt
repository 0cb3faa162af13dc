/*
 * Behaviour depends on kind. Kind 0 renders a tree node as its text, which is empty unless the
 * node is a TextNode, followed by each formatted child on its own tab-indented line. Any other
 * kind returns a MoreScreenConfig's header configuration.
 */
package talnolor

class TreeTextFormatter(
        private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as AbstractTreeAdapter.TreeNode
                val item = p1
                val itFast = item as? TextNode

                return itFast?.text.orEmpty().let { start ->
                    start + "\n\t" + p1.children.joinToString("\n\t", transform = EntryNodeFormatter())
                }
            }
            else -> {
                p1 as MoreScreenConfig
                return p1.headerConfiguration
            }
        }
    }
}
