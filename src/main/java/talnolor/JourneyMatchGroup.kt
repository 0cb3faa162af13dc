/*
 * Serializes a group of journeys with an optional name and short name through a hand-written
 * serializer. The serializer declares three optional elements in the order journeys, name, nameS.
 * Decoding fills locals and records in a bit mask which elements were read before building the
 * object. Encoding writes an element only when it differs from its default or the encoder asks for
 * defaults. Both directions take the list serializer for element 0 from the shared
 * childSerializers array.
 */
package talnolor

@Serializable
public class JourneyMatchGroup {

    @JvmField public var journeys: List<ProfileHolder>
    @JvmField public var name: String? = null
    @JvmField public var shortName: String? = null

    companion object {

        /**
         * Array positions match element indices; only element 0 needs a stored serializer, and
         * both strings use the string serializer directly.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val childSerializers: Array<KSerializer<Any?>?> = arrayOf(
            ArrayListSerializer(ProfileHolder.Serializer) as KSerializer<Any?>,
            null,
            null
        )

        fun serializer(): KSerializer<JourneyMatchGroup> {
            return Serializer
        }
    }

    /**
     * journeys starts as the shared empty list, the same value serialize compares against and
     * deserialize falls back to.
     */
    constructor() {
        journeys = EmptyList.INSTANCE
    }

    public object Serializer : GeneratedSerializer<JourneyMatchGroup> {
        /**
         * These are the wire names: the short name travels as nameS, and element indices 0, 1 and
         * 2 follow the order of addElement.
         */
        private val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIJourneyMatchGroup", this, 3).apply {
            addElement("journeys", true)
            addElement("name", true)
            addElement("nameS", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            JourneyMatchGroup.childSerializers[0]!!,
            nullable(StringSerializer),
            nullable(StringSerializer)
        )

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): JourneyMatchGroup {
            val descriptor1 = descriptor
            val input = decoder.beginStructure(descriptor1)
            val serializers = JourneyMatchGroup.childSerializers

            var i = 0
            var list: List<ProfileHolder>? = null
            var name: String? = null
            var shortName: String? = null

            // When isValid reports true, all three elements are read once in fixed order, and the
            // mask is set to 7 so bits 1, 2 and 4 all count as read.
            if (input.isValid()) {
                list = input.readOr(descriptor1, 0, serializers[0]!!, null) as List<ProfileHolder>?
                name = input.readOrDefault(descriptor1, 1, StringSerializer, null)
                shortName = input.readOrDefault(descriptor1, 2, StringSerializer, null)
                i = 7
            } else {
                var continueReading = 1
                while (continueReading != 0) {
                    // Otherwise indices come in any order until -1. Each read gets the current
                    // value and sets that element's bit, so reading only name leaves the mask at
                    // 2. An index above 2 throws.
                    val index = input.readSize(descriptor1)
                    when (index) {
                        -1 -> continueReading = 0
                        0 -> {
                            list = input.readOr(descriptor1, 0, serializers[0]!!, list) as List<ProfileHolder>?
                            i = i or 1
                        }
                        1 -> {
                            name = input.readOrDefault(descriptor1, 1, StringSerializer, name)
                            i = i or 2
                        }
                        2 -> {
                            shortName = input.readOrDefault(descriptor1, 2, StringSerializer, shortName)
                            i = i or 4
                        }
                        else -> throw UnknownFieldIndexException(index)
                    }
                }
            }

            input.endStructure(descriptor1)

            val group = JourneyMatchGroup()
            // A clear bit selects the default: a missing journeys element becomes the empty list,
            // and missing strings become null.
            group.journeys = if ((i and 1) == 0) EmptyList.INSTANCE else list!!
            group.name = if ((i and 2) == 0) null else name
            group.shortName = if ((i and 4) == 0) null else shortName

            return group
        }

        override fun getDescriptor(): SerialDescriptor = descriptor

        override fun serialize(encoder: Encoder, value: JourneyMatchGroup) {
            val descriptor1 = descriptor
            val output = encoder.beginStructure(descriptor1)
            val companion = Companion
            // Each element is skipped when it still holds its default (the empty list or null),
            // unless the encoder asks for defaults to be written.
            if (output.shouldEncodeElementDefault(descriptor1, 0) || value.journeys != EmptyList.INSTANCE) {
                output.encodeSerializableElement(descriptor1, 0, JourneyMatchGroup.childSerializers[0]!!, value.journeys)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 1) || value.name != null) {
                output.encodeNullableSerializableElement(descriptor1, 1, StringSerializer, value.name)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 2) || value.shortName != null) {
                output.encodeNullableSerializableElement(descriptor1, 2, StringSerializer, value.shortName)
            }
            output.endStructure(descriptor1)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EmptySerializerArray.INSTANCE
    }
}
