/*
 * Value writer that sends strings through the base writeString when plainValues is true and writes
 * them raw otherwise.
 */
package talnolor

class OptionalValueWriter(writer: CharWriter, val plainValues: Boolean) : ValueWriter(writer) {

    override fun writeString(value: String) {
        if (plainValues) {
            super.writeString(value)
        } else {
            writeRaw(value)
        }
    }
}
