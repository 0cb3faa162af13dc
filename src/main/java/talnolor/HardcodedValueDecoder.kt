/*
 * A kotlinx.serialization Decoder that reports every value as present but supplies no data: inline
 * decoding returns the same decoder, decodeNull and decodeSerializableValue yield null, and
 * structured decoding is refused.
 */
package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

// Typed reads cast a null value and therefore throw
class HardcodedValueDecoder : Decoder {
  /**
   * A fresh empty module on every access, so no contextual or polymorphic serializers can be
   * resolved.
   */
  override val serializersModule: SerializersModule
    get() = EmptySerializersModule()
  override fun decodeBoolean(): Boolean = null as Boolean
  override fun decodeByte(): Byte = null as Byte
  override fun decodeChar(): Char = null as Char
  override fun decodeDouble(): Double = null as Double
  override fun decodeEnum(enumDescriptor: SerialDescriptor): Int =
    (null as Enum<*>).ordinal
  override fun decodeFloat(): Float = null as Float
  override fun decodeInline(inlineDescriptor: SerialDescriptor): Decoder = this
  override fun decodeInt(): Int = null as Int
  override fun decodeLong(): Long = null as Long
  /**
   * Claiming non-null makes nullable serializers go on to the typed read instead of calling
   * decodeNull.
   */
  override fun decodeNotNullMark(): Boolean = true
  @OptIn(ExperimentalSerializationApi::class)
  override fun decodeNull(): Nothing? = null
  override fun decodeShort(): Short = null as Short
  override fun decodeString(): String = null as String
  @Suppress("UNCHECKED_CAST")
  override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
    return null as T
  }

  /**
   * Composite types cannot be read, so any class, list or map deserializer fails here.
   */
  override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
    throw UnsupportedOperationException("Explicit decoding of elements of hardcoded values is not supported")
  }
}
