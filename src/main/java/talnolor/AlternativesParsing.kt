/*
 * Wraps a main format plus further formats: the main format does all formatting, while parsing
 * tries the main format's parser first and then each listed format's parser in list order.
 * Equality and hashing use both the main format and the list.
 */
package talnolor

class AlternativesParsing<T>(
    val mainFormat: MainFormat,
    val formats: ArrayList<*>
) : TypedSource<T> {
    override open val formatter: Formatter2<T>
        get() {
            return mainFormat.formatter()
        }
    override open val parsers: AlternativesList<T>
        get() {
            // Rebuilt on every read, so changes to formats show up in the next parser list.
            val alternatives = buildList {
                add(mainFormat.parser())
                val iterator: Iterator<*> = formats.iterator()
                while (iterator.hasNext()) {
                    add((iterator.next() as Format<T>).parser())
                }
            }
            return AlternativesList(
                emptyList(),
                alternatives
            )
        }

    operator override fun equals(other: Any?): Boolean {
        if (other is AlternativesParsing<*>) {
            val otherA: AlternativesParsing<*> = other
            if (mainFormat == otherA.mainFormat && formats == otherA.formats) return true
        }
        return false
    }

    override fun hashCode(): Int {
        return 31 * mainFormat.hashCode() + formats.hashCode()
    }

    override fun toString(): String {
        return "AlternativesParsing($formats)"
    }
}
