/*
 * A TreeNode that carries a CharSequence and passes 5 to its constructor.
 */
package talnolor

public class TextWrapper(
    public val text: CharSequence
) : AbstractTreeAdapter.TreeNode(5)
