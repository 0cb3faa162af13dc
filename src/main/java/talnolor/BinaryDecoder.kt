/*
 * Decodes a payload into a short code followed by a string. Payloads under two bytes give null.
 * The bytes go through a builder into a packet, and the code and text are read from that packet in
 * this order.
 */
package talnolor

object BinaryDecoder {
    fun readCodeAndText(payload: Payload): CodeAndText? {
        if (payload.data.size < 2) {
            return null
        }

        val builder = PacketBuilder(null as Pool?)
        // The builder is only released when writing into it fails
        val packet = try {
            PacketReader.read(builder, payload.data)
            builder.toPacket()
        } catch (e: Throwable) {
            builder.close()
            throw e
        }
        val code = ByteChannel.readShort(packet)
        val text = ByteChannel.readString(packet)
        return CodeAndText(code, text)
    }
}
