/*
 * Checks each condition in list order against the target cast to T, and only the first formatter
 * whose condition matches writes. If no condition matches, format leaves the builder untouched.
 */
package talnolor

/**
 * Formats with the first formatter whose condition matches.
 */
class FormatterChain<T>(
    formatters: List<Pair<(T) -> Boolean, Formatter2<T>>>
) : Formatter2<T> {

    private val formatters = formatters

    override fun format(target : FormatTarget, builder : StringBuilder, flag : Boolean) {
        for(entry in this.formatters) {
            val condition: (T) -> Boolean = entry.first
            val formatter = entry.second
            if(condition(target as T)) {
                formatter.format(target, builder, flag)
                return
            }
        }
    }

}
