package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/** Fails a generated serializer's read that lacks required fields (the bits of [goldenMask] not in [seenMask]). */
object MissingFieldsThrower {
    @JvmStatic
    @OptIn(InternalSerializationApi::class)
    fun throwMissingFieldException(seenMask: Int, goldenMask: Int, descriptor: SerialDescriptor) =
        kotlinx.serialization.internal.throwMissingFieldException(seenMask, goldenMask, descriptor)
}
