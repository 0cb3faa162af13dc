/*
 * Describes a journey details request and hand-writes its kotlinx.serialization serializer. The
 * descriptor fixes 19 optional elements, and their indices 0 to 18 drive childSerializers,
 * deserialize and serialize alike, so all three must keep the same order. Decoding gathers values
 * into locals and records in a bit mask which indices were seen. It then copies only those values
 * onto a freshly built request, which keeps the class defaults for the rest. Encoding writes an
 * element only when it differs from its class default or when the format asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.StringSerializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable(with = JourneyDetailsRequest.JourneyDetailsSerializer::class)
class JourneyDetailsRequest (
    var jid: String? = null,
) : BaseRequest() {
    /**
     * The nullable fields default to null, and serialize leaves them out while they are null
     * unless the format requests defaults.
     */
    var aDate: String? = null
    /**
     * -1 is the default for both indices, so serialize skips aIdx and dIdx while they hold -1; a
     * value of 0 is written, -1 is not.
     */
    var aIdx: Int = -1
    var aLoc: HciLocation? = null
    var aTime: String? = null
    var date: String? = null
    var dDate: String? = null
    var dIdx: Int = -1
    var dLoc: HciLocation? = null
    var dTime: String? = null
    var altCoordinates: Boolean = false
    var annotations: Boolean = false
    var name: String? = null
    /**
     * passlist and polyline are the only flags that default to true, so serialize writes them only
     * when they are false, and deserialize keeps true when their element is absent.
     */
    var passlist: Boolean = true
    var polySplitting: Boolean = false
    var polyline: Boolean = true
    var simpleTrainComposition: Boolean = false
    var trainComposition: Boolean = false
    /**
     * CALC is the default mode; it is written only when the mode differs, and restored when the
     * element is missing on decode.
     */
    var trainPosMode: TrainPosMode = TrainPosMode.CALC
    companion object {
        /**
         * Indexed like the descriptor. Only slot 18 holds a serializer, for trainPosMode; the
         * other slots stay null because those elements use built-in serializers named directly in
         * childSerializers and in the decode and encode calls.
         */
        @Suppress("UNCHECKED_CAST")
        val fieldSerializers: Array<KSerializer<Any?>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            HciJourneyTrainPosModeSerializer as KSerializer<Any?>
        )
    }
    @Serializable
    object JourneyDetailsSerializer : GeneratedSerializer<JourneyDetailsRequest> {
        /**
         * The true passed to each addElement marks that element optional, which is why a key may
         * be missing on decode. The wire names of the boolean options carry a get prefix that the
         * properties lack, so getPasslist feeds passlist.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_JourneyDetails", JourneyDetailsSerializer, 19).apply {
            addElement("aLoc", true)
            addElement("dLoc", true)
            addElement("aDate", true)
            addElement("aIdx", true)
            addElement("aTime", true)
            addElement("dDate", true)
            addElement("dIdx", true)
            addElement("dTime", true)
            addElement("date", true)
            addElement("getAltCoordinates", true)
            addElement("getAnnotations", true)
            addElement("getPasslist", true)
            addElement("getPolyline", true)
            addElement("getSimpleTrainComposition", true)
            addElement("getTrainComposition", true)
            addElement("jid", true)
            addElement("name", true)
            addElement("polySplitting", true)
            addElement("trainPosMode", true)
        }
        /**
         * Positional: entry i is the serializer for descriptor element i. Entries 3 and 6 are Int
         * for aIdx and dIdx, entries 9 to 14 and 17 are Boolean, and entry 18 reuses
         * fieldSerializers[18].
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(HciLocation.serializer().nullable, HciLocation.serializer().nullable, StringSerializer.nullable, IntSerializer, StringSerializer.nullable, StringSerializer.nullable, IntSerializer, StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer, BooleanSerializer, StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer, fieldSerializers[18]!!)
        }
        /**
         * Reads one request in either sequential or indexed mode and returns a new instance; an
         * absent element falls back to the class default, not to the starting value of its local.
         */
        override fun deserialize(decoder: Decoder): JourneyDetailsRequest {
            val descriptor = descriptor
            val beginStructure = decoder.beginStructure(descriptor)
            var trainPosMode: TrainPosMode? = null
            var aDate: String? = null
            var dDate: String? = null
            var dTime: String? = null
            var date: String? = null
            var jid: String? = null
            var name: String? = null
            // Bit i set means element i was read, since each case ORs in 1 shl i; element 11, for
            // example, sets 2048.
            var bitMask = 0
            var aLoc: HciLocation? = null
            var aIdx = 0
            // dIdx has no initializer because both branches assign it before it is used.
            var dIdx: Int
            var dLoc: HciLocation? = null
            var altCoordinates = false
            var annotations = false
            // These local flag values are placeholders only. If an element is absent its bit stays
            // clear and the class default, true for passlist and polyline, is kept instead.
            var passlist = false
            var polyline = false
            var simpleTrainComposition = false
            var trainComposition = false
            var polySplitting = false
            var aTime: String? = null
            // In sequential mode the format supplies every element in descriptor order, so all 19
            // are read without asking for indices.
            if (beginStructure.decodeSequentially()) {
                val hciLocationSerializer = HciLocation.serializer()
                val stringSerializer = StringSerializer
                aLoc = beginStructure.decodeNullableSerializableElement(descriptor, 0, hciLocationSerializer, null)
                dLoc = beginStructure.decodeNullableSerializableElement(descriptor, 1, hciLocationSerializer, null)
                aDate = beginStructure.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null)
                aIdx = beginStructure.decodeIntElement(descriptor, 3)
                aTime = beginStructure.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null)
                dDate = beginStructure.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null)
                dIdx = beginStructure.decodeIntElement(descriptor, 6)
                dTime = beginStructure.decodeNullableSerializableElement(descriptor, 7, stringSerializer, null)
                date = beginStructure.decodeNullableSerializableElement(descriptor, 8, stringSerializer, null)
                altCoordinates = beginStructure.decodeBooleanElement(descriptor, 9)
                annotations = beginStructure.decodeBooleanElement(descriptor, 10)
                passlist = beginStructure.decodeBooleanElement(descriptor, 11)
                polyline = beginStructure.decodeBooleanElement(descriptor, 12)
                simpleTrainComposition = beginStructure.decodeBooleanElement(descriptor, 13)
                trainComposition = beginStructure.decodeBooleanElement(descriptor, 14)
                jid = beginStructure.decodeNullableSerializableElement(descriptor, 15, stringSerializer, null)
                name = beginStructure.decodeNullableSerializableElement(descriptor, 16, stringSerializer, null)
                polySplitting = beginStructure.decodeBooleanElement(descriptor, 17)
                // After this last read the mask becomes Integer.MAX_VALUE, whose low 19 bits are
                // all set, so every field counts as present.
                trainPosMode = beginStructure.decodeSerializableElement(descriptor, 18, fieldSerializers[18]!!, null) as TrainPosMode?
                bitMask = Integer.MAX_VALUE
            }
            else {
                // In indexed mode elements may arrive in any order and any of them may be missing,
                // so each index that is read is recorded in bitMask.
                var reading = true
                dIdx = 0
                dDate = null
                aDate = null
                date = null
                jid = null
                aLoc = null
                while (reading) {
                    // decodeElementIndex returns -1 when the structure has no more elements, which
                    // ends the loop; an index outside 0 to 18 throws UnknownFieldException.
                    val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                    when (decodeElementIndex) {
                        -1 -> {
                            reading = false
                        }
                        0 -> {
                            aLoc = beginStructure.decodeNullableSerializableElement(descriptor, 0, HciLocation.serializer(), aLoc)
                            bitMask = bitMask or 1
                        }
                        1 -> {
                            dLoc = beginStructure.decodeNullableSerializableElement(descriptor, 1, HciLocation.serializer(), dLoc)
                            bitMask = bitMask or 2
                        }
                        2 -> {
                            aDate = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer, aDate)
                            bitMask = bitMask or 4
                        }
                        3 -> {
                            // A repeated key overwrites the earlier value, and the bit is simply
                            // set again.
                            aIdx = beginStructure.decodeIntElement(descriptor, 3)
                            bitMask = bitMask or 8
                        }
                        4 -> {
                            aTime = beginStructure.decodeNullableSerializableElement(descriptor, 4, StringSerializer, aTime)
                            bitMask = bitMask or 16
                        }
                        5 -> {
                            dDate = beginStructure.decodeNullableSerializableElement(descriptor, 5, StringSerializer, dDate)
                            bitMask = bitMask or 32
                        }
                        6 -> {
                            dIdx = beginStructure.decodeIntElement(descriptor, 6)
                            bitMask = bitMask or 64
                        }
                        7 -> {
                            dTime = beginStructure.decodeNullableSerializableElement(descriptor, 7, StringSerializer, dTime)
                            bitMask = bitMask or 128
                        }
                        8 -> {
                            date = beginStructure.decodeNullableSerializableElement(descriptor, 8, StringSerializer, date)
                            bitMask = bitMask or 256
                        }
                        9 -> {
                            altCoordinates = beginStructure.decodeBooleanElement(descriptor, 9)
                            bitMask = bitMask or 512
                        }
                        10 -> {
                            annotations = beginStructure.decodeBooleanElement(descriptor, 10)
                            bitMask = bitMask or 1024
                        }
                        11 -> {
                            passlist = beginStructure.decodeBooleanElement(descriptor, 11)
                            bitMask = bitMask or 2048
                        }
                        12 -> {
                            polyline = beginStructure.decodeBooleanElement(descriptor, 12)
                            bitMask = bitMask or 4096
                        }
                        13 -> {
                            simpleTrainComposition = beginStructure.decodeBooleanElement(descriptor, 13)
                            bitMask = bitMask or 8192
                        }
                        14 -> {
                            trainComposition = beginStructure.decodeBooleanElement(descriptor, 14)
                            bitMask = bitMask or 16384
                        }
                        15 -> {
                            jid = beginStructure.decodeNullableSerializableElement(descriptor, 15, StringSerializer, jid)
                            bitMask = bitMask or 32768
                        }
                        16 -> {
                            name = beginStructure.decodeNullableSerializableElement(descriptor, 16, StringSerializer, name)
                            bitMask = bitMask or 65536
                        }
                        17 -> {
                            polySplitting = beginStructure.decodeBooleanElement(descriptor, 17)
                            bitMask = bitMask or 131072
                        }
                        18 -> {
                            trainPosMode = beginStructure.decodeSerializableElement(descriptor, 18, fieldSerializers[18]!!, trainPosMode) as TrainPosMode?
                            bitMask = bitMask or 262144
                        }
                        else -> throw UnknownFieldException(decodeElementIndex)
                    }
                }
            }
            // endStructure is called once all elements have been consumed, before the result is
            // assembled.
            beginStructure.endStructure(descriptor)
            // Built with every class default in place; the checks below overwrite only the fields
            // whose bit is set.
            val jourveyDetailsRequest = JourneyDetailsRequest()
            if ((bitMask and 1) != 0) {
                jourveyDetailsRequest.aLoc = aLoc
            }
            else {
                // An absent nullable field is set to null, which is the same as its default.
                jourveyDetailsRequest.aLoc = null
            }
            if ((bitMask and 2) != 0) {
                jourveyDetailsRequest.dLoc = dLoc
            }
            else {
                jourveyDetailsRequest.dLoc = null
            }
            if ((bitMask and 4) != 0) {
                jourveyDetailsRequest.aDate = aDate
            }
            else {
                jourveyDetailsRequest.aDate = null
            }
            // The Int and Boolean fields have no else branch, so an absent aIdx stays -1 and an
            // absent getPasslist leaves passlist true rather than taking the local false.
            if ((bitMask and 8) != 0) {
                jourveyDetailsRequest.aIdx = aIdx
            }
            if ((bitMask and 16) != 0) {
                jourveyDetailsRequest.aTime = aTime
            }
            else {
                jourveyDetailsRequest.aTime = null
            }
            if ((bitMask and 32) != 0) {
                jourveyDetailsRequest.dDate = dDate
            }
            else {
                jourveyDetailsRequest.dDate = null
            }
            if ((bitMask and 64) != 0) {
                jourveyDetailsRequest.dIdx = dIdx
            }
            if ((bitMask and 128) != 0) {
                jourveyDetailsRequest.dTime = dTime
            }
            else {
                jourveyDetailsRequest.dTime = null
            }
            if ((bitMask and 256) != 0) {
                jourveyDetailsRequest.date = date
            }
            else {
                jourveyDetailsRequest.date = null
            }
            if ((bitMask and 512) != 0) {
                jourveyDetailsRequest.altCoordinates = altCoordinates
            }
            if ((bitMask and 1024) != 0) {
                jourveyDetailsRequest.annotations = annotations
            }
            if ((bitMask and 2048) != 0) {
                jourveyDetailsRequest.passlist = passlist
            }
            if ((bitMask and 4096) != 0) {
                jourveyDetailsRequest.polyline = polyline
            }
            if ((bitMask and 8192) != 0) {
                jourveyDetailsRequest.simpleTrainComposition = simpleTrainComposition
            }
            if ((bitMask and 16384) != 0) {
                jourveyDetailsRequest.trainComposition = trainComposition
            }
            if ((bitMask and 32768) != 0) {
                jourveyDetailsRequest.jid = jid
            }
            else {
                jourveyDetailsRequest.jid = null
            }
            if ((bitMask and 65536) != 0) {
                jourveyDetailsRequest.name = name
            }
            else {
                jourveyDetailsRequest.name = null
            }
            if ((bitMask and 131072) != 0) {
                jourveyDetailsRequest.polySplitting = polySplitting
            }
            if ((bitMask and 262144) != 0) {
                // A trainPosMode that was read is used as decoded, and an absent one is reset to
                // CALC.
                jourveyDetailsRequest.trainPosMode = trainPosMode!!
            }
            else {
                jourveyDetailsRequest.trainPosMode = TrainPosMode.CALC
            }
            return jourveyDetailsRequest
        }
        /**
         * Writes elements in index order 0 to 18. Each one is written when
         * shouldEncodeElementDefault reports that the format wants defaults, or when its value
         * differs from the class default. With defaults off, a request that has only jid set
         * produces just the jid element.
         */
        override fun serialize(encoder: Encoder, value: JourneyDetailsRequest) {
            val descriptor = descriptor
            val save = encoder.beginStructure(descriptor)
            if (save.shouldEncodeElementDefault(descriptor, 0) || value.aLoc != null) {
                save.encodeNullableSerializableElement(descriptor, 0, HciLocation.serializer(), value.aLoc)
            }
            if (save.shouldEncodeElementDefault(descriptor, 1) || value.dLoc != null) {
                save.encodeNullableSerializableElement(descriptor, 1, HciLocation.serializer(), value.dLoc)
            }
            if (save.shouldEncodeElementDefault(descriptor, 2) || value.aDate != null) {
                save.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.aDate)
            }
            if (save.shouldEncodeElementDefault(descriptor, 3) || value.aIdx != -1) {
                save.encodeIntElement(descriptor, 3, value.aIdx)
            }
            if (save.shouldEncodeElementDefault(descriptor, 4) || value.aTime != null) {
                save.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.aTime)
            }
            if (save.shouldEncodeElementDefault(descriptor, 5) || value.dDate != null) {
                save.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.dDate)
            }
            if (save.shouldEncodeElementDefault(descriptor, 6) || value.dIdx != -1) {
                save.encodeIntElement(descriptor, 6, value.dIdx)
            }
            if (save.shouldEncodeElementDefault(descriptor, 7) || value.dTime != null) {
                save.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.dTime)
            }
            if (save.shouldEncodeElementDefault(descriptor, 8) || value.date != null) {
                save.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.date)
            }
            if (save.shouldEncodeElementDefault(descriptor, 9) || value.altCoordinates) {
                save.encodeBooleanElement(descriptor, 9, value.altCoordinates)
            }
            if (save.shouldEncodeElementDefault(descriptor, 10) || value.annotations) {
                save.encodeBooleanElement(descriptor, 10, value.annotations)
            }
            // The test is inverted here because the default is true: passlist false is written and
            // true is skipped.
            if (save.shouldEncodeElementDefault(descriptor, 11) || !value.passlist) {
                save.encodeBooleanElement(descriptor, 11, value.passlist)
            }
            if (save.shouldEncodeElementDefault(descriptor, 12) || !value.polyline) {
                save.encodeBooleanElement(descriptor, 12, value.polyline)
            }
            if (save.shouldEncodeElementDefault(descriptor, 13) || value.simpleTrainComposition) {
                save.encodeBooleanElement(descriptor, 13, value.simpleTrainComposition)
            }
            if (save.shouldEncodeElementDefault(descriptor, 14) || value.trainComposition) {
                save.encodeBooleanElement(descriptor, 14, value.trainComposition)
            }
            if (save.shouldEncodeElementDefault(descriptor, 15) || value.jid != null) {
                save.encodeNullableSerializableElement(descriptor, 15, StringSerializer, value.jid)
            }
            if (save.shouldEncodeElementDefault(descriptor, 16) || value.name != null) {
                save.encodeNullableSerializableElement(descriptor, 16, StringSerializer, value.name)
            }
            if (save.shouldEncodeElementDefault(descriptor, 17) || value.polySplitting) {
                save.encodeBooleanElement(descriptor, 17, value.polySplitting)
            }
            // trainPosMode is encoded with the enum serializer kept in fieldSerializers[18].
            if (save.shouldEncodeElementDefault(descriptor, 18) || value.trainPosMode != TrainPosMode.CALC) {
                save.encodeSerializableElement(descriptor, 18, fieldSerializers[18]!!, value.trainPosMode)
            }
            save.endStructure(descriptor)
        }
        /**
         * The request has no type parameters, so this array is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
        }
    }
}
