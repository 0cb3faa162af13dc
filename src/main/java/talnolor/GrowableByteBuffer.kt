/*
 * Byte buffer whose backing array grows on demand, while size tracks the used prefix.
 */
package talnolor

class GrowableByteBuffer : GrowableBuffer<ByteArray?>() {
    @JvmField
    var buffer: ByteArray? = null
    @JvmField
    var size = 0
    override fun getData(): ByteArray {
        return buffer!!.copyOf(size)
    }

    override fun setSize(amount: Int) {
        if (buffer!!.size < amount) {
            // Capacity doubles unless the amount is larger: capacity 4 with amount 10 grows to 10,
            // and amount 6 grows to 8.
            var newcap = buffer!!.size * 2
            if (amount > newcap) {
                newcap = amount
            }
            buffer = buffer!!.copyOf(newcap)
        }
    }

    override fun getSize(): Int {
        return size
    }
}
