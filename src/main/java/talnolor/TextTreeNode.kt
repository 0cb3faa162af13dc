package talnolor

/** A header row of the debug screen's trees (view type 1): a text over the rows below it. */
open class TextTreeNode(val text: CharSequence) : AbstractTreeAdapter.TreeNode(1)

/** The build info page's name for the header of a build config class. */
typealias BuildConfigNode = TextTreeNode

/** The tracking page's name for the header of a group of rows (its trackers, its tracked events). */
typealias TrackerGroup = TextTreeNode
