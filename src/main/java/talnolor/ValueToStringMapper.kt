/*
 * Renders a ValueHolder's value with a string template; a null value yields "null".
 */
package talnolor

object ValueToStringMapper : (ValueHolder) -> String {
    override fun invoke(it: ValueHolder) = "${it.value}"
}
