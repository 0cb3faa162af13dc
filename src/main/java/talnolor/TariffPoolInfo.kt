/*
 * Holds metadata of a tariff pool data set, four required strings and two optional ones, and maps
 * it to and from the serial form through the Serializer object. Decoding gathers elements into
 * nullable locals and records which arrived in a bit mask. It fails before building the instance
 * unless all four required elements were seen. Encoding always writes the required four and writes
 * the optional two when they are non-null or when the format asks for defaults. The lateinit
 * properties have no initial value, so reading one on an instance that neither deserialize nor an
 * assignment has filled throws.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = TariffPoolInfo.Serializer::class)
class TariffPoolInfo {
	lateinit var filePath: String
	lateinit var supplier: String
	lateinit var validFrom: String
	lateinit var validTo: String
	var extraInfo: String? = null
	var version: String? = null

	object Serializer : GeneratedSerializer<TariffPoolInfo> {
		override val descriptor: SerialDescriptor

		init {
			// Six elements: indices 0 to 3 are added as non-optional and 4 and 5 as optional,
			// which matches the split that the mask check in deserialize relies on.
			val serialClassDesc = PluginGeneratedSerialDescriptor(
					"de.talnolor.hci.model.HCITariffPoolInfoDataSet",
					this,
					6
			)
			serialClassDesc.addElement("filePath", false)
			serialClassDesc.addElement("supplier", false)
			serialClassDesc.addElement("validFrom", false)
			serialClassDesc.addElement("validTo", false)
			serialClassDesc.addElement("extraInfo", true)
			serialClassDesc.addElement("version", true)
			descriptor = serialClassDesc
		}

		/**
		 * Required strings use the plain serializer and the optional ones nullable wrappers, in
		 * element order.
		 */
		override fun childSerializers(): Array<KSerializer<*>> {
			return arrayOf(
					String.serializer(),
					String.serializer(),
					String.serializer(),
					String.serializer(),
					String.serializer().nullable,
					String.serializer().nullable
			)
		}

		override fun deserialize(decoder: Decoder): TariffPoolInfo {
			val serialDescriptor = descriptor
			val compositeDecoder = decoder.beginStructure(serialDescriptor)
			var filePath: String? = null
			var supplier: String? = null
			var validFrom: String? = null
			var validTo: String? = null
			var extraInfo: String? = null
			var version: String? = null
			// Bit i is set when element i was read. 63 is six set bits, and the low four bits,
			// value 15, cover the required elements.
			var mask = 0
			// In sequential mode the format supplies every element in order, so all six bits are
			// marked at once.
			if (compositeDecoder.decodeSequentially()) {
				// decodeStringElement reads a non-nullable string, so the required fields are
				// never decoded as null.
				filePath = compositeDecoder.decodeStringElement(serialDescriptor, 0)
				supplier = compositeDecoder.decodeStringElement(serialDescriptor, 1)
				validFrom = compositeDecoder.decodeStringElement(serialDescriptor, 2)
				validTo = compositeDecoder.decodeStringElement(serialDescriptor, 3)
				extraInfo =
						compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), null)
				version =
						compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, String.serializer(), null)
				mask = 63
			} else {
				var reading = true
				while (reading) {
					val decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor)
					when (decodeElementIndex) {
						-1 -> reading = false
						0 -> {
							filePath = compositeDecoder.decodeStringElement(serialDescriptor, 0)
							mask = mask or 1
						}
						1 -> {
							supplier = compositeDecoder.decodeStringElement(serialDescriptor, 1)
							mask = mask or 2
						}
						2 -> {
							validFrom = compositeDecoder.decodeStringElement(serialDescriptor, 2)
							mask = mask or 4
						}
						3 -> {
							validTo = compositeDecoder.decodeStringElement(serialDescriptor, 3)
							mask = mask or 8
						}
						4 -> {
							extraInfo =
									compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), extraInfo)
							mask = mask or 16
						}
						5 -> {
							version =
									compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, String.serializer(), version)
							mask = mask or 32
						}
						else -> throw UnknownFieldException(decodeElementIndex)
					}
				}
			}
			compositeDecoder.endStructure(serialDescriptor)
			// Example: input with filePath, supplier and validTo gives mask 1 or 2 or 8 = 11.
			// Because 11 and 15 = 11 is not 15, throwMissingFieldException reports the absent
			// element 2, validFrom, from the mask and descriptor.
			if (15 != (mask and 15)) {
				throwMissingFieldException(mask, 15, descriptor)
			}
			val tariffPoolInfo = TariffPoolInfo()
			// The !! assertions hold after the mask check, since each required bit is set only
			// together with a string assignment.
			tariffPoolInfo.filePath = filePath!!
			tariffPoolInfo.supplier = supplier!!
			tariffPoolInfo.validFrom = validFrom!!
			tariffPoolInfo.validTo = validTo!!
			// An absent optional element falls back to null, the declared default.
			tariffPoolInfo.extraInfo = if ((mask and 16) == 0) null else extraInfo
			tariffPoolInfo.version = if ((mask and 32) == 0) null else version
			return tariffPoolInfo
		}

		override fun serialize(encoder: Encoder, value: TariffPoolInfo) {
			val serialDescriptor = descriptor
			val compositeEncoder = encoder.beginStructure(serialDescriptor)
			// Required elements are written unconditionally and in index order.
			compositeEncoder.encodeStringElement(serialDescriptor, 0, value.filePath)
			compositeEncoder.encodeStringElement(serialDescriptor, 1, value.supplier)
			compositeEncoder.encodeStringElement(serialDescriptor, 2, value.validFrom)
			compositeEncoder.encodeStringElement(serialDescriptor, 3, value.validTo)
			// An optional element is skipped when it is null, unless the format encodes defaults.
			if (compositeEncoder.shouldEncodeElementDefault(
							serialDescriptor,
							4
					) || value.extraInfo != null
			) {
				compositeEncoder.encodeNullableSerializableElement(
						serialDescriptor,
						4,
						String.serializer(),
						value.extraInfo
				)
			}
			if (compositeEncoder.shouldEncodeElementDefault(
							serialDescriptor,
							5
					) || value.version != null
			) {
				compositeEncoder.encodeNullableSerializableElement(
						serialDescriptor,
						5,
						String.serializer(),
						value.version
				)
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
