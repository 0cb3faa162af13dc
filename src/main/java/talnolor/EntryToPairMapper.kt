/*
 * Turns a map entry keyed by EntryKey into a Pair of that key's inner key and the entry's value;
 * any other key type throws.
 */
package talnolor

object EntryToPairMapper : (Map.Entry<*, *>) -> Pair<*, *> {
    override fun invoke(entry: Map.Entry<*, *>): Pair<*, *> {
        val entryKey = entry.key as EntryKey
        val entryValue = entry.value
        val entryKeyNullable = entryKey.key
        return Pair<Any?, Any?>(entryKeyNullable, entryValue)
    }
}
