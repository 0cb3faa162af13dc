/*
 * Holds a booking-validation request made of an optional ValidationObject and three nullable
 * strings, with a hand-written kotlinx.serialization serializer. Every instance from the
 * no-argument constructor registers a DateLookup, a PathLookup and a TimeLookup wrapping it with
 * Lookups under the key "EOS.1", and so does every instance the serializer decodes. The Int
 * constructor skips that registration, so deserialize can fill the fields first and register
 * afterwards. The serializer reads the four elements either in declared order or by index. It
 * writes each one only when it is non-null or the format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package talnolor
import kotlin.jvm.internal.PropertyReference1Impl

import kotlin.reflect.KProperty
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Serializable(with = BookingValidationRequest.BookingValidationRequestSerializer::class)
class BookingValidationRequest : BaseRequest {
    companion object {

        /**
         * Property references to date, path and time, each naming its JVM getter signature; obj
         * has no entry, so the array covers only the three string properties.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            PropertyReference1Impl(BookingValidationRequest::class.java, "date", "getDate()Ljava/lang/String;", 0),
            PropertyReference1Impl(BookingValidationRequest::class.java, "path", "getPath()Ljava/lang/String;", 0),
            PropertyReference1Impl(BookingValidationRequest::class.java, "time", "getTime()Ljava/lang/String;", 0)
        )
    }

    @SerialName(value = "obj")
    var obj: ValidationObject? = null

    @SerialName(value = "date")
    var date: String? = null

    @SerialName(value = "path")
    var path: String? = null

    @SerialName(value = "time")
    var time: String? = null

    /**
     * Registration happens here while all four fields are still null, so the lookups hold this
     * instance before any caller sets date, path or time.
     */
    constructor() : super() {
        Lookups.register(DateLookup(this), "EOS.1")
        Lookups.register(PathLookup(this), "EOS.1")
        Lookups.register(TimeLookup(this), "EOS.1")
    }

    // Bare instance for the deserializer, which registers the lookups itself after filling the fields.
    constructor(marker: Int) : super(0)

    object BookingValidationRequestSerializer : GeneratedSerializer<BookingValidationRequest> {
        // Declares four optional elements in the order obj, date, path, time; indices 0 to 3 in
        // childSerializers, deserialize and serialize refer to this order, so adding or moving a
        // field means changing all four places.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_BookingValidation", BookingValidationRequestSerializer, 4).apply {
            addElement("obj", true)
            addElement("date", true)
            addElement("path", true)
            addElement("time", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val nullableStringSerializer = StringSerializer.nullable
            return arrayOf(
                ValidationObject.serializer().nullable, // obj
                nullableStringSerializer, // date
                nullableStringSerializer, // path
                nullableStringSerializer, // time
            )
        }

        override fun deserialize(decoder: Decoder): BookingValidationRequest {
            val descriptor = BookingValidationRequestSerializer.descriptor

            var obj: ValidationObject? = null
            var date: String? = null
            var path: String? = null
            var time: String? = null

            // When the format promises every element in declared order, decodeSequentially is true
            // and each element is read once by its fixed index; otherwise the loop asks for the
            // next index until DECODE_DONE, and any index outside 0 to 3 throws
            // UnknownFieldException.
            decoder.beginStructure(descriptor).run {
                if (decodeSequentially()) {
                    obj = decodeNullableSerializableElement(descriptor, 0, ValidationObject.serializer(), null)
                    date = decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
                    path = decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                    time = decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
                } else {
                    while (true) {
                        when (val index = decodeElementIndex(descriptor)) {
                            // Fields missing from the input stay null; if a key occurs twice, the
                            // later read wins, with the earlier value handed over as
                            // previousValue.
                            0 -> obj = decodeNullableSerializableElement(descriptor, 0, ValidationObject.serializer(), obj)
                            1 -> date = decodeNullableSerializableElement(descriptor, 1, StringSerializer, date)
                            2 -> path = decodeNullableSerializableElement(descriptor, 2, StringSerializer, path)
                            3 -> time = decodeNullableSerializableElement(descriptor, 3, StringSerializer, time)
                            CompositeDecoder.DECODE_DONE -> break
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }

                endStructure(descriptor)
            }

            // Uses the Int constructor so the three lookups are registered once, not twice, and
            // only after all four fields hold their decoded values.
            return BookingValidationRequest(0).also {
                it.obj = obj
                it.date = date
                it.path = path
                it.time = time
                Lookups.register(DateLookup(it), "EOS.1")
                Lookups.register(PathLookup(it), "EOS.1")
                Lookups.register(TimeLookup(it), "EOS.1")
            }
        }

        override fun serialize(encoder: Encoder, value: BookingValidationRequest) {
            val descriptor = BookingValidationRequestSerializer.descriptor
            encoder.beginStructure(descriptor).run {
                // Example: with date null and default encoding off, the date key is left out
                // entirely; with default encoding on, it is written as an explicit null.
                if (shouldEncodeElementDefault(descriptor, 0) || value.obj != null) encodeNullableSerializableElement(descriptor, 0, ValidationObject.serializer(), value.obj)
                if (shouldEncodeElementDefault(descriptor, 1) || value.date != null) encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.date)
                if (shouldEncodeElementDefault(descriptor, 2) || value.path != null) encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.path)
                if (shouldEncodeElementDefault(descriptor, 3) || value.time != null) encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.time)
                endStructure(descriptor)
            }
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }
}
