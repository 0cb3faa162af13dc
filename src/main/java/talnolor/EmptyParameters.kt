/*
 * A single shared Parameters value that is always empty: lookups find nothing, names and entries
 * share one common empty set, and iteration goes to the shared default implementation.
 */
package talnolor

public object EmptyParameters : Parameters {
    override val caseInsensitiveName: Boolean
        get() = true
    override val entries: Set<Map.Entry<String, List<String>>>
        get() = EmptyCollections.EMPTY_SET

    override fun names(): Set<String> {
        return EmptyCollections.EMPTY_SET
    }

    /**
     * Returns null, not an empty list, for every name.
     */
    override fun getAll(name: String): List<String>? {
        return null
    }

    override fun forEach(body: (String, List<String>) -> Unit) {
        StringValuesSupport.Defaults.forEach(this, body)
    }

    override val isEmpty: Boolean
        get() = true

    /**
     * Equal to any Parameters that reports itself empty, whatever its class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Parameters && other.isEmpty
    }

    override fun toString(): String {
        return "Parameters " + EmptyCollections.EMPTY_SET
    }
}
