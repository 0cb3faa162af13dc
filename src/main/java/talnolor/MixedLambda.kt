/*
 * One function object whose behaviour is picked by kind: 0 formats a map entry as key, colon,
 * value; 1 decides from app settings whether a list enables something; any other kind applies an
 * empty semantics block.
 */
package talnolor

class MixedLambda(val kind: Int) : (Any?) -> Any? {

    /**
     * The argument is cast to the type its branch needs, so a wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return entryToString(p1 as Map.Entry<*, *>, StringBuilder())
            }
            1 -> {
                return isEnabled(p1 as List<*>)
            }
            else -> {
                return applySemantics(p1 as SemanticsScope)
            }
        }
    }

    fun entryToString(entry: Map.Entry<*, *>, builder: StringBuilder): String {
        val key = entry.key as String
        val value = entry.value as JsonElement
        appendKey(
            builder,
            key
        )
        // The value is appended through its string form after the key written by appendKey.
        return builder.append(':').append(value).toString()
    }

    fun applySemantics(scope: SemanticsScope) {
        // no semantics properties are set
    }

    /**
     * True only when settings are unrestricted, option 1 is set, and empty input is allowed or the
     * list has items; an empty list without allowsEmpty gives false.
     */
    fun isEnabled(input: List<*>): Boolean {
        var enabled = false
        if (!AppSettings.config.isRestricted()) {
            if (AppSettings.config.hasOption(1)) {
                enabled = AppSettings.config.allowsEmpty() || input.isNotEmpty()
            }
        }
        return enabled
    }
}
