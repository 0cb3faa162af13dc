package talnolor

/**
 * Closes the channel without a failure cause.
 */
public fun ByteOutputChannel.closeWriter() {
    closeWithCause(null)
}

/**
 * Writes a whole byte array into the channel
 */
public suspend fun ByteOutputChannel.writeBytes(array: ByteArray) {
    // The full array length is written, so an empty array writes nothing.
    writeFully(array, array.size)
}

/**
 * Writes a whole [String] into the channel
 */
public suspend fun PacketSendChannel.writeString(text: String) {
    val builder = PacketBuilder(null)
    val packet: Packet
    // The builder is closed only on failure; on success the built packet owns its contents and is
    // passed on to be sent.
    try {
        TextWriting.writeText(builder, text)
        packet = builder.build()
    } catch (e: Throwable) {
        builder.close()
        throw e
    }
    writePacket(packet)
}
