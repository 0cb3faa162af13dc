/*
 * A named phase whose toString prints the name in quotes.
 */
package talnolor

class Phase(@JvmField val name: String) {
    override fun toString(): String {
        return "Phase('$name')"
    }
}
