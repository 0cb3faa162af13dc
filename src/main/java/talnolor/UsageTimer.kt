/*
 * Describes a timer by an optional reference time, an optional prefix and a count-down flag, with
 * value equality and a serializer for three optional elements. The public constructor defaults
 * these to null, null and false. deserialize instead calls the marker constructor with a bitmask
 * of the elements actually read, and that constructor substitutes the same defaults for missing
 * bits. serialize writes only non-default values unless the encoder asks for defaults, so a
 * default timer round-trips to an equal object.
 */
package talnolor

@Serializable2
class UsageTimer
{
    val referenceTime: String?

    val countDown: Boolean

    // Element 2 in the descriptor, although it is the second constructor argument.
    val prefix: String?

    constructor(
        referenceTime: String? = null,
        prefix: String? = null,
        countDown: Boolean = false,
    )
    {
        this.referenceTime = referenceTime;
        this.countDown = countDown;
        this.prefix = prefix;
    }

    // Bit i of seen0 marks element i as present; absent elements take their defaults.
    @GeneratedSerializerMarker
    constructor(
        referenceTime: String?,
        seen0: Int,
        prefix: String?,
        countDown: Boolean,
    )
    {
        // Example: seen0 = 5 (bits 0 and 2) keeps referenceTime and prefix but forces countDown to
        // false, whatever value was passed.
        if (seen0.and(1) == 0) this.referenceTime = null;
        else this.referenceTime = referenceTime;
        if (seen0.and(2) == 0) this.countDown = false;
        else this.countDown = countDown;
        if (seen0.and(4) == 0) this.prefix = null;
        else this.prefix = prefix;
    }

    // Compares all three properties by value. Null or any non-UsageTimer returns false.
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true;
        if (other !is UsageTimer) return false;
        if (this.referenceTime != other.referenceTime) return false;
        if (this.countDown != other.countDown) return false;
        if (this.prefix != other.prefix) return false;
        return true;
    }

    // Combines the three hashes with a multiplier of 31 in referenceTime, countDown, prefix order,
    // with null counting as 0. A default timer hashes to (0*31 + 1237)*31 + 0 = 38347, since
    // Boolean false hashes to 1237.
    override fun hashCode(): Int =
        (this.referenceTime?.hashCode() ?: 0).times(31).plus(this.countDown.hashCode()).times(31).plus(this.prefix?.hashCode()
            ?: 0);

    override fun toString(): String =
        "UsageTimer(referenceTime=${this.referenceTime}, countDown=${this.countDown}, prefix=${this.prefix})";

    companion object {
        fun serializer(): KSerializer<talnolor.UsageTimer> {
            return usageTimerSerializer
        }
    }

    @GeneratedSerializerMarker
    object UsageTimerSerializer : GeneratedSerializer<UsageTimer> {
        /**
         * The element order referenceTime, countDown, prefix fixes the indices and the seen0 bits
         * 1, 2 and 4. All three elements are optional.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.spf.service.UsageTimer",
            this as GeneratedSerializer<*>,
            3
        ).apply {
            addElement("referenceTime", true)
            addElement("countDown", true)
            addElement("prefix", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(StringSerializer.nullable, BooleanSerializer, StringSerializer.nullable);

        override fun deserialize(decoder: Decoder): UsageTimer
        {
            var decodedReferenceTime: String? = null;
            var decodedCountDown: Boolean = false;
            var decodedPrefix: String? = null;
            var seen0: Int;

            val dec: CompositeDecoder2 = decoder.beginStructure(descriptor)
            // When isValid is true, the three elements are read in index order and seen0 = 7 marks
            // all of them present. Otherwise readSize drives the loop until it returns -1.
            if (dec.isValid()) {
                decodedReferenceTime = dec.readOrDefault(descriptor, 0, StringSerializer, null) as String?
                decodedCountDown = dec.readBoolean(descriptor, 1)
                decodedPrefix = dec.readOrDefault(descriptor, 2, StringSerializer, null) as String?
                seen0 = 7
            } else {
                var loop: Boolean = true
                seen0 = 0
                while (loop) {
                    // Any index other than -1, 0, 1 or 2 throws UnknownFieldIndexException.
                    val idx: Int = dec.readSize(descriptor)
                    when (idx) {
                        -1 -> loop = false;
                        0 -> {
                            decodedReferenceTime = dec.readOrDefault(descriptor, 0, StringSerializer, decodedReferenceTime) as String?
                            seen0 = seen0.or(1)
                        }
                        1 -> {
                            decodedCountDown = dec.readBoolean(descriptor, 1)
                            seen0 = seen0.or(2)
                        }
                        2 -> {
                            decodedPrefix = dec.readOrDefault(descriptor, 2, StringSerializer, decodedPrefix) as String?
                            seen0 = seen0.or(4)
                        }

                        else -> throw UnknownFieldIndexException(idx)
                    }
                }
            }
            dec.endStructure(descriptor)
            // Arguments follow the marker constructor's order, not the descriptor's, so prefix
            // comes before countDown.
            return UsageTimer(decodedReferenceTime, seen0, decodedPrefix, decodedCountDown);
        }

        override fun serialize(
            encoder: Encoder,
            value: UsageTimer,
        )
        {
            val enc: CompositeEncoder2 = encoder.beginStructure(descriptor)
            // A null reference time is omitted unless defaults are requested. The same rule drops
            // a countDown of false and a null prefix.
            if (enc.shouldEncodeElementDefault(
                    descriptor,
                    0
                ) || value.referenceTime != null
            ) enc.encodeNullableSerializableElement(
                descriptor,
                0,
                StringSerializer,
                value.referenceTime
            );
            if (enc.shouldEncodeElementDefault(descriptor, 1) || value.countDown) enc.encodeBooleanElement(
                descriptor,
                1,
                value.countDown
            );
            if (enc.shouldEncodeElementDefault(descriptor, 2) || value.prefix != null) enc.encodeNullableSerializableElement(
                descriptor,
                2,
                StringSerializer,
                value.prefix
            );
            // Closes the structure opened above, after all three elements.
            enc.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> =
            EmptySerializers.emptySerializers
    }
}

/**
 * The companion's serializer() resolves through this getter to the single serializer object.
 */
private val usageTimerSerializer: KSerializer<UsageTimer>
    get() = UsageTimer.UsageTimerSerializer
