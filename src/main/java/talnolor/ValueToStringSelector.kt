/*
 * Uses the same string-template rendering of ValueHolder.value as ValueToStringMapper.
 */
package talnolor

object ValueToStringSelector : (ValueHolder) -> String {
    override fun invoke(it: ValueHolder) = "${it.value}"
}
