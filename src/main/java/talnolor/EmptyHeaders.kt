/*
 * Singleton Headers with no entries: every lookup returns null, all collections are empty, and get
 * derives from getValues, so it returns null too.
 */
package talnolor

internal object EmptyHeaders : Headers {

    override fun get(name: String): String? {
        return getValues(name)?.firstOrNull()
    }

    override fun getValues(name: String): List<String>? = null
    override fun entries(): Set<Map.Entry<String, List<String>>> = emptySet()
    override fun isEmpty(): Boolean = true
    override fun names(): Set<String> = emptySet()

    override fun toString(): String = "Headers ${entries()}"
}
