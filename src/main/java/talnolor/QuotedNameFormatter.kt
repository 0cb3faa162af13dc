/*
 * Formats an entry as its single-quoted label, a space, then its value.
 */
package talnolor

internal class QuotedNameFormatter : (LabeledValues.Entry) -> String {
    override fun invoke(entry: LabeledValues.Entry) = "'${entry.label()}' ${entry.value()}"
}
