package talnolor

/** A "key = value" row of the debug screen's trees (view type 2). */
open class KeyValueNode(val key: CharSequence, val value: CharSequence) : AbstractTreeAdapter.TreeNode(2)

/** The build info page's name for a field of a build config class with its value. */
typealias FieldNode = KeyValueNode
