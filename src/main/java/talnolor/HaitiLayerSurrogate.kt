/*
 * Holds one tile-layer description as mutable properties overriding TileSourceInfo, and converts
 * it with a hand-written kotlinx.serialization serializer of eleven elements. Element positions 0
 * (id) through 10 (maxZoomlevel) must stay aligned across the descriptor, childSerializers,
 * deserialize and serialize, and bit n of bitMask0 stands for element n. Deserialization gathers
 * values into locals, checks that id arrived, then builds the object with null or false for absent
 * elements. Serialization always writes id and writes other elements only when non-default or when
 * defaults are requested.
 */
package talnolor

/**
 * Routes all serialization of this class to LayerSerializer, so a new property must also be added
 * to the descriptor, childSerializers, deserialize, serialize, equals, hashCode and toString.
 */
@Serializable(with = HaitiLayerSurrogate.LayerSerializer::class)
internal class HaitiLayerSurrogate : TileSourceInfo() {
    /**
     * Starts as an empty string; deserialize always overwrites it with the required id element.
     */
    var id: String = ""
    /**
     * Read-only mirror of id, so it changes whenever id is reassigned.
     */
    override val layerId: String
        get() = id
    /**
     * These optional properties stay null until deserialize or a caller sets them; null is also
     * the value serialize treats as default and may omit.
     */
    override var maxZoomlevel: Int? = null
    override var minZoomlevel: Int? = null
    override var alpha: Int? = null
    override var notice: String? = null

    override var boundingBoxMax: BoundingBox? = null
    override var boundingBox: BoundingBox? = null
    /**
     * Non-nullable, so its absent value is false rather than null, and serialize treats false as
     * the default.
     */
    override var onlyOnline: Boolean = false
    override var hosts: String? = null
    override var retinaUrl: String? = null
    override var url: String? = null
    /**
     * Clears only retinaUrl; url and every other element keep their values.
     */
    override fun clearRetinaUrl(){
        retinaUrl = null
    }

    /**
     * Stateless singleton whose descriptor is built once, when the object is first initialized.
     */
    object LayerSerializer : GeneratedSerializer<HaitiLayerSurrogate> {
        /**
         * The count 11 must equal the number of addElement calls; the boolean after each name
         * marks it optional, so id is the one required element and its absence makes deserialize
         * throw.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("HaitiLayer", this, 11).also {
            it.addElement("id", false)
            it.addElement("url", true)
            it.addElement("retinaUrl", true)
            it.addElement("hosts", true)
            it.addElement("onlyOnline", true)
            it.addElement("boundingBox", true)
            it.addElement("boundingBoxMax", true)
            it.addElement("notice", true)
            it.addElement("alpha", true)
            it.addElement("minZoomlevel", true)
            it.addElement("maxZoomlevel", true)
        }
        /**
         * Listed in descriptor order; apart from id, only the onlyOnline entry is non-nullable,
         * matching its Boolean type.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer,
            BoundingBox.BoundingBoxSerializer.nullable,
            BoundingBox.BoundingBoxSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
        )
        /**
         * Reads into locals and builds the object only afterwards, so input that fails validation
         * never yields an instance. The decoder's decodeSequentially answer chooses between two
         * paths that fill the same locals and bitMask0; both then share the required-field check
         * and the copy steps below.
         */
        override fun deserialize(decoder: Decoder): HaitiLayerSurrogate {
            var layerId: String? = null
            var url: String? = null
            var retinaUrl: String? = null
            var hosts: String? = null
            var onlyOnline: Boolean = false
            var boundingBox: BoundingBox? = null
            var boundingBoxMax: BoundingBox? = null
            var notice: String? = null
            var alpha: Int? = null
            var minZoomlevel: Int? = null
            var maxZoomlevel: Int? = null

            // Bit n is set once element n has been read; reading only id and alpha (index 8) gives
            // 0b100000001, which is 257.
            var bitMask0 = 0
            val input = decoder.beginStructure(descriptor)
            // In sequential mode, when the format offers it, every element is read in index order
            // without asking for indices, so all 11 bits end up set.
            if (input.decodeSequentially()) {
                layerId = input.decodeStringElement(descriptor, 0)
                bitMask0 = bitMask0 or 0b1
                // The current local is passed as previousValue; here it is still null, since each
                // element is read exactly once on this path.
                url = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, url)
                bitMask0 = bitMask0 or 0b10
                retinaUrl = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, retinaUrl)
                bitMask0 = bitMask0 or 0b100
                hosts = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, hosts)
                bitMask0 = bitMask0 or 0b1000
                onlyOnline = input.decodeBooleanElement(descriptor, 4)
                bitMask0 = bitMask0 or 0b10000
                boundingBox = input.decodeNullableSerializableElement(descriptor, 5, BoundingBox.BoundingBoxSerializer, boundingBox)
                bitMask0 = bitMask0 or 0b100000
                boundingBoxMax = input.decodeNullableSerializableElement(descriptor, 6, BoundingBox.BoundingBoxSerializer, boundingBoxMax)
                bitMask0 = bitMask0 or 0b1000000
                notice = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, notice)
                bitMask0 = bitMask0 or 0b10000000
                alpha = input.decodeNullableSerializableElement(descriptor, 8, IntSerializer, alpha)
                bitMask0 = bitMask0 or 0b100000000
                minZoomlevel = input.decodeNullableSerializableElement(descriptor, 9, IntSerializer, minZoomlevel)
                bitMask0 = bitMask0 or 0b1000000000
                maxZoomlevel = input.decodeNullableSerializableElement(descriptor, 10, IntSerializer, maxZoomlevel)
                bitMask0 = bitMask0 or 0b10000000000
            } else {
                // Otherwise the format supplies indices in any order until DECODE_DONE. An element
                // seen twice is decoded again with the earlier value as previousValue, and the
                // local is overwritten.
                loop@ while (true) {
                    // An index outside 0..10 ends decoding with UnknownFieldException.
                    when (val index = input.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            layerId =
                                input.decodeStringElement(descriptor, 0)
                            bitMask0 = bitMask0 or 0b1
                        }
                        1 -> {
                            url =
                                input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, url)
                            bitMask0 = bitMask0 or 0b10
                        }
                        2 -> {
                            retinaUrl =
                                input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, retinaUrl)
                            bitMask0 = bitMask0 or 0b100
                        }
                        3 -> {
                            hosts =
                                input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, hosts)
                            bitMask0 = bitMask0 or 0b1000
                        }
                        4 -> {
                            onlyOnline =
                                input.decodeBooleanElement(descriptor, 4)
                            bitMask0 = bitMask0 or 0b10000
                        }
                        5 -> {
                            boundingBox =
                                input.decodeNullableSerializableElement(descriptor, 5,
                                    BoundingBox.BoundingBoxSerializer, boundingBox)
                            bitMask0 = bitMask0 or 0b100000
                        }
                        6 -> {
                            boundingBoxMax =
                                input.decodeNullableSerializableElement(descriptor, 6,
                                    BoundingBox.BoundingBoxSerializer, boundingBoxMax)
                            bitMask0 = bitMask0 or 0b1000000
                        }
                        7 -> {
                            notice =
                                input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, notice)
                            bitMask0 = bitMask0 or 0b10000000
                        }
                        8 -> {
                            alpha =
                                input.decodeNullableSerializableElement(descriptor, 8, IntSerializer, alpha)
                            bitMask0 = bitMask0 or 0b100000000
                        }
                        9 -> {
                            minZoomlevel =
                                input.decodeNullableSerializableElement(descriptor, 9, IntSerializer, minZoomlevel)
                            bitMask0 = bitMask0 or 0b1000000000
                        }
                        10 -> {
                            maxZoomlevel =
                                input.decodeNullableSerializableElement(descriptor, 10, IntSerializer, maxZoomlevel)
                            bitMask0 = bitMask0 or 0b10000000000
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Runs after all elements are consumed and before validation, so a missing id is
            // reported only once the whole structure has been read.
            input.endStructure(descriptor)

            // "id" is the only required element
            if (0b1 != bitMask0 and 0b1) throwMissingFieldException(bitMask0, 0b1, descriptor)

            // Built only after the id check, so layerId is non-null here and the !! below cannot
            // fail; with bitMask0 = 0 the check would already have thrown, naming id as missing.
            val value = HaitiLayerSurrogate()
            value.id = layerId!!

            // Each optional element falls back to its default when its bit is clear. With bitMask0
            // = 0b11, only id and url come from the input, and everything from retinaUrl onward
            // gets null or false.
            if (bitMask0 and 0b10 == 0)
                value.url = null
            else
                value.url = url

            if (bitMask0 and 0b100 == 0)
                value.retinaUrl = null
            else
                value.retinaUrl = retinaUrl

            if (bitMask0 and 0b1000 == 0)
                value.hosts = null
            else
                value.hosts = hosts

            // onlyOnline falls back to false, the same value the property is initialized with.
            if (bitMask0 and 0b10000 == 0)
                value.onlyOnline = false
            else
                value.onlyOnline = onlyOnline

            if (bitMask0 and 0b100000 == 0) {
                value.boundingBox = null
            } else
                value.boundingBox = boundingBox

            if (bitMask0 and 0b1000000 == 0) {
                value.boundingBoxMax = null
            } else
                value.boundingBoxMax = boundingBoxMax

            if (bitMask0 and 0b10000000 == 0) {
                value.notice = null
            } else
                value.notice = notice

            if (bitMask0 and 0b100000000 == 0) {
                value.alpha = null
            } else
                value.alpha = alpha

            if (bitMask0 and 0b1000000000 == 0) {
                value.minZoomlevel = null
            } else
                value.minZoomlevel = minZoomlevel

            if (bitMask0 and 0b10000000000 == 0) {
                value.maxZoomlevel = null
            } else
                value.maxZoomlevel = maxZoomlevel

            return value
        }

        /**
         * Writes elements in descriptor order between beginStructure and endStructure, so the
         * indices stay consistent with deserialize.
         */
        override fun serialize(encoder: Encoder, value: HaitiLayerSurrogate) {
            val descriptor = this.descriptor
            val output = encoder.beginStructure(descriptor)
            // Written unconditionally because id is the one required element.
            output.encodeStringElement(descriptor, 0, value.id)
            // An optional element is skipped when it holds its default unless
            // shouldEncodeElementDefault asks for defaults. A null url omitted this way is
            // restored as null by deserialize, because its bit stays clear.
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.url != null) output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.url)
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.retinaUrl != null) output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.retinaUrl)
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.hosts != null) output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.hosts)
            // Here the value itself is the default test: true is always written, false only when
            // the format requests defaults.
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.onlyOnline) output.encodeBooleanElement(descriptor, 4, value.onlyOnline)
            if (output.shouldEncodeElementDefault(descriptor, 5) || value.boundingBox != null) output.encodeNullableSerializableElement(descriptor, 5, BoundingBox.BoundingBoxSerializer, value.boundingBox)
            if (output.shouldEncodeElementDefault(descriptor, 6) || value.boundingBoxMax != null) output.encodeNullableSerializableElement(descriptor, 6, BoundingBox.BoundingBoxSerializer, value.boundingBoxMax)
            if (output.shouldEncodeElementDefault(descriptor, 7) || value.notice != null) output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.notice)
            if (output.shouldEncodeElementDefault(descriptor, 8) || value.alpha != null) output.encodeNullableSerializableElement(descriptor, 8, IntSerializer, value.alpha)
            if (output.shouldEncodeElementDefault(descriptor, 9) || value.minZoomlevel != null) output.encodeNullableSerializableElement(descriptor, 9, IntSerializer, value.minZoomlevel)
            if (output.shouldEncodeElementDefault(descriptor, 10) || value.maxZoomlevel != null) output.encodeNullableSerializableElement(descriptor, 10, IntSerializer, value.maxZoomlevel)
            output.endStructure(descriptor)
        }
        /**
         * The class has no type parameters, so no parameter serializers exist.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }

    /**
     * Compares all eleven serialized properties in descriptor order; any object that is not a
     * HaitiLayerSurrogate is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is HaitiLayerSurrogate)
            return false
        if (this.id != other.id)
            return false
        if (url != other.url)
            return false
        if (retinaUrl != other.retinaUrl)
            return  false
        if (hosts != other.hosts)
            return  false
        if (onlyOnline != other.onlyOnline)
            return  false
        if (boundingBox != other.boundingBox)
            return false
        if (boundingBoxMax != other.boundingBoxMax)
            return false
        if (notice != other.notice)
            return false
        if (alpha != other.alpha)
            return false
        if (minZoomlevel != other.minZoomlevel)
            return false
        if (maxZoomlevel != other.maxZoomlevel)
            return false
        return true
    }

    /**
     * Folds the same properties as equals, multiplying by 31 at each step with null contributing
     * 0, so equal instances hash alike. Starting from id's hash h, an absent url gives h * 31 + 0;
     * Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + (url?.hashCode() ?: 0)
        result = result * 31 + (retinaUrl?.hashCode() ?: 0)
        result = result * 31 + (hosts?.hashCode() ?: 0)
        result = result * 31 + onlyOnline.hashCode()
        result = result * 31 + (boundingBox?.hashCode() ?: 0)
        result = result * 31 + (boundingBoxMax?.hashCode() ?: 0)
        result = result * 31 + (notice?.hashCode() ?: 0)
        result = result * 31 + (alpha?.hashCode() ?: 0)
        result = result * 31 + (minZoomlevel?.hashCode() ?: 0)
        result = result * 31 + (maxZoomlevel?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists the same eleven properties; BoundingBox values appear through their own toString.
     */
    override fun toString(): String = "HaitiLayerSurrogate(id=$id, url=$url, retinaUrl=$retinaUrl, hosts=$hosts, onlyOnline=$onlyOnline," +
            " boundingBox=$boundingBox," +
            " boundingBoxMax=$boundingBoxMax," +
            " notice=$notice," +
            " alpha=$alpha," +
            " minZoomlevel=$minZoomlevel," +
            " maxZoomlevel=$maxZoomlevel)"
}
