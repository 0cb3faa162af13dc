/*
 * Supplies the current supplier's value through get2, and picks a JSON reader: JsonLexer when
 * lenient, else StringJsonReader.
 */
package talnolor

class JsonSourceFactory : ValueProvider {
    override fun get2(): Any? {
        return SupplierHolder.supplier.get().value()
    }

    companion object {
        @JvmStatic
        fun create(json: Json, source: String): StringJsonReader {
            return if (json.configuration.lenient) JsonLexer(source) else StringJsonReader(source)
        }
    }
}
