/*
 * Defines ChangeFilter, a serializable model with one required field and three optional nullable
 * fields, plus a hand-written kotlinx.serialization serializer in the plugin-generated style. The
 * Serializer's descriptor fixes element indices 0 to 3 for cFltrX, gui, opt and optX, and
 * serialize, deserialize and childSerializers all rely on that order. serialize always writes
 * cFltrX but writes each nullable field only when it is set or the format asks for defaults.
 * deserialize reads the fields in order or by element index, records each field it sees in a bit
 * mask, and fails when cFltrX is absent. The file-level suppression lets it call internal library
 * helpers such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
package talnolor
import kotlinx.serialization.MissingFieldException

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ChangeFilter.Serializer::class)
class ChangeFilter {
    /**
     * Element 0 is declared non-optional, so decoding fails without it; the 0 here is only the
     * value of a freshly constructed object.
     */
    @SerialName("cFltrX")
    var filterId: Int = 0

    /**
     * Optional on the wire; when the field is absent from the input it stays null.
     */
    @SerialName("gui")
    var gui: HciFilterGui? = null

    @SerialName("opt")
    var opt: FilterOption? = null

    @SerialName("optX")
    var optX: Int? = null


    object Serializer : GeneratedSerializer<ChangeFilter> {
        /**
         * The element count 4 must match the four addElement calls, and the true flag marks an
         * element as optional.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIClientFilterActionChange", Serializer, 4).apply {
            addElement("cFltrX", false)
            addElement("gui", true)
            addElement("opt", true)
            addElement("optX", true)
        }

        /**
         * The order must match the descriptor indices; the nullable wrappers let null gui, opt and
         * optX values pass through.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val intSerializer = IntSerializer
            return arrayOf(intSerializer, HciFilterGui.serializer().nullable, FilterOption.serializer().nullable, intSerializer.nullable)
        }

        override fun serialize(encoder: Encoder, value: ChangeFilter) {
            val output = encoder.beginStructure(descriptor)
            // cFltrX is written unconditionally because it is the one required element.
            output.encodeIntElement(descriptor, 0, value.filterId)
            // gui
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.gui != null) {
                // Example: with gui null and a format that skips defaults, the element is omitted,
                // and on decoding its bit stays clear, so gui comes back null.
                output.encodeNullableSerializableElement(
                    descriptor, 1, HciFilterGui.serializer(), value.gui
                )
            }
            // opt
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.opt != null) {
                output.encodeNullableSerializableElement(
                    descriptor, 2, FilterOption.serializer(), value.opt
                )
            }
            // optX
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.optX != null) {
                output.encodeNullableSerializableElement(
                    descriptor, 3, IntSerializer, value.optX
                )
            }
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): ChangeFilter {
            val input = decoder.beginStructure(descriptor)
            var flag = true
            // Bit values per element: 1 for cFltrX, 2 for gui, 4 for opt, 8 for optX; a set bit
            // means the element was read.
            var bitMask1 = 0
            var filterId: Int? = null
            var gui: HciFilterGui? = null
            var opt: FilterOption? = null
            var optX: Int? = null

            // Sequential decoding guarantees that all elements arrive in index order, so all four
            // are read and 15 (1|2|4|8) marks each one as present.
            if (input.decodeSequentially()) {
                // serialization with all elements
                bitMask1 = 15
                filterId = input.decodeIntElement(descriptor, 0)
                gui =
                    (input.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        HciFilterGui.serializer(),
                        gui
                    ))
                opt =
                    (input.decodeNullableSerializableElement(descriptor, 2, FilterOption.serializer(), opt))
                optX =
                    (input.decodeNullableSerializableElement(descriptor, 3, IntSerializer, optX))
            } else {
                while (flag) {
                    // Indices can arrive in any order and can repeat; a repeated element receives
                    // its previous value as the old value, and the last read wins.
                    when (val index = input.decodeElementIndex(descriptor)) {
                        -1 -> {
                            // decoding done
                            flag = false
                        }

                        0 -> { // cFltrX
                            filterId = input.decodeIntElement(descriptor, 0)
                            bitMask1 = bitMask1 or 1
                        }

                        1 -> { // gui
                            gui = input.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                HciFilterGui.serializer(),
                                gui
                            )
                            bitMask1 = bitMask1 or 2
                        }

                        2 -> { // opt
                            opt = input.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                FilterOption.serializer(),
                                opt
                            )
                            bitMask1 = bitMask1 or 4
                        }

                        3 -> { // optX
                            optX = input.decodeNullableSerializableElement(
                                descriptor,
                                3,
                                IntSerializer,
                                optX
                            )
                            bitMask1 = bitMask1 or 8
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // The structure is closed before the presence check, so a missing field is reported
            // only after the whole input has been consumed.
            input.endStructure(descriptor)

            // Example: input holding only gui gives mask 2, and 2 and 1 is 0, so this throws
            // MissingFieldException for cFltrX.
            if ((bitMask1 and 1) != 1) {
                // throws if not present
                throwMissingFieldException(bitMask1, 1, descriptor)
            }

            val filter = ChangeFilter()
            // The 0 fallback is never used after the check above, because bit 1 means filterId was
            // decoded as a non-null Int.
            filter.filterId = filterId ?: 0 // cFltrX
            // A clear bit means the element never appeared, so the field is set to null regardless
            // of the local variable.
            filter.gui = if ((bitMask1 and 2) == 0) null else gui // gui
            filter.opt = if ((bitMask1 and 4) == 0) null else opt // opt
            filter.optX = if ((bitMask1 and 8) == 0) null else optX // optX
            return filter
        }

        /**
         * ChangeFilter has no type parameters, so there are no type-argument serializers.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    }
}
