/*
 * Holds one day segment of a tariff result as mutable properties and converts it to and from the
 * serial form through the Serializer object. Construction runs the init block, which records in
 * HciVersionRegistry the version strings of each property, so each instance, including the one
 * deserialize builds, repeats that registration. Decoding collects elements into locals and
 * records which arrived in a bit mask before filling a fresh instance. Encoding writes only values
 * that differ from their defaults unless the format asks for defaults. Both directions read the
 * list serializer from the shared childSerializerArray.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Decoded and encoded by the hand-written Serializer below under the serial name
 * "de.talnolor.hci.model.HCIDaySegment". All ten elements are optional, so an empty object decodes to
 * all defaults.
 */
@Serializable(with = TariffDaySegment.Serializer::class)
class TariffDaySegment {
	/**
	 * Element 0; decoded with the TariffPrice serializer and left null when the element is absent.
	 */
	var bestPrice: TariffPrice? = null

	/**
	 * Element 1 and the only non-nullable property; an absent element leaves it as the empty list.
	 */
	var conRefL: List<Int> = emptyList()

	/**
	 * Begin of a segment
	 */
	var fromDate: String? = null

	/**
	 * Begin of a segment
	 */
	var fromTime: String? = null

	var id: String? = null

	var isCompletePrice: Boolean? = null

	var segmentHeightIndicator: Int? = null

	var tbpState: Int? = null

	/**
	 * End of a segment
	 */
	var toDate: String? = null

	/**
	 * End of a segment
	 */
	var toTime: String? = null

	// Registers the interface versions in which each property is supported
	init {
		// Each call passes a bound property reference followed by the version strings it is listed
		// under.
		HciVersionRegistry.register(this::bestPrice, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
				"DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
		// conRefL is the only property registered with a default value, the same empty list that
		// deserialize assigns when the element is absent.
		HciVersionRegistry.registerWithDefault(emptyList<Int>(), this::conRefL, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
				"DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
		HciVersionRegistry.register(this::fromDate, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
				"DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
		HciVersionRegistry.register(this::fromTime, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
				"DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
		HciVersionRegistry.register(this::id, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
				"DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
		HciVersionRegistry.register(this::isCompletePrice, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
				"DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
		HciVersionRegistry.register(this::segmentHeightIndicator, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
				"DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
		// tbpState is listed from DB.R20.08.b onward; the other nine properties also list
		// DB.R20.08.a.
		HciVersionRegistry.register(this::tbpState, "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
				"DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
		HciVersionRegistry.register(this::toDate, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
				"DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
		HciVersionRegistry.register(this::toTime, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
				"DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
	}

	companion object {
		/**
		 * Slots follow element indices and only slot 1 holds a serializer. Every read in this
		 * class uses index 1, so the null slots are never touched.
		 */
		private val childSerializerArray: Array<KSerializer<*>?> =
				arrayOf(null, ListSerializer(Int.serializer()), null, null, null, null, null, null, null, null)
	}

	/**
	 * Element indices 0 to 9 come from the order of the addElement calls in init, and
	 * childSerializers, deserialize and serialize all index by that order.
	 */
	object Serializer : GeneratedSerializer<TariffDaySegment> {
		override val descriptor: SerialDescriptor

		init {
			// The count of 10 sizes the descriptor and matches the ten addElement calls that
			// follow.
			val serialClassDesc = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIDaySegment", this, 10)
			// The true flag marks the element optional, which is why deserialize never reports a
			// missing field.
			serialClassDesc.addElement("bestPrice", true)
			serialClassDesc.addElement("conRefL", true)
			serialClassDesc.addElement("fromDate", true)
			serialClassDesc.addElement("fromTime", true)
			serialClassDesc.addElement("id", true)
			serialClassDesc.addElement("isCompletePrice", true)
			serialClassDesc.addElement("segmentHeightIndicator", true)
			serialClassDesc.addElement("tbpState", true)
			serialClassDesc.addElement("toDate", true)
			serialClassDesc.addElement("toTime", true)
			descriptor = serialClassDesc
		}

		/**
		 * Serializers are returned in element order. Index 1 reuses the shared list serializer,
		 * and the others are nullable wrappers because those properties accept null.
		 */
		override fun childSerializers(): Array<KSerializer<*>> {
			val serializers = childSerializerArray
			return arrayOf(TariffPrice.serializer().nullable, serializers[1]!!, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Boolean.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
		}

		@Suppress("UNCHECKED_CAST")
		override fun deserialize(decoder: Decoder): TariffDaySegment {
			val serialDescriptor = descriptor
			val compositeDecoder = decoder.beginStructure(serialDescriptor)
			val serializers = childSerializerArray
			var bestPrice: TariffPrice? = null
			var conRefL: List<Int>? = null
			var fromDate: String? = null
			var fromTime: String? = null
			var id: String? = null
			var isCompletePrice: Boolean? = null
			var segmentHeightIndicator: Int? = null
			var tbpState: Int? = null
			var toDate: String? = null
			var toTime: String? = null
			// Bit i is set when element i was read. 1023 is 2^10 - 1, ten set bits, so sequential
			// decoding marks all ten elements present.
			var mask = 0
			// In sequential mode the format supplies all ten elements in index order, so no index
			// loop is needed.
			if (compositeDecoder.decodeSequentially()) {
				bestPrice = compositeDecoder.decodeNullableSerializableElement<TariffPrice>(serialDescriptor, 0, TariffPrice.serializer(), null)
				// The non-nullable list serializer is used here, so conRefL is never assigned
				// null.
				conRefL = compositeDecoder.decodeSerializableElement<List<Int>>(serialDescriptor, 1, serializers[1] as KSerializer<List<Int>>, null)
				fromDate = compositeDecoder.decodeNullableSerializableElement<String>(serialDescriptor, 2, String.serializer(), null)
				fromTime = compositeDecoder.decodeNullableSerializableElement<String>(serialDescriptor, 3, String.serializer(), null)
				id = compositeDecoder.decodeNullableSerializableElement<String>(serialDescriptor, 4, String.serializer(), null)
				isCompletePrice = compositeDecoder.decodeNullableSerializableElement<Boolean>(serialDescriptor, 5, Boolean.serializer(), null)
				segmentHeightIndicator = compositeDecoder.decodeNullableSerializableElement<Int>(serialDescriptor, 6, Int.serializer(), null)
				tbpState = compositeDecoder.decodeNullableSerializableElement<Int>(serialDescriptor, 7, Int.serializer(), null)
				toDate = compositeDecoder.decodeNullableSerializableElement<String>(serialDescriptor, 8, String.serializer(), null)
				toTime = compositeDecoder.decodeNullableSerializableElement<String>(serialDescriptor, 9, String.serializer(), null)
				mask = 1023
			} else {
				var reading = true
				while (reading) {
					// -1 is CompositeDecoder.DECODE_DONE and ends the loop; an index outside 0..9
					// throws UnknownFieldException.
					val decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor)
					when (decodeElementIndex) {
						-1 -> {
							reading = false
						}
						0 -> {
							mask = mask or 1
							// A repeated key decodes again, overwrites the local and sets the same
							// bit again.
							bestPrice = compositeDecoder.decodeNullableSerializableElement<TariffPrice>(serialDescriptor, 0, TariffPrice.serializer(), bestPrice)
						}
						1 -> {
							mask = mask or 2
							conRefL = compositeDecoder.decodeSerializableElement<List<Int>>(serialDescriptor, 1, serializers[1] as KSerializer<List<Int>>, conRefL)
						}
						2 -> {
							mask = mask or 4
							fromDate = compositeDecoder.decodeNullableSerializableElement<String>(serialDescriptor, 2, String.serializer(), fromDate)
						}
						3 -> {
							mask = mask or 8
							fromTime = compositeDecoder.decodeNullableSerializableElement<String>(serialDescriptor, 3, String.serializer(), fromTime)
						}
						4 -> {
							mask = mask or 16
							id = compositeDecoder.decodeNullableSerializableElement<String>(serialDescriptor, 4, String.serializer(), id)
						}
						5 -> {
							mask = mask or 32
							isCompletePrice = compositeDecoder.decodeNullableSerializableElement<Boolean>(serialDescriptor, 5, Boolean.serializer(), isCompletePrice)
						}
						6 -> {
							mask = mask or 64
							segmentHeightIndicator = compositeDecoder.decodeNullableSerializableElement<Int>(serialDescriptor, 6, Int.serializer(), segmentHeightIndicator)
						}
						7 -> {
							mask = mask or 128
							tbpState = compositeDecoder.decodeNullableSerializableElement<Int>(serialDescriptor, 7, Int.serializer(), tbpState)
						}
						8 -> {
							mask = mask or 256
							toDate = compositeDecoder.decodeNullableSerializableElement<String>(serialDescriptor, 8, String.serializer(), toDate)
						}
						9 -> {
							mask = mask or 512
							toTime = compositeDecoder.decodeNullableSerializableElement<String>(serialDescriptor, 9, String.serializer(), toTime)
						}
						else -> {
							throw UnknownFieldException(decodeElementIndex)
						}
					}
				}
			}
			compositeDecoder.endStructure(serialDescriptor)
			val tariffDaySegment = TariffDaySegment()
			// A clear bit means the element was absent, so the property takes its declared
			// default. For example, input with only fromDate and toTime gives mask 4 or 512 = 516,
			// and the other eight properties stay at their defaults.
			tariffDaySegment.bestPrice = if ((mask and 1) == 0) null else bestPrice
			// The cast is reached only when bit 2 is set, that is, after decodeSerializableElement
			// assigned a non-null list.
			tariffDaySegment.conRefL = if ((mask and 2) == 0) emptyList() else conRefL as List<Int>
			tariffDaySegment.fromDate = if ((mask and 4) == 0) null else fromDate
			tariffDaySegment.fromTime = if ((mask and 8) == 0) null else fromTime
			tariffDaySegment.id = if ((mask and 16) == 0) null else id
			tariffDaySegment.isCompletePrice = if ((mask and 32) == 0) null else isCompletePrice
			tariffDaySegment.segmentHeightIndicator = if ((mask and 64) == 0) null else segmentHeightIndicator
			tariffDaySegment.tbpState = if ((mask and 128) == 0) null else tbpState
			tariffDaySegment.toDate = if ((mask and 256) == 0) null else toDate
			tariffDaySegment.toTime = if ((mask and 512) == 0) null else toTime
			return tariffDaySegment
		}

		@Suppress("UNCHECKED_CAST")
		override fun serialize(encoder: Encoder, value: TariffDaySegment) {
			val serialDescriptor = descriptor
			val compositeEncoder = encoder.beginStructure(serialDescriptor)
			// Each element is written when the format asks for defaults or when the value differs
			// from its default, so a null or empty property is normally left out of the output.
			if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.bestPrice != null) {
				compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, TariffPrice.serializer(), value.bestPrice)
			}
			// The comparison uses list equality, so any empty list, not only the emptyList
			// instance, counts as the default and is omitted.
			if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || value.conRefL != emptyList<Int>()) {
				compositeEncoder.encodeSerializableElement(serialDescriptor, 1, childSerializerArray[1] as KSerializer<List<Int>>, value.conRefL)
			}
			if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.fromDate != null) {
				compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), value.fromDate)
			}
			if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || value.fromTime != null) {
				compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), value.fromTime)
			}
			if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || value.id != null) {
				compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), value.id)
			}
			if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || value.isCompletePrice != null) {
				compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, Boolean.serializer(), value.isCompletePrice)
			}
			if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || value.segmentHeightIndicator != null) {
				compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, Int.serializer(), value.segmentHeightIndicator)
			}
			if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || value.tbpState != null) {
				compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, Int.serializer(), value.tbpState)
			}
			if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || value.toDate != null) {
				compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, String.serializer(), value.toDate)
			}
			if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || value.toTime != null) {
				compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, String.serializer(), value.toTime)
			}
			compositeEncoder.endStructure(serialDescriptor)
		}

		/**
		 * The class has no type parameters, so no argument serializers are returned.
		 */
		override fun typeParametersSerializers(): Array<KSerializer<*>> {
			return emptyArray()
		}
	}
}
