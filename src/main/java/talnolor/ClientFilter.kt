/*
 * Holds a client filter made of change filters, condition filters and a condition mode, and
 * converts it to and from kotlinx.serialization formats with a hand-written GeneratedSerializer.
 * Both directions use the descriptor's element order, 0 to 2 (chgFltrL, condFltrL, condMode), and
 * look up each element's serializer in the companion's shared array at that same index. On write,
 * an element equal to its default (empty list, empty list, AND) is left out unless the format asks
 * for defaults. On read, a missing element gets that same default, so the no-arg constructor,
 * serialize and deserialize must agree on defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ClientFilter.ClientFilterSerializer::class)
public class ClientFilter public constructor(
    public var changeFilters: List<ChangeFilter>,
    public var condFilters: List<FilterActionCondition>,
    public var condMode: ConditionMode
) {

    public companion object Companion {
        /**
         * The array is indexed to match the descriptor's element positions. The unchecked cast
         * lets the generic element calls accept any entry. Both lists are wrapped in
         * ArrayListSerializer around their element serializer.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        public val serializers: Array<KSerializer<Any?>> = arrayOf(
            ArrayListSerializer(ChangeFilter.serializer()),
            ArrayListSerializer(FilterActionCondition.serializer()),
            ConditionMode.serializer()
        ) as Array<KSerializer<Any?>>

    }

    public object ClientFilterSerializer : GeneratedSerializer<ClientFilter> {

        /**
         * All three elements are marked optional (true), so deserialize can fill in defaults
         * instead of failing on absent fields. The serial name and element names set the wire
         * format; renaming the Kotlin properties does not change it.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIClientFilterAction", this, 3)
                .also { serialDescriptor ->
                    serialDescriptor.addElement("chgFltrL", true)
                    serialDescriptor.addElement("condFltrL", true)
                    serialDescriptor.addElement("condMode", true)
                }

        override fun serialize(encoder: Encoder, value: ClientFilter) {
            val serialDescriptor = descriptor
            val compositeOutput = encoder.beginStructure(serialDescriptor)
            // An empty list equals any other empty list, whatever its element type, so the
            // comparisons below are true only when a list has entries.
            val defaultList = emptyList<Any?>()
            if (compositeOutput.shouldEncodeElementDefault(
                    serialDescriptor, 0
                ) || value.changeFilters != defaultList
            ) {
                compositeOutput.encodeSerializableElement(
                    serialDescriptor,
                    0,
                    serializers[0],
                    value.changeFilters
                )
            }
            if (compositeOutput.shouldEncodeElementDefault(
                    serialDescriptor, 1
                ) || value.condFilters != defaultList
            ) {
                compositeOutput.encodeSerializableElement(
                    serialDescriptor,
                    1,
                    serializers[1],
                    value.condFilters
                )
            }
            // condMode is written only when it differs from AND or the format requests defaults.
            if (compositeOutput.shouldEncodeElementDefault(
                    serialDescriptor, 2
                ) || value.condMode != ConditionMode.AND
            ) {
                compositeOutput.encodeSerializableElement(
                    serialDescriptor,
                    2,
                    serializers[2],
                    value.condMode
                )
            }
            compositeOutput.endStructure(serialDescriptor)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): ClientFilter {
            val serialDescriptor = descriptor
            val composite = decoder.beginStructure(serialDescriptor)
            val childSerializers = serializers
            var changeFilters: List<ChangeFilter>? = null
            var condFilters: List<FilterActionCondition>? = null
            var condMode: ConditionMode? = null
            // Bit n is set once element n has been read.
            var seen: Int
            // A sequential format delivers every element in order without indices, so all three
            // are read directly.
            if (composite.decodeSequentially()) {
                changeFilters = composite.decodeSerializableElement(
                    serialDescriptor,
                    0,
                    childSerializers[0],
                    null
                ) as List<ChangeFilter>
                condFilters = composite.decodeSerializableElement(
                    serialDescriptor,
                    1,
                    childSerializers[1],
                    null
                ) as List<FilterActionCondition>
                condMode = composite.decodeSerializableElement(
                    serialDescriptor,
                    2,
                    childSerializers[2],
                    null
                ) as ConditionMode
                // 7 is binary 111: elements 0, 1 and 2 have all been read.
                seen = 7
            } else {
                seen = 0
                var block = true
                while (block) {
                    // Returns the next present element's index, or -1 (DECODE_DONE) when none are
                    // left; any other value, such as an unknown-name code, reaches the
                    // UnknownFieldIndexException branch.
                    val tag = composite.decodeElementIndex(serialDescriptor)
                    when (tag) {
                        0 -> {
                            // Passing the value read so far lets a format that repeats an element
                            // build on the earlier result.
                            changeFilters = composite.decodeSerializableElement(
                                serialDescriptor,
                                0,
                                childSerializers[0],
                                changeFilters
                            ) as List<ChangeFilter>
                            seen = seen or 1
                        }
                        1 -> {
                            condFilters = composite.decodeSerializableElement(
                                serialDescriptor,
                                1,
                                childSerializers[1],
                                condFilters
                            ) as List<FilterActionCondition>
                            seen = seen or 2
                        }
                        2 -> {
                            condMode = composite.decodeSerializableElement(
                                serialDescriptor,
                                2,
                                childSerializers[2],
                                condMode
                            ) as ConditionMode
                            seen = seen or 4
                        }
                        -1 -> {
                            block = false
                        }
                        else -> {
                            throw UnknownFieldIndexException(tag)
                        }
                    }
                }
            }
            composite.endStructure(serialDescriptor)
            // Example: input with only condFltrL leaves seen at 2, so changeFilters becomes
            // emptyList(), condMode becomes AND, and condFilters takes the decoded list.
            return ClientFilter(
                changeFilters = if ((seen and 1) == 0) emptyList() else changeFilters as List<ChangeFilter>,
                condFilters = if ((seen and 2) == 0) emptyList() else condFilters as List<FilterActionCondition>,
                condMode = if ((seen and 4) == 0) {
                    ConditionMode.AND
                } else {
                    condMode as ConditionMode
                }
            )
        }

        /**
         * Returns the same three serializers in element order, as a new array.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val children = serializers
            return arrayOf(children[0], children[1], children[2])
        }

        /**
         * ClientFilter has no type parameters, so there are no parameter serializers.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
        }
    }

    /**
     * The defaults here match the ones serialize leaves out and deserialize fills in.
     */
    public constructor() : this(
        changeFilters = emptyList(),
        condFilters = emptyList(),
        condMode = ConditionMode.AND
    )
}
