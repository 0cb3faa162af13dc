/*
 * Name and value pair whose equality compares both parts with equalsIgnoreCase.
 */
package talnolor

import java.util.Locale

class HeaderValueParam(
    val name: String,
    val value: String
) {
    override fun equals(other: Any?): Boolean {
        if (other is HeaderValueParam) {
            val x = other
            return equalsIgnoreCase(x.name, this.name) && equalsIgnoreCase(x.value, this.value)
        }
        return false
    }
    override fun hashCode(): Int {
        // Lowercases both parts with Locale.ROOT, so pairs differing only in letter case hash
        // alike; the sum works out to 32 times the name hash plus the value hash.
        var hash: Int = this.name.lowercase(Locale.ROOT).hashCode()
        hash += ((hash * 31) + (this.value.lowercase(Locale.ROOT).hashCode()))
        return hash
    }
    override fun toString(): String {
        // escapeValue is always printed as false.
        return "HeaderValueParam(name=" + this.name + ", value=" + this.value + ", escapeValue=false)"
    }
}
