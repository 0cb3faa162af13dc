/*
 * Declares a read-only map from names to lists of string values. The default forEach walks
 * getEntries and passes each name with its whole value list to the callback.
 */
package talnolor

public interface StringValues {

    fun getFirst(name: String): String?

    fun getEntries(): Set<Map.Entry<String, List<String>>>

    fun getAll(name: String): List<String>?

    fun isCaseSensitive(): Boolean

    fun forEach(body: (String, List<String>) -> Unit) {
        for (entry in getEntries()) {
            body(entry.key, entry.value)
        }
    }

    fun isEmpty(): Boolean

    fun names(): Set<String>
}
