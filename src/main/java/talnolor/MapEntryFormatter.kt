/*
 * Renders a map entry as key=value; key a and value 1 give a=1.
 */
package talnolor

class MapEntryFormatter : Function1<Map.Entry<Any, Any>, CharSequence> {
    override fun invoke(entry: Map.Entry<Any, Any>): CharSequence {
        return "${entry.key}=${entry.value}"
    }
}
