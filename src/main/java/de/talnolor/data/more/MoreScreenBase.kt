/*
 * Holds the ordered list of groups shown on the "more" screen.
 */
package de.talnolor.data.more

data class MoreScreenBase(var groupList: List<MoreScreenGroup>)
