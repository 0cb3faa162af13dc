/*
 * Passes the file's channel to a() on the vg0 from scope.b_4(), then sets the file length to its
 * result, so older bytes past that length are cut off.
 */
package talnolor

import java.io.File
import java.io.RandomAccessFile

class FileWriteCoroutine(val file: File?) : suspend (mga) -> Unit {
    override suspend fun invoke(scope: mga) {
        RandomAccessFile(file, "rw").use { accessFile ->
            val readableChannel: vg0 = scope.b_4()
            val copied = readableChannel.a(
                accessFile.channel,
                Long.MAX_VALUE
            )
            accessFile.setLength(copied)
        }
    }
}
