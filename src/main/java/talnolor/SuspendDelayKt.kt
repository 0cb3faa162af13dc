/*
 * Runs transfer with delayTime, closes out's writer, then returns transfer's result.
 */
package talnolor

internal suspend inline fun ByteChannel2.awaitTimeout(out: ByteWriteChannel, delayTime: Long): Long {
    val transferred = transfer(out, delayTime)
    out.closeWriter()
    return transferred
}
