/*
 * Holds one tracked position of a journey in eleven mutable, optional properties and converts it
 * through the nested JourneyTrackPointSerializer. The serializer's init builds a descriptor that
 * names the elements by index 0 to 10. childSerializers, deserialize and serialize all address the
 * fields by those same indices. Deserialize records each element it reads as a bit in a mask, then
 * gives every unread property its declared default. Serialize skips a property that still holds
 * that default unless x returns true for its index. So the defaults must agree in three places:
 * the property declarations, the unset-bit branches and the serialize comparisons.
 */
package talnolor

@g8b
public class JourneyTrackPoint {
    public var location: HciLocation? = null
    /**
     * Defaults to an empty list, not null. Deserialize assigns emptyList when bit 2 is unset, and
     * serialize treats any empty list as the default, so a point with no probabilities comes back
     * with an empty list either way.
     */
    public var probabilities: List<TrackPointProbability> = emptyList()
    public var accuracy: Int? = null
    public var direction: Int? = null
    public var lineName: String? = null
    public var product: Int? = null
    public var seId: String? = null
    /**
     * GPS is also the value deserialize fills in for an unset bit 128 and the value serialize
     * compares against to skip the element, so changing one of the three alters what a round trip
     * yields.
     */
    public var source: TrackPointSource = TrackPointSource.GPS
    public var speed: Int? = null
    public var timestamp: String? = null
    public var trainName: String? = null

    public companion object {
        /**
         * Indexed like the descriptor elements. Only index 1 (the probabilities list) and index 7
         * (source) hold serializers; every other slot is null, and those fields name their
         * serializer directly at each call site.
         */
        private val serializers: Array<ey6<*>?> = arrayOf(
            null,
            os(TrackPointProbability.TrackPointProbabilitySerializer),
            null,
            null,
            null,
            null,
            null,
            TrackPointSource.Companion.serializer(),
            null,
            null,
            null,
        )

        /**
         * Returns the single JourneyTrackPointSerializer object, so every caller shares one
         * descriptor.
         */
        public fun serializer(): ey6<JourneyTrackPoint> {
            return JourneyTrackPointSerializer
        }
    }

    @zo2
    public object JourneyTrackPointSerializer : za4<JourneyTrackPoint> {
        /**
         * Assigned once in init, before any method reads it; its element indices 0 to 10 follow
         * the order of the k calls there.
         */
        override val descriptor: u7b

        /**
         * Entries must stay in descriptor index order 0 to 10 and use the same per-field
         * serializers as deserialize: xo6.a for the Int properties, oxb.a for the String
         * properties, HciLocationSerializer for the location and the companion array for the list
         * and source. The list and source are the only entries not passed through tb0.c.
         */
        override fun childSerializers(): Array<ey6<*>> {
            val serializers = serializers

            return arrayOf<ey6<*>>(
                tb0.c(HciLocation.HciLocationSerializer),

                serializers[1]!!,
                tb0.c(xo6.a),
                tb0.c(xo6.a),
                tb0.c(oxb.a),

                tb0.c(xo6.a),
                tb0.c(oxb.a),
                serializers[7]!!,

                tb0.c(xo6.a),
                tb0.c(oxb.a),
                tb0.c(oxb.a),
            )
        }

        override fun deserialize(decoder: ch2): JourneyTrackPoint {
            val descriptor = descriptor
            // Every read below goes through this structure, which is closed with c once the last
            // element has been read.
            val beginStructure = decoder.b(descriptor)
            val serializers = serializers

            // i collects one bit per decoded element, 1 shl index, so the value 4 stands for
            // accuracy and 1024 for trainName.
            var hasMore = true
            var i = 0

            // These locals stay null until their element is read; later it is the bit in i, not
            // the null, that decides whether the default is used.
            var location: HciLocation? = null
            var probabilities: List<TrackPointProbability>? = null
            var accuracy: Int? = null
            var direction: Int? = null
            var lineName: String? = null
            var product: Int? = null
            var seId: String? = null
            var source: TrackPointSource? = null
            var speed: Int? = null
            var timestamp: String? = null
            var trainName: String? = null

            if (beginStructure.V()) {
                // All fields come in declaration order and are read at once.
                location = beginStructure.X(descriptor, 0, HciLocation.HciLocationSerializer, null)

                // The unchecked cast is needed because the companion array holds wildcard
                // serializers.
                probabilities = beginStructure.e0(descriptor, 1, serializers[1], null) as List<TrackPointProbability>?

                accuracy = beginStructure.X(descriptor, 2, xo6.a, null)
                direction = beginStructure.X(descriptor, 3, xo6.a, null)
                lineName = beginStructure.X(descriptor, 4, oxb.a, null)

                product = beginStructure.X(descriptor, 5, xo6.a, null)
                seId = beginStructure.X(descriptor, 6, oxb.a, null)
                source = beginStructure.e0(descriptor, 7, serializers[7], null) as TrackPointSource?

                speed = beginStructure.X(descriptor, 8, xo6.a, null)
                timestamp = beginStructure.X(descriptor, 9, oxb.a, null)
                trainName = beginStructure.X(descriptor, 10, oxb.a, null)

                // 2047 is 2 to the 11th minus 1, with all eleven bits set, so every property
                // afterwards takes the decoded value and no default is substituted.
                i = 2047
            } else {
                while (hasMore) {
                    // r yields the index of the next element. -1 ends the loop, and any value
                    // outside 0 to 10 reaches the else branch, which throws x5d with that value.
                    val num = beginStructure.r(descriptor)
                    when (num) {
                        -1 -> {
                            hasMore = false
                        }

                        0 -> {
                            // Each branch passes the value read so far as the last argument and
                            // ORs in its bit. An element arriving twice just sets the same bit
                            // again, and the later read replaces the local.
                            location = beginStructure.X(descriptor, 0, HciLocation.HciLocationSerializer, location)
                            i = i or 1
                        }

                        1 -> {
                            probabilities = beginStructure.e0(descriptor, 1, serializers[1], probabilities) as List<TrackPointProbability>?
                            i = i or 2
                        }

                        2 -> {
                            accuracy = beginStructure.X(descriptor, 2, xo6.a, accuracy)
                            i = i or 4
                        }

                        3 -> {
                            direction = beginStructure.X(descriptor, 3, xo6.a, direction)
                            i = i or 8
                        }

                        4 -> {
                            lineName = beginStructure.X(descriptor, 4, oxb.a, lineName)
                            i = i or 16
                        }

                        5 -> {
                            product = beginStructure.X(descriptor, 5, xo6.a, product)
                            i = i or 32
                        }

                        6 -> {
                            seId = beginStructure.X(descriptor, 6, oxb.a, seId)
                            i = i or 64
                        }

                        7 -> {
                            source = beginStructure.e0(descriptor, 7, serializers[7], source) as TrackPointSource?
                            i = i or 128
                        }

                        8 -> {
                            speed = beginStructure.X(descriptor, 8, xo6.a, speed)
                            i = i or 256
                        }

                        9 -> {
                            timestamp = beginStructure.X(descriptor, 9, oxb.a, timestamp)
                            i = i or 512
                        }

                        10 -> {
                            trainName = beginStructure.X(descriptor, 10, oxb.a, trainName)
                            i = i or 1024
                        }

                        else -> throw x5d(num)
                    }
                }
            }

            // Called only after every element has been read and before the result is built.
            beginStructure.c(descriptor)

            // Each bit of i marks a decoded field; fields whose bit is unset take their defaults.
            val hciJourneyTrackPoint = JourneyTrackPoint()
            // Example: if only indices 0 and 7 arrived, i is 1 or 128 = 129. Location and source
            // take the decoded values, probabilities becomes an empty list, and the other eight
            // properties are set to null.
            if (i and 1 == 0) {
                hciJourneyTrackPoint.location = null
            } else {
                hciJourneyTrackPoint.location = location
            }

            if (i and 2 == 0) {
                hciJourneyTrackPoint.probabilities = emptyList()
            } else {
                // A set bit 2 requires the decoded list to be non-null, because the property is
                // not nullable and the value is asserted with !!.
                hciJourneyTrackPoint.probabilities = probabilities!!
            }

            if (i and 4 == 0) {
                hciJourneyTrackPoint.accuracy = null
            } else {
                hciJourneyTrackPoint.accuracy = accuracy
            }

            if (i and 8 == 0) {
                hciJourneyTrackPoint.direction = null
            } else {
                hciJourneyTrackPoint.direction = direction
            }

            if (i and 16 == 0) {
                hciJourneyTrackPoint.lineName = null
            } else {
                hciJourneyTrackPoint.lineName = lineName
            }

            if (i and 32 == 0) {
                hciJourneyTrackPoint.product = null
            } else {
                hciJourneyTrackPoint.product = product
            }

            if (i and 64 == 0) {
                hciJourneyTrackPoint.seId = null
            } else {
                hciJourneyTrackPoint.seId = seId
            }

            if (i and 128 == 0) {
                hciJourneyTrackPoint.source = TrackPointSource.GPS
            } else {
                // The same requirement holds for source: with bit 128 set, the decoded value must
                // not be null.
                hciJourneyTrackPoint.source = source!!
            }

            if (i and 256 == 0) {
                hciJourneyTrackPoint.speed = null
            } else {
                hciJourneyTrackPoint.speed = speed
            }

            if (i and 512 == 0) {
                hciJourneyTrackPoint.timestamp = null
            } else {
                hciJourneyTrackPoint.timestamp = timestamp
            }

            if (i and 1024 == 0) {
                hciJourneyTrackPoint.trainName = null
            } else {
                hciJourneyTrackPoint.trainName = trainName
            }

            return hciJourneyTrackPoint
        }

        override fun serialize(encoder: fb3, value: JourneyTrackPoint) {
            val descriptor = descriptor
            // Every write below goes to this structure, which is closed with c after index 10.
            val beginStructure = encoder.b(descriptor)

            // An element is written when x returns true for its index or when the property differs
            // from its declared default. With x false for all indices, a freshly constructed point
            // writes no elements at all.
            if (beginStructure.x(descriptor, 0) || value.location != null) {
                beginStructure.p(descriptor, 0, HciLocation.HciLocationSerializer, value.location)
            }

            val serializers = serializers

            // List equality compares contents, so any empty list, not only the emptyList instance,
            // counts as the default and is skipped.
            if (beginStructure.x(descriptor, 1) || value.probabilities != emptyList<Any?>()) {
                beginStructure.y(descriptor, 1, serializers[1], value.probabilities)
            }

            if (beginStructure.x(descriptor, 2) || value.accuracy != null) {
                beginStructure.p(descriptor, 2, xo6.a, value.accuracy)
            }

            if (beginStructure.x(descriptor, 3) || value.direction != null) {
                beginStructure.p(descriptor, 3, xo6.a, value.direction)
            }

            if (beginStructure.x(descriptor, 4) || value.lineName != null) {
                beginStructure.p(descriptor, 4, oxb.a, value.lineName)
            }

            if (beginStructure.x(descriptor, 5) || value.product != null) {
                beginStructure.p(descriptor, 5, xo6.a, value.product)
            }

            if (beginStructure.x(descriptor, 6) || value.seId != null) {
                beginStructure.p(descriptor, 6, oxb.a, value.seId)
            }

            // Source is skipped only when it equals GPS, matching the value deserialize fills in
            // for an unset bit 128.
            if (beginStructure.x(descriptor, 7) || value.source != TrackPointSource.GPS) {
                beginStructure.y(descriptor, 7, serializers[7], value.source)
            }

            if (beginStructure.x(descriptor, 8) || value.speed != null) {
                beginStructure.p(descriptor, 8, xo6.a, value.speed)
            }

            if (beginStructure.x(descriptor, 9) || value.timestamp != null) {
                beginStructure.p(descriptor, 9, oxb.a, value.timestamp)
            }

            if (beginStructure.x(descriptor, 10) || value.trainName != null) {
                beginStructure.p(descriptor, 10, oxb.a, value.trainName)
            }

            beginStructure.c(descriptor)
        }

        override fun typeParametersSerializers(): Array<ey6<*>> {
            return q6d.b
        }

        init {
            // The count 11 must equal the number of k calls below and the size of both serializer
            // arrays, since all of them are indexed 0 to 10.
            val pluginGeneratedSerialDescriptor = vr9(
                "de.talnolor.hci.model.HCIJourneyTrackPoint",
                JourneyTrackPointSerializer,
                11
            )

            // The order of these calls fixes the indices. Wire names need not match property
            // names: location is read and written as "loc", while the other ten keep their
            // property names.
            pluginGeneratedSerialDescriptor.k("loc", true)
            pluginGeneratedSerialDescriptor.k("probabilities", true)
            pluginGeneratedSerialDescriptor.k("accuracy", true)
            pluginGeneratedSerialDescriptor.k("direction", true)
            pluginGeneratedSerialDescriptor.k("lineName", true)
            pluginGeneratedSerialDescriptor.k("product", true)
            pluginGeneratedSerialDescriptor.k("seId", true)
            pluginGeneratedSerialDescriptor.k("source", true)
            pluginGeneratedSerialDescriptor.k("speed", true)
            pluginGeneratedSerialDescriptor.k("timestamp", true)
            pluginGeneratedSerialDescriptor.k("trainName", true)

            descriptor = pluginGeneratedSerialDescriptor
        }
    }
}
