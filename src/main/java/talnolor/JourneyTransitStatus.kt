/*
 * Models a journey transit status as a message list plus seventeen boolean flags, and serializes
 * it with its own GeneratedSerializer under short serial names such as msgL or rtOk. The
 * descriptor's 18 element indices are shared by childSerializers, the encode order and the decode
 * slots, so all of them must change together. Encoding skips elements still at their defaults
 * unless the format asks for defaults. Decoding fills a fresh instance, leaving absent flags false
 * and an absent list as EmptyList.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
package talnolor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Binds the class to the nested serializer object, so formats use the names and default-skipping
 * rules defined there.
 */
@Serializable(with = JourneyTransitStatus.JourneyTransitStatusSerializer::class)
class JourneyTransitStatus() {
	/**
	 * Element 0, serial name msgL; left at EmptyList it is only written when the format encodes
	 * defaults.
	 */
	@JvmField
	var messageLabels: List<HciMessage> = EmptyList
	/**
	 * Each flag below is one boolean element, at indices 1 to 17 in declaration order; for example
	 * guInfo is GU at 1 and waitRuleExists is wruleExists at 17.
	 */
	@JvmField
	var guInfo: Boolean = false
	@JvmField
	var allRealtime: Boolean = false
	@JvmField
	var departed: Boolean = false
	@JvmField
	var guaranteed: Boolean = false
	@JvmField
	var needed: Boolean = false
	@JvmField
	var notNeeded: Boolean = false
	@JvmField
	var noWait: Boolean = false
	@JvmField
	var notGuaranteed: Boolean = false
	@JvmField
	var notToRule: Boolean = false
	@JvmField
	var realtimeOk: Boolean = false
	@JvmField
	var targetOk: Boolean = false
	@JvmField
	var theoreticalOk: Boolean = false
	@JvmField
	var toRule: Boolean = false
	@JvmField
	var trackChanged: Boolean = false
	@JvmField
	var useWalk: Boolean = false
	@JvmField
	var waitExists: Boolean = false
	@JvmField
	var waitRuleExists: Boolean = false
	
	// Used by the serializer, which sets every field itself
	constructor(seen: Int) : this()
	
	object JourneyTransitStatusSerializer : GeneratedSerializer<JourneyTransitStatus> {
		// The second addElement argument marks every element optional, so input may omit any of
		// them; 18 must equal the number of addElement calls.
		public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIJourneyTransitStatus", this, 18).apply {
			addElement("msgL", true)
			addElement("GU", true)
			addElement("allRt", true)
			addElement("departed", true)
			addElement("garant", true)
			addElement("need", true)
			addElement("noNeed", true)
			addElement("noWait", true)
			addElement("nonGarant", true)
			addElement("notToRule", true)
			addElement("rtOk", true)
			addElement("sollOk", true)
			addElement("theoOk", true)
			addElement("toRule", true)
			addElement("trackChange", true)
			addElement("useWalk", true)
			addElement("waitExists", true)
			addElement("wruleExists", true)
		}
		
		// Order must match the descriptor indices: slot 0 is the message list serializer from the
		// companion array, and the other 17 are BooleanSerializer.
		override fun childSerializers(): Array<KSerializer<*>> {
			val booleanSerializer = BooleanSerializer
			return arrayOf(
				serializers[0]!!,
				booleanSerializer,
				booleanSerializer,
				booleanSerializer,
				booleanSerializer,
				booleanSerializer,
				booleanSerializer,
				booleanSerializer,
				booleanSerializer,
				booleanSerializer,
				booleanSerializer,
				booleanSerializer,
				booleanSerializer,
				booleanSerializer,
				booleanSerializer,
				booleanSerializer,
				booleanSerializer,
				booleanSerializer
			)
		}
		
		override fun typeParametersSerializers(): Array<KSerializer<*>> {
			return EMPTY_SERIALIZER_ARRAY
		}
		
		// Writes only elements that differ from their defaults unless shouldEncodeElementDefault
		// asks for them; an all-false status with no messages yields an empty structure.
		public override fun serialize(encoder: Encoder, value: JourneyTransitStatus) {
			val descriptor = descriptor
			val output = encoder.beginStructure(descriptor)
			if (output.shouldEncodeElementDefault(descriptor, 0) || value.messageLabels != EmptyList) {
				output.encodeSerializableElement(descriptor, 0, serializers[0]!!, value.messageLabels)
			}
			if (output.shouldEncodeElementDefault(descriptor, 1) || value.guInfo) {
				output.encodeBooleanElement(descriptor, 1, value.guInfo)
			}
			if (output.shouldEncodeElementDefault(descriptor, 2) || value.allRealtime) {
				output.encodeBooleanElement(descriptor, 2, value.allRealtime)
			}
			if (output.shouldEncodeElementDefault(descriptor, 3) || value.departed) {
				output.encodeBooleanElement(descriptor, 3, value.departed)
			}
			if (output.shouldEncodeElementDefault(descriptor, 4) || value.guaranteed) {
				output.encodeBooleanElement(descriptor, 4, value.guaranteed)
			}
			if (output.shouldEncodeElementDefault(descriptor, 5) || value.needed) {
				output.encodeBooleanElement(descriptor, 5, value.needed)
			}
			if (output.shouldEncodeElementDefault(descriptor, 6) || value.notNeeded) {
				output.encodeBooleanElement(descriptor, 6, value.notNeeded)
			}
			if (output.shouldEncodeElementDefault(descriptor, 7) || value.noWait) {
				output.encodeBooleanElement(descriptor, 7, value.noWait)
			}
			if (output.shouldEncodeElementDefault(descriptor, 8) || value.notGuaranteed) {
				output.encodeBooleanElement(descriptor, 8, value.notGuaranteed)
			}
			if (output.shouldEncodeElementDefault(descriptor, 9) || value.notToRule) {
				output.encodeBooleanElement(descriptor, 9, value.notToRule)
			}
			if (output.shouldEncodeElementDefault(descriptor, 10) || value.realtimeOk) {
				output.encodeBooleanElement(descriptor, 10, value.realtimeOk)
			}
			if (output.shouldEncodeElementDefault(descriptor, 11) || value.targetOk) {
				output.encodeBooleanElement(descriptor, 11, value.targetOk)
			}
			if (output.shouldEncodeElementDefault(descriptor, 12) || value.theoreticalOk) {
				output.encodeBooleanElement(descriptor, 12, value.theoreticalOk)
			}
			if (output.shouldEncodeElementDefault(descriptor, 13) || value.toRule) {
				output.encodeBooleanElement(descriptor, 13, value.toRule)
			}
			if (output.shouldEncodeElementDefault(descriptor, 14) || value.trackChanged) {
				output.encodeBooleanElement(descriptor, 14, value.trackChanged)
			}
			if (output.shouldEncodeElementDefault(descriptor, 15) || value.useWalk) {
				output.encodeBooleanElement(descriptor, 15, value.useWalk)
			}
			if (output.shouldEncodeElementDefault(descriptor, 16) || value.waitExists) {
				output.encodeBooleanElement(descriptor, 16, value.waitExists)
			}
			if (output.shouldEncodeElementDefault(descriptor, 17) || value.waitRuleExists) {
				output.encodeBooleanElement(descriptor, 17, value.waitRuleExists)
			}
			output.endStructure(descriptor)
		}
		
		// Reads elements into locals first and builds the instance only after endStructure, so a
		// failing decode creates no partial object.
		public override fun deserialize(decoder: Decoder): JourneyTransitStatus {
			val descriptor = descriptor
			val input = decoder.beginStructure(descriptor)
			var index: Int
			// Bit i of readAll records that element i was read; only bit 0 is consulted later, to
			// choose between labels and EmptyList.
			var readAll = 0
			var labels: List<HciMessage>? = null
			// Slot 0 stays unused so that slot i holds element i; unread flags keep the array
			// default false, matching the field defaults.
			val booleanValues = BooleanArray(18)
			// In sequential mode the format supplies every element in index order, so all 18 bits
			// are marked read (0x3FFFF is bits 0 through 17).
			if (input.decodeSequentially()) {
				labels = input.decodeSerializableElement(
					descriptor,
					0,
					serializers[0]!!,
					labels
				) as List<HciMessage>
				readAll = 0x3FFFF
				for (index in 1..17) {
					booleanValues[index] = input.decodeBooleanElement(descriptor, index)
				}
			}
			else {
				index = 0b1
				do {
					// Elements arrive in any order; -1 means no elements remain, and the loop ends
					// by clearing index.
					val elementIndex = input.decodeElementIndex(descriptor)
					if (elementIndex != -1) {
						when (elementIndex) {
							0 -> {
								labels = input.decodeSerializableElement(
									descriptor,
									0,
									serializers[0]!!,
									labels
								) as List<HciMessage>
								readAll = readAll or 0b1
							}
							in 1..17 -> {
								booleanValues[elementIndex] = input.decodeBooleanElement(descriptor, elementIndex)
								// For example, element 5 (need) sets bit 0b100000.
								readAll = readAll or (0b1 shl elementIndex)
							}
							else -> {
								// Any index outside 0 to 17 aborts decoding with
								// UnknownFieldException.
								throw UnknownFieldException(elementIndex)
							}
						}
					}
					else {
						index = 0
					}
				} while (index != 0)
			}
			input.endStructure(descriptor)
			// Flag fields read slot index + k, so with index 1, needed reads slot 5 and
			// waitRuleExists reads slot 17.
			index = 0b1
			val status = JourneyTransitStatus(0)
			// labels is non-null whenever bit 0 is set, because that bit is set only right after
			// labels is assigned.
			status.messageLabels = if (readAll and 0b1 == 0) EmptyList else labels!!
			status.guInfo = booleanValues[index]
			status.allRealtime = booleanValues[index + 1]
			status.departed = booleanValues[index + 2]
			status.guaranteed = booleanValues[index + 3]
			status.needed = booleanValues[index + 4]
			status.notNeeded = booleanValues[index + 5]
			status.noWait = booleanValues[index + 6]
			status.notGuaranteed = booleanValues[index + 7]
			status.notToRule = booleanValues[index + 8]
			status.realtimeOk = booleanValues[index + 9]
			status.targetOk = booleanValues[index + 10]
			status.theoreticalOk = booleanValues[index + 11]
			status.toRule = booleanValues[index + 12]
			status.trackChanged = booleanValues[index + 13]
			status.useWalk = booleanValues[index + 14]
			status.waitExists = booleanValues[index + 15]
			status.waitRuleExists = booleanValues[index + 16]
			return status
		}
	}
	
	companion object {
		/**
		 * Indexed like the descriptor; only the list element needs a stored serializer, so the
		 * other 17 slots stay null and must not be dereferenced.
		 */
		@JvmField
		val serializers = arrayOfNulls<KSerializer<Any>>(18).apply {
			this[0] = ArrayListSerializer(HciMessage.serializer()) as KSerializer<Any>
		}
		
	}
}
