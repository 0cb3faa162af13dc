/*
 * Shows the owner's tooltip on each change; a null or non-String value fails the cast first.
 */
package talnolor

class StringChangeListener(val owner: ConnectionDetailsScreen) : Observer2 {

    override fun onChanged(value: Any?) {
        val string = value as String
        owner.showTooltip()
    }
}
