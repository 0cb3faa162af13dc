/*
 * Holds a service result made of optional common elements, three lists of integer references, a
 * list of technical messages and a last-update string, and converts it to and from a serialized
 * structure. Serializer writes and reads the six fields by element index 0–5, taking the list
 * serializers from the companion's shared array. deserialize records which elements arrived in a
 * bit mask and fills the missing ones with defaults. Both the no-argument constructor and
 * deserialize pass a HimGeoPosCallback for the new object to Lookups.c with the same key string,
 * while the Int-marker constructor skips that call.
 */
package talnolor

@Serializable2
class HimGeoPos : HciBase {
    /**
     * used common elements
     */
    var common: HciCommon? = null

    /**
     * The four lists default to an empty list rather than null, and deserialize falls back to that
     * same default when an element is absent.
     */
    var edgeRefL: List<Int> = emptyList()
    var msgRefL: List<Int> = emptyList()
    var regionRefL: List<Int> = emptyList()
    var techMsgL: List<String> = emptyList()
    var lastUpd: String? = null

    constructor() : super() {
        Lookups.c(HimGeoPosCallback(this), "DBNETZZUGRADAR.2")
    }

    // Used by the serializer, which fills the fields and registers the callback itself
    constructor(marker: Int) : super(0)

    @Serializable3
    object Serializer : GeneratedSerializer<HimGeoPos> {
        override val descriptor: SerialDescriptor

        init {
            // Elements are added in the order common, edgeRefL, msgRefL, regionRefL, techMsgL,
            // lastUpd. These positions are the indices 0–5 used by serialize, deserialize,
            // childSerializers and the companion's serializers array, so reordering them here
            // means changing all of those too.
            val generatedDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_HimGeoPos", this, 6)
            generatedDescriptor.k("common", true)
            generatedDescriptor.k("edgeRefL", true)
            generatedDescriptor.k("msgRefL", true)
            generatedDescriptor.k("regionRefL", true)
            generatedDescriptor.k("techMsgL", true)
            generatedDescriptor.k("lastUpd", true)
            descriptor = generatedDescriptor
        }

        override fun serialize(encoder: Encoder, value: HimGeoPos) {
            val classDesc = descriptor
            val classOutput = encoder.beginStructure(classDesc)
            val serializers = HimGeoPos.serializers

            // Each field is written when classOutput.x returns true for its index or when the
            // value differs from its default. The list checks use structural equality, so any
            // empty list counts as the default, not just emptyList().
            if (classOutput.x(classDesc,0) || value.common != null) {
                classOutput.p(classDesc,0, HciCommon.Serializer, value.common)
            }
            if (classOutput.x(classDesc,1) || value.edgeRefL != emptyList<Int>())
                classOutput.y(classDesc,1, serializers[1] as KSerializer<List<Int>>, value.edgeRefL)
            if (classOutput.x(classDesc,2) || value.msgRefL != emptyList<Int>())
                classOutput.y(classDesc,2, serializers[2] as KSerializer<List<Int>>, value.msgRefL)
            if (classOutput.x(classDesc,3) || value.regionRefL != emptyList<Int>())
                classOutput.y(classDesc,3, serializers[3] as KSerializer<List<Int>>, value.regionRefL)
            if (classOutput.x(classDesc,4) || value.techMsgL != emptyList<String>())
                classOutput.y(classDesc,4, serializers[4] as KSerializer<List<String>>, value.techMsgL)
            if (classOutput.x(classDesc,5) || value.lastUpd != null) {
                classOutput.p(classDesc,5, StringSerializer, value.lastUpd)
            }
            classOutput.c(classDesc)
        }

        override fun deserialize(decoder: Decoder): HimGeoPos {
            val descriptor2 = this.descriptor
            val beginStructure = decoder.b(descriptor2)
            val serializers = HimGeoPos.serializers
            var common: HciCommon?
            var edgeRefL: List<Int>?
            var msgRefL: List<Int>?
            var regionRefL: List<Int>?
            var techMsgL: List<String>?
            var lastUpd: String?
            var seen1: Int
            // When V() is true, the six elements are read once in descriptor order and all are
            // marked as seen: 63 is 1+2+4+8+16+32, one bit per index.
            if (beginStructure.V()) {
                common = beginStructure.X(descriptor2,0, HciCommon.Serializer,null)
                edgeRefL = beginStructure.e0(descriptor2,1,serializers[1]!!,null) as List<Int>
                msgRefL = beginStructure.e0(descriptor2,2,serializers[2]!!,null) as List<Int>
                regionRefL = beginStructure.e0(descriptor2,3,serializers[3]!!,null) as List<Int>
                techMsgL = beginStructure.e0(descriptor2,4,serializers[4]!!,null) as List<String>
                lastUpd = beginStructure.X(descriptor2,5, StringSerializer,null)
                seen1 = 63
            } else {
                // Otherwise elements arrive by index in any order, and each arm ORs in 1 shl
                // index, so msgRefL at index 2 sets bit 4. A repeated index passes the value read
                // earlier as the previous-value argument.
                regionRefL = null
                seen1 = 0
                techMsgL = null
                common = null
                lastUpd = null
                msgRefL = null
                edgeRefL = null
                var decoding = true
                while (decoding) {
                    // Index -1 ends the loop, and any index outside 0–5 throws
                    // UnknownFieldIndexException.
                    val index = beginStructure.r(descriptor2)
                    when (index) {
                        -1 -> decoding = false
                        0 -> {common = beginStructure.X(descriptor2,0, HciCommon.Serializer,common)
                            seen1 = seen1 or 1}
                        1 -> {edgeRefL = beginStructure.e0(descriptor2,1,serializers[1]!!,edgeRefL) as List<Int>
                            seen1 = seen1 or 2}
                        2 -> {msgRefL = beginStructure.e0(descriptor2,2,serializers[2]!!,msgRefL) as List<Int>
                            seen1 = seen1 or 4}
                        3 -> {regionRefL = beginStructure.e0(descriptor2,3,serializers[3]!!,regionRefL) as List<Int>
                            seen1 = seen1 or 8}
                        4 -> {techMsgL = beginStructure.e0(descriptor2,4,serializers[4]!!,techMsgL) as List<String>
                            seen1 = seen1 or 16}
                        5 -> {lastUpd = beginStructure.X(descriptor2,5,StringSerializer,lastUpd)
                            seen1 = seen1 or 32}
                        else -> throw UnknownFieldIndexException(index)
                    }
                }
            }

            beginStructure.c(descriptor2)
            // Built with the marker constructor, so no callback is registered while the fields
            // below are still being assigned.
            val result = HimGeoPos(0)
            // A clear bit gives the field the same default as its initializer: null for common and
            // lastUpd, and an empty list for the four lists. For example, seen1 = 5 keeps common
            // and msgRefL and defaults the other four.
            if ((seen1 and 1) == 0) {
                result.common = null
            } else {
                result.common = common
            }

            if ((seen1 and 2) == 0) {
                result.edgeRefL = emptyList<Int>()
            } else {
                result.edgeRefL = edgeRefL as List<Int>
            }

            if ((seen1 and 4) == 0) {
                result.msgRefL = emptyList<Int>()
            } else {
                result.msgRefL = msgRefL as List<Int>
            }

            if ((seen1 and 8) == 0) {
                result.regionRefL = emptyList<Int>()
            } else {
                result.regionRefL = regionRefL as List<Int>
            }

            if ((seen1 and 16) == 0) {
                result.techMsgL = emptyList<String>()
            } else {
                result.techMsgL = techMsgL as List<String>
            }

            if ((seen1 and 32) == 0) {
                result.lastUpd = null
            } else {
                result.lastUpd = lastUpd
            }

            // The callback is registered only after every field has been assigned.
            Lookups.c(HimGeoPosCallback(result),"DBNETZZUGRADAR.2")
            return result
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = HimGeoPos.serializers
            // Indices 1–4 come from the shared array. Indices 0 and 5 are null there, so they are
            // built from HciCommon.Serializer and StringSerializer, the same serializers that
            // serialize and deserialize use for those fields.
            return arrayOf(
                BuiltinSerializers.c(HciCommon.Serializer) as KSerializer<*>,
                serializers[1]!!,
                serializers[2]!!,
                serializers[3]!!,
                serializers[4]!!,
                BuiltinSerializers.c(StringSerializer) as KSerializer<*>
            )
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            // The class declares no type parameters, so this returns EmptySerializers.b.
            return EmptySerializers.b
        }
    }

    companion object {
        /**
         * Slot order matches the descriptor indices. The null slots 0 and 5 are never read through
         * this array, and the !! in deserialize and childSerializers is applied only to slots 1–4.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null as KSerializer<HciCommon>?,
            (ArrayListSerializer(IntSerializer) as KSerializer<List<Int>>),
            (ArrayListSerializer(IntSerializer) as KSerializer<List<Int>>),
            (ArrayListSerializer(IntSerializer) as KSerializer<List<Int>>),
            (ArrayListSerializer(StringSerializer) as KSerializer<List<String>>),
            null as KSerializer<String>?
        )

        fun serializer(): KSerializer<HimGeoPos> {
            return Serializer
        }
    }
}
