package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/** Fails a generated serializer's read that lacks required fields (the bits of [goldenMask] not in [seenMask]). */
object MissingFieldsThrower {
    @JvmStatic
    fun throwMissingFieldException(seenMask: Int, goldenMask: Int, descriptor: SerialDescriptor): Nothing =
        throwMissingFieldException(seenMask, goldenMask, descriptor)
}
