/*
 * Pairs an integer title with a list of more-screen items.
 */
package de.talnolor.data.more

data class MoreScreenGroup(var title: Int, var itemList: List<MoreScreenItem>)
