/*
 * Converts Java enum constants to and from JSON strings by reflection. The wire name is the value
 * of the @SerializedName annotation on the constant's field, or the constant name when that field
 * has none. Four singleton subclasses bind the converter to HCI enums, and the typealiases attach
 * those singletons to the enum types.
 */
package talnolor

import com.google.gson.annotations.SerializedName
import de.talnolor.hci.model.HCIAuthType
import de.talnolor.hci.model.HCIClientId
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIVersion
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an enum of the HCI model (de.talnolor.hci.model) under the wire name its constant carries
 * in @SerializedName, as Gson does, so the Kotlin request and result classes can use those enums.
 */
open class HciEnumSerializer<E : Enum<E>>(private val type: Class<E>) : KSerializer<E> {
    override val descriptor = PrimitiveSerialDescriptor(type.name, PrimitiveKind.STRING)

    /**
     * Each enum constant is a public static field named after the constant, so getField finds it.
     * For example, a constant FOO annotated "foo" is written as "foo", and an unannotated BAR as
     * "BAR".
     */
    private fun wireName(value: E): String =
        type.getField(value.name).getAnnotation(SerializedName::class.java)?.value ?: value.name

    override fun serialize(encoder: Encoder, value: E) = encoder.encodeString(wireName(value))

    override fun deserialize(decoder: Decoder): E {
        val s = decoder.decodeString()
        // Scans every constant and rereads its annotation on each call. A string that matches none
        // throws rather than yielding null, and that includes a bare constant name whose field
        // carries a different annotation.
        return type.enumConstants.firstOrNull { wireName(it) == s }
            ?: throw SerializationException("Unknown ${type.simpleName} value: $s")
    }
}

object HciServiceMethodSerializer : HciEnumSerializer<HCIServiceMethod>(HCIServiceMethod::class.java)
object HciVersionSerializer : HciEnumSerializer<HCIVersion>(HCIVersion::class.java)
object HciClientIdSerializer : HciEnumSerializer<HCIClientId>(HCIClientId::class.java)
object HciAuthTypeSerializer : HciEnumSerializer<HCIAuthType>(HCIAuthType::class.java)

/** The service method of an HCI request or result frame (TripSearch, StationBoard, ...). */
typealias HciServiceMethod = @Serializable(with = HciServiceMethodSerializer::class) HCIServiceMethod
/**
 * These three aliases all expand to the same annotated type, so each of them encodes with
 * HciServiceMethodSerializer.
 */
typealias ServiceMethod = HciServiceMethod
typealias GeoFeatureRequestType = HciServiceMethod
typealias RequestMethod = HciServiceMethod

typealias HciVersion = @Serializable(with = HciVersionSerializer::class) HCIVersion
typealias HciClientId = @Serializable(with = HciClientIdSerializer::class) HCIClientId
typealias HciAuthType = @Serializable(with = HciAuthTypeSerializer::class) HCIAuthType
