/*
 * Forwards primitive writes to an OutputWriter: byte, short and int are widened to Long and go
 * through writeLong, strings are written quoted, and chars and raw strings pass unchanged. close
 * and flush do nothing here.
 */
package talnolor

open class ValueWriter(@JvmField val writer: OutputWriter) {
    fun writeChar(c: Char) {
        writer.writeChar(c)
    }

    fun writeRaw(value: String) {
        writer.write(value)
    }

    @JvmField
    var enabled = true
    open fun close() {}
    open fun flush() {}

    open fun writeByte(value: Byte) {
        writer.writeLong(value.toLong())
    }

    open fun writeInt(value: Int) {
        writer.writeLong(value.toLong())
    }

    open fun writeLong(value: Long) {
        writer.writeLong(value)
    }

    open fun writeShort(value: Short) {
        writer.writeLong(value.toLong())
    }

    open fun writeString(value: String) {
        writer.writeQuoted(value)
    }

    /**
     * suspend and disable both clear enabled; only enable sets it back.
     */
    open fun suspend() {
        enabled = false
    }

    open fun disable() {
        enabled = false
    }

    open fun enable() {
        enabled = true
    }
}
