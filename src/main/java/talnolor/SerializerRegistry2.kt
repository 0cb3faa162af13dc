/*
 * Builds a read-only lookup from Kotlin classes to kotlinx.serialization serializers. It covers
 * String, the primitives and their arrays, the unsigned types, Unit and Nothing, plus Duration,
 * the unsigned arrays and Uuid when those can be loaded. The map is filled once when the object is
 * initialized and is exposed as a static JVM field. Each class key maps to one non-nullable
 * serializer; a class absent from the map yields null on lookup.
 */
package talnolor

import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.BooleanArraySerializer
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.builtins.CharArraySerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.builtins.FloatArraySerializer
import kotlinx.serialization.builtins.IntArraySerializer
import kotlinx.serialization.builtins.LongArraySerializer
import kotlinx.serialization.builtins.NothingSerializer
import kotlinx.serialization.builtins.ShortArraySerializer
import kotlinx.serialization.builtins.UByteArraySerializer
import kotlinx.serialization.builtins.UIntArraySerializer
import kotlinx.serialization.builtins.ULongArraySerializer
import kotlinx.serialization.builtins.UShortArraySerializer
import kotlinx.serialization.builtins.serializer

public object SerializerRegistry3 {
    @JvmField
    @OptIn(ExperimentalUnsignedTypes::class, ExperimentalUuidApi::class)
    val serializers: Map<KClass<*>, KSerializer<*>> = buildMap<KClass<*>, KSerializer<*>> {
        put(String::class, String.serializer())
        put(Char::class, Char.serializer())
        put(CharArray::class, CharArraySerializer())
        put(Double::class, Double.serializer())
        put(DoubleArray::class, DoubleArraySerializer())
        put(Float::class, Float.serializer())
        put(FloatArray::class, FloatArraySerializer())
        put(Long::class, Long.serializer())
        put(LongArray::class, LongArraySerializer())
        put(ULong::class, ULong.serializer())
        put(Int::class, Int.serializer())
        put(IntArray::class, IntArraySerializer())
        put(UInt::class, UInt.serializer())
        put(Short::class, Short.serializer())
        put(ShortArray::class, ShortArraySerializer())
        put(UShort::class, UShort.serializer())
        put(Byte::class, Byte.serializer())
        put(ByteArray::class, ByteArraySerializer())
        put(UByte::class, UByte.serializer())
        put(Boolean::class, Boolean.serializer())
        put(BooleanArray::class, BooleanArraySerializer())
        put(Unit::class, Unit.serializer())
        // Nothing has no instances, so this serializer never encodes or decodes a real value.
        put(Nothing::class, NothingSerializer())
        // The following types are only registered when they are available at runtime
        try {
            put(Duration::class, Duration.serializer())
        } catch (e: ClassNotFoundException) {
        } catch (e: NoClassDefFoundError) {
        }
        try {
            put(ULongArray::class, ULongArraySerializer())
        } catch (e: ClassNotFoundException) {
        } catch (e: NoClassDefFoundError) {
        }
        try {
            put(UIntArray::class, UIntArraySerializer())
        } catch (e: ClassNotFoundException) {
        } catch (e: NoClassDefFoundError) {
        }
        try {
            put(UShortArray::class, UShortArraySerializer())
        } catch (e: ClassNotFoundException) {
        } catch (e: NoClassDefFoundError) {
        }
        try {
            put(UByteArray::class, UByteArraySerializer())
        } catch (e: ClassNotFoundException) {
        } catch (e: NoClassDefFoundError) {
        }
        try {
            // Failing here, as with the blocks above, still yields a complete map, just without a
            // Uuid key.
            put(Uuid::class, Uuid.serializer())
        } catch (e: ClassNotFoundException) {
        } catch (e: NoClassDefFoundError) {
        }
    }
}
