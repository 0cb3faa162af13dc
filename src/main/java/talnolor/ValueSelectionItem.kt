/*
 * Tree node, built with 6, that carries a title, a string-to-string map and a selection callback.
 */
package talnolor

class ValueSelectionItem(val title: String, val items: Map<String, String>, val onValueSelected: OnValueSelected) : AbstractTreeAdapter.TreeNode(6)
