/*
 * Holds the parameters of a HimSearch service request and converts them to and from any
 * kotlinx.serialization format through a custom serializer. HimSearchRequest is a set of 36
 * mutable properties whose initializers act as defaults. HimSearchRequestSerializer gives each
 * property a fixed element index from 0 to 35 in its descriptor, and childSerializers, serialize
 * and deserialize all depend on that one index order. Encoding skips a property that still equals
 * its default unless the format asks for defaults. Decoding starts from a request built by the
 * marker constructor, so an element missing from the input keeps its initializer value. The
 * file-level opt-in and suppression let the code use the library's internal serializer classes.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * hci service request: HimSearch
 */
@Serializable(with = HimSearchRequestSerializer::class)
class HimSearchRequest : BaseRequest {
	
	/**
	 * Builds a request with every property at its initializer value. Callers then set only the
	 * fields they need.
	 */
	constructor() : super()
	
	// Used by the deserializer, which assigns every property afterwards
	constructor(marker: Int) : super(0)
	
	
	/**
	 * Each initializer in this class is repeated in serialize as the value to leave out. If you
	 * change a default here, change the matching comparison there too. For example, bbox is
	 * written only while it is non-null.
	 */
	var bbox: Rect2? = null
	var dirLoc: HciLocation? = null
	/**
	 * The lists default to EmptyList, and serialize compares against it with equals. A list equal
	 * to EmptyList is therefore left out unless defaults are encoded.
	 */
	var extInfoSelectL: List<HimMessageExternalInfoSelector> = EmptyList
	var himFltrL: List<FilterItem> = EmptyList
	var sortL: List<SortItem> = EmptyList
	var stLoc: HciLocation? = null
	/**
	 * The enum defaults OFF and IMP are the values serialize skips at indices 6 and 7.
	 */
	var affJnyMode: AffJnyMode = AffJnyMode.OFF
	var affJnyStopMode: AffJnyStopMode = AffJnyStopMode.IMP
	var allowedTextTags: String? = null
	/**
	 * Boolean properties default to false, so a false value is only written when the format asks
	 * for defaults.
	 */
	var bothDir: Boolean = false
	var comp: String? = null
	var dailyB: String? = null
	var dailyE: String? = null
	var dateB: String? = null
	var dateE: String? = null
	var dept: String? = null
	var getChildren: Boolean = false
	var getParent: Boolean = false
	var getPolyline: Boolean = false
	var getUicList: Boolean = false
	var lModDateB: String? = null
	var lModDateE: String? = null
	var lModTimeB: String? = null
	var lModTimeE: String? = null
	/**
	 * maxNum is the only non-null Int. It always has a value after decoding: either the one read
	 * or 100.
	 */
	var maxNum: Int = 100
	/**
	 * These nullable Ints are omitted while null. When present they use IntSerializer wrapped as
	 * nullable.
	 */
	var maxPrio: Int? = null
	var minPrio: Int? = null
	var mode: MatchMode = MatchMode.NOMATCH
	var onlyToday: Boolean = false
	var resElemSelect: ResElemSelect = ResElemSelect.ALL
	var srvDays: String? = null
	var testMode: Int? = null
	var testModeData: String? = null
	var timeB: String? = null
	var timeE: String? = null
	var wDays: String? = null
	
}

@Serializable
object HimSearchRequestSerializer : GeneratedSerializer<HimSearchRequest> {
	/**
	 * Holds one shared serializer for each element that needs a list, enum or custom serializer.
	 * The unchecked casts to KSerializer<Any?> let a single array hold them. Only slots 2, 3, 4,
	 * 6, 7, 27 and 29 are filled, and those are the only indices any !! access below reads. The
	 * other slots stay null.
	 */
	@Suppress("UNCHECKED_CAST")
	val elementSerializers: Array<KSerializer<Any?>?> = arrayOfNulls<KSerializer<Any?>>(36).apply {
		// Lists use ArrayListSerializer, and deserialize casts its result to List, so this serializer
		// must keep producing a List.
		this[2] = ArrayListSerializer(HimMessageExternalInfoSelector.serializer()) as KSerializer<Any?>
		this[3] = ArrayListSerializer(FilterItem.serializer()) as KSerializer<Any?>
		// Index 4 is sortL, so this serializer must produce and accept the SortItem values that
		// deserialize casts to.
		this[4] = ArrayListSerializer(HciHimMessageSortTypeSerializer) as KSerializer<Any?>
		this[6] = HciAffJnyModeSerializer as KSerializer<Any?>
		this[7] = HciAffJnyStopModeSerializer as KSerializer<Any?>
		// Slot 27 lines up with the "mode" element and slot 29 with "resElemSelect". Moving a
		// property in the descriptor means moving its slot here as well.
		this[27] = HciHimSearchModeSerializer as KSerializer<Any?>
		this[29] = HciHimMessageResultElementSelectorSerializer as KSerializer<Any?>
	}
	/**
	 * The count 36 must equal the number of addElement calls below and the array size above. The
	 * order of the calls fixes each name's index, which every other member hard-codes. The second
	 * argument, true, marks every element optional, so input may leave any of them out.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_HimSearch", this, 36).also {
		it.addElement("bbox", true)
		it.addElement("dirLoc", true)
		it.addElement("extInfoSelectL", true)
		it.addElement("himFltrL", true)
		it.addElement("sortL", true)
		it.addElement("stLoc", true)
		it.addElement("affJnyMode", true)
		it.addElement("affJnyStopMode", true)
		it.addElement("allowedTextTags", true)
		it.addElement("bothDir", true)
		it.addElement("comp", true)
		it.addElement("dailyB", true)
		it.addElement("dailyE", true)
		it.addElement("dateB", true)
		it.addElement("dateE", true)
		it.addElement("dept", true)
		it.addElement("getChildren", true)
		it.addElement("getParent", true)
		it.addElement("getPolyline", true)
		it.addElement("getUicList", true)
		it.addElement("lModDateB", true)
		it.addElement("lModDateE", true)
		it.addElement("lModTimeB", true)
		it.addElement("lModTimeE", true)
		// maxNum sits at index 24, which is where serialize and deserialize use encodeIntElement
		// and decodeIntElement.
		it.addElement("maxNum", true)
		it.addElement("maxPrio", true)
		it.addElement("minPrio", true)
		it.addElement("mode", true)
		it.addElement("onlyToday", true)
		it.addElement("resElemSelect", true)
		it.addElement("srvDays", true)
		it.addElement("testMode", true)
		it.addElement("testModeData", true)
		it.addElement("timeB", true)
		it.addElement("timeE", true)
		it.addElement("wDays", true)
	}
	/**
	 * Empty because HimSearchRequest has no type parameters.
	 */
	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
	/**
	 * Returns one serializer per descriptor index, in the same order. Nullable wrappers appear
	 * exactly where the property type is nullable. The Booleans, maxNum, the lists and the enums
	 * use non-null serializers.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		Rect2.serializer().nullable,
		HciLocation.serializer().nullable,
		elementSerializers[2]!!,
		elementSerializers[3]!!,
		elementSerializers[4]!!,
		HciLocation.serializer().nullable,
		elementSerializers[6]!!,
		elementSerializers[7]!!,
		StringSerializer.nullable,
		BooleanSerializer,
		StringSerializer.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable,
		BooleanSerializer,
		BooleanSerializer,
		BooleanSerializer,
		BooleanSerializer,
		StringSerializer.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable,
		IntSerializer,
		IntSerializer.nullable,
		IntSerializer.nullable,
		elementSerializers[27]!!,
		BooleanSerializer,
		elementSerializers[29]!!,
		StringSerializer.nullable,
		IntSerializer.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable,
	)
	/**
	 * Writes each element only when shouldEncodeElementDefault returns true (for example, Json
	 * with encodeDefaults) or when the value differs from its initializer. For example, a request
	 * with only bothDir = true and maxNum = 50 set, encoded without defaults, produces just index
	 * 9 (true) and index 24 (50).
	 */
	override fun serialize(encoder: Encoder, value: HimSearchRequest) {
		val desc = descriptor
		val output = encoder.beginStructure(desc)
		val table = elementSerializers
		// Nullable elements go through encodeNullableSerializableElement, so when defaults are
		// requested a null is written out explicitly rather than skipped.
		if (output.shouldEncodeElementDefault(desc, 0) || value.bbox != null) output.encodeNullableSerializableElement(desc, 0, Rect2.serializer(), value.bbox)
		if (output.shouldEncodeElementDefault(desc, 1) || value.dirLoc != null) output.encodeNullableSerializableElement(desc, 1, HciLocation.serializer(), value.dirLoc)
		// The list, enum and mode elements pass table entries typed KSerializer<Any?>. That is why
		// the property values can be handed over without casts.
		if (output.shouldEncodeElementDefault(desc, 2) || value.extInfoSelectL != EmptyList) output.encodeSerializableElement(desc, 2, table[2]!!, value.extInfoSelectL)
		if (output.shouldEncodeElementDefault(desc, 3) || value.himFltrL != EmptyList) output.encodeSerializableElement(desc, 3, table[3]!!, value.himFltrL)
		if (output.shouldEncodeElementDefault(desc, 4) || value.sortL != EmptyList) output.encodeSerializableElement(desc, 4, table[4]!!, value.sortL)
		if (output.shouldEncodeElementDefault(desc, 5) || value.stLoc != null) output.encodeNullableSerializableElement(desc, 5, HciLocation.serializer(), value.stLoc)
		if (output.shouldEncodeElementDefault(desc, 6) || value.affJnyMode != AffJnyMode.OFF) output.encodeSerializableElement(desc, 6, table[6]!!, value.affJnyMode)
		if (output.shouldEncodeElementDefault(desc, 7) || value.affJnyStopMode != AffJnyStopMode.IMP) output.encodeSerializableElement(desc, 7, table[7]!!, value.affJnyStopMode)
		if (output.shouldEncodeElementDefault(desc, 8) || value.allowedTextTags != null) output.encodeNullableSerializableElement(desc, 8, StringSerializer, value.allowedTextTags)
		// Here the condition is the Boolean itself, so the value written on the non-default path
		// is always true.
		if (output.shouldEncodeElementDefault(desc, 9) || value.bothDir) output.encodeBooleanElement(desc, 9, value.bothDir)
		if (output.shouldEncodeElementDefault(desc, 10) || value.comp != null) output.encodeNullableSerializableElement(desc, 10, StringSerializer, value.comp)
		if (output.shouldEncodeElementDefault(desc, 11) || value.dailyB != null) output.encodeNullableSerializableElement(desc, 11, StringSerializer, value.dailyB)
		if (output.shouldEncodeElementDefault(desc, 12) || value.dailyE != null) output.encodeNullableSerializableElement(desc, 12, StringSerializer, value.dailyE)
		if (output.shouldEncodeElementDefault(desc, 13) || value.dateB != null) output.encodeNullableSerializableElement(desc, 13, StringSerializer, value.dateB)
		if (output.shouldEncodeElementDefault(desc, 14) || value.dateE != null) output.encodeNullableSerializableElement(desc, 14, StringSerializer, value.dateE)
		if (output.shouldEncodeElementDefault(desc, 15) || value.dept != null) output.encodeNullableSerializableElement(desc, 15, StringSerializer, value.dept)
		if (output.shouldEncodeElementDefault(desc, 16) || value.getChildren) output.encodeBooleanElement(desc, 16, value.getChildren)
		if (output.shouldEncodeElementDefault(desc, 17) || value.getParent) output.encodeBooleanElement(desc, 17, value.getParent)
		if (output.shouldEncodeElementDefault(desc, 18) || value.getPolyline) output.encodeBooleanElement(desc, 18, value.getPolyline)
		if (output.shouldEncodeElementDefault(desc, 19) || value.getUicList) output.encodeBooleanElement(desc, 19, value.getUicList)
		if (output.shouldEncodeElementDefault(desc, 20) || value.lModDateB != null) output.encodeNullableSerializableElement(desc, 20, StringSerializer, value.lModDateB)
		if (output.shouldEncodeElementDefault(desc, 21) || value.lModDateE != null) output.encodeNullableSerializableElement(desc, 21, StringSerializer, value.lModDateE)
		if (output.shouldEncodeElementDefault(desc, 22) || value.lModTimeB != null) output.encodeNullableSerializableElement(desc, 22, StringSerializer, value.lModTimeB)
		if (output.shouldEncodeElementDefault(desc, 23) || value.lModTimeE != null) output.encodeNullableSerializableElement(desc, 23, StringSerializer, value.lModTimeE)
		// The literal 100 must match maxNum's initializer. If they differ, a value equal to this
		// literal is dropped and decodes back as the initializer instead.
		if (output.shouldEncodeElementDefault(desc, 24) || value.maxNum != 100) output.encodeIntElement(desc, 24, value.maxNum)
		if (output.shouldEncodeElementDefault(desc, 25) || value.maxPrio != null) output.encodeNullableSerializableElement(desc, 25, IntSerializer, value.maxPrio)
		if (output.shouldEncodeElementDefault(desc, 26) || value.minPrio != null) output.encodeNullableSerializableElement(desc, 26, IntSerializer, value.minPrio)
		if (output.shouldEncodeElementDefault(desc, 27) || value.mode != MatchMode.NOMATCH) output.encodeSerializableElement(desc, 27, table[27]!!, value.mode)
		if (output.shouldEncodeElementDefault(desc, 28) || value.onlyToday) output.encodeBooleanElement(desc, 28, value.onlyToday)
		if (output.shouldEncodeElementDefault(desc, 29) || value.resElemSelect != ResElemSelect.ALL) output.encodeSerializableElement(desc, 29, table[29]!!, value.resElemSelect)
		if (output.shouldEncodeElementDefault(desc, 30) || value.srvDays != null) output.encodeNullableSerializableElement(desc, 30, StringSerializer, value.srvDays)
		if (output.shouldEncodeElementDefault(desc, 31) || value.testMode != null) output.encodeNullableSerializableElement(desc, 31, IntSerializer, value.testMode)
		if (output.shouldEncodeElementDefault(desc, 32) || value.testModeData != null) output.encodeNullableSerializableElement(desc, 32, StringSerializer, value.testModeData)
		if (output.shouldEncodeElementDefault(desc, 33) || value.timeB != null) output.encodeNullableSerializableElement(desc, 33, StringSerializer, value.timeB)
		if (output.shouldEncodeElementDefault(desc, 34) || value.timeE != null) output.encodeNullableSerializableElement(desc, 34, StringSerializer, value.timeE)
		if (output.shouldEncodeElementDefault(desc, 35) || value.wDays != null) output.encodeNullableSerializableElement(desc, 35, StringSerializer, value.wDays)
		// Closes the structure that beginStructure opened. It must come after every element write.
		output.endStructure(desc)
	}
	/**
	 * Suppresses the unchecked casts from Any? back to the property types. Each cast succeeds only
	 * if the matching table serializer returns that type; otherwise it throws ClassCastException.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun deserialize(decoder: Decoder): HimSearchRequest {
		val desc = descriptor
		val input = decoder.beginStructure(desc)
		val table = elementSerializers
		// The marker constructor leaves every property at its initializer. In the loop below, that
		// is the final value of any element the input never names.
		val request = HimSearchRequest(0)
		// This branch is taken only when the decoder says it will supply all elements in index
		// order. All 36 are then read back to back, null is passed as the previous value, and no
		// default survives.
		if (input.decodeSequentially()) {
			request.bbox = input.decodeNullableSerializableElement(desc, 0, Rect2.serializer(), null)
			request.dirLoc = input.decodeNullableSerializableElement(desc, 1, HciLocation.serializer(), null)
			// The cast cannot be checked at runtime for the element type. The list contents are
			// trusted to come from table[2].
			request.extInfoSelectL = input.decodeSerializableElement(desc, 2, table[2]!!, null) as List<HimMessageExternalInfoSelector>
			request.himFltrL = input.decodeSerializableElement(desc, 3, table[3]!!, null) as List<FilterItem>
			request.sortL = input.decodeSerializableElement(desc, 4, table[4]!!, null) as List<SortItem>
			request.stLoc = input.decodeNullableSerializableElement(desc, 5, HciLocation.serializer(), null)
			// Enum elements use the same shared table entries as serialize, so both directions use
			// one serializer per field.
			request.affJnyMode = input.decodeSerializableElement(desc, 6, table[6]!!, null) as AffJnyMode
			request.affJnyStopMode = input.decodeSerializableElement(desc, 7, table[7]!!, null) as AffJnyStopMode
			request.allowedTextTags = input.decodeNullableSerializableElement(desc, 8, StringSerializer, null)
			// Booleans and maxNum are read as primitives, with no previous value and no null.
			request.bothDir = input.decodeBooleanElement(desc, 9)
			request.comp = input.decodeNullableSerializableElement(desc, 10, StringSerializer, null)
			request.dailyB = input.decodeNullableSerializableElement(desc, 11, StringSerializer, null)
			request.dailyE = input.decodeNullableSerializableElement(desc, 12, StringSerializer, null)
			request.dateB = input.decodeNullableSerializableElement(desc, 13, StringSerializer, null)
			request.dateE = input.decodeNullableSerializableElement(desc, 14, StringSerializer, null)
			request.dept = input.decodeNullableSerializableElement(desc, 15, StringSerializer, null)
			request.getChildren = input.decodeBooleanElement(desc, 16)
			request.getParent = input.decodeBooleanElement(desc, 17)
			request.getPolyline = input.decodeBooleanElement(desc, 18)
			request.getUicList = input.decodeBooleanElement(desc, 19)
			request.lModDateB = input.decodeNullableSerializableElement(desc, 20, StringSerializer, null)
			request.lModDateE = input.decodeNullableSerializableElement(desc, 21, StringSerializer, null)
			request.lModTimeB = input.decodeNullableSerializableElement(desc, 22, StringSerializer, null)
			request.lModTimeE = input.decodeNullableSerializableElement(desc, 23, StringSerializer, null)
			request.maxNum = input.decodeIntElement(desc, 24)
			request.maxPrio = input.decodeNullableSerializableElement(desc, 25, IntSerializer, null)
			request.minPrio = input.decodeNullableSerializableElement(desc, 26, IntSerializer, null)
			request.mode = input.decodeSerializableElement(desc, 27, table[27]!!, null) as MatchMode
			request.onlyToday = input.decodeBooleanElement(desc, 28)
			request.resElemSelect = input.decodeSerializableElement(desc, 29, table[29]!!, null) as ResElemSelect
			request.srvDays = input.decodeNullableSerializableElement(desc, 30, StringSerializer, null)
			request.testMode = input.decodeNullableSerializableElement(desc, 31, IntSerializer, null)
			request.testModeData = input.decodeNullableSerializableElement(desc, 32, StringSerializer, null)
			request.timeB = input.decodeNullableSerializableElement(desc, 33, StringSerializer, null)
			request.timeE = input.decodeNullableSerializableElement(desc, 34, StringSerializer, null)
			request.wDays = input.decodeNullableSerializableElement(desc, 35, StringSerializer, null)
		} else {
			// Otherwise elements arrive in any order and any subset, one index per pass. Each case
			// passes the current property value as the previous value. An index seen twice assigns
			// its property again.
			loop@ while (true) {
				when (val index = input.decodeElementIndex(desc)) {
					// DECODE_DONE means no elements remain, and it is the only way out of the
					// loop.
					CompositeDecoder.DECODE_DONE -> break@loop
					0 -> request.bbox = input.decodeNullableSerializableElement(desc, 0, Rect2.serializer(), request.bbox)
					1 -> request.dirLoc = input.decodeNullableSerializableElement(desc, 1, HciLocation.serializer(), request.dirLoc)
					// Same unchecked list cast as in the sequential branch, with the current list
					// passed as the previous value.
					2 -> request.extInfoSelectL = input.decodeSerializableElement(desc, 2, table[2]!!, request.extInfoSelectL) as List<HimMessageExternalInfoSelector>
					3 -> request.himFltrL = input.decodeSerializableElement(desc, 3, table[3]!!, request.himFltrL) as List<FilterItem>
					4 -> request.sortL = input.decodeSerializableElement(desc, 4, table[4]!!, request.sortL) as List<SortItem>
					5 -> request.stLoc = input.decodeNullableSerializableElement(desc, 5, HciLocation.serializer(), request.stLoc)
					6 -> request.affJnyMode = input.decodeSerializableElement(desc, 6, table[6]!!, request.affJnyMode) as AffJnyMode
					7 -> request.affJnyStopMode = input.decodeSerializableElement(desc, 7, table[7]!!, request.affJnyStopMode) as AffJnyStopMode
					8 -> request.allowedTextTags = input.decodeNullableSerializableElement(desc, 8, StringSerializer, request.allowedTextTags)
					// Boolean cases overwrite the property with no previous value, as in the
					// sequential branch.
					9 -> request.bothDir = input.decodeBooleanElement(desc, 9)
					10 -> request.comp = input.decodeNullableSerializableElement(desc, 10, StringSerializer, request.comp)
					11 -> request.dailyB = input.decodeNullableSerializableElement(desc, 11, StringSerializer, request.dailyB)
					12 -> request.dailyE = input.decodeNullableSerializableElement(desc, 12, StringSerializer, request.dailyE)
					13 -> request.dateB = input.decodeNullableSerializableElement(desc, 13, StringSerializer, request.dateB)
					14 -> request.dateE = input.decodeNullableSerializableElement(desc, 14, StringSerializer, request.dateE)
					15 -> request.dept = input.decodeNullableSerializableElement(desc, 15, StringSerializer, request.dept)
					16 -> request.getChildren = input.decodeBooleanElement(desc, 16)
					17 -> request.getParent = input.decodeBooleanElement(desc, 17)
					18 -> request.getPolyline = input.decodeBooleanElement(desc, 18)
					19 -> request.getUicList = input.decodeBooleanElement(desc, 19)
					20 -> request.lModDateB = input.decodeNullableSerializableElement(desc, 20, StringSerializer, request.lModDateB)
					21 -> request.lModDateE = input.decodeNullableSerializableElement(desc, 21, StringSerializer, request.lModDateE)
					22 -> request.lModTimeB = input.decodeNullableSerializableElement(desc, 22, StringSerializer, request.lModTimeB)
					23 -> request.lModTimeE = input.decodeNullableSerializableElement(desc, 23, StringSerializer, request.lModTimeE)
					// An absent maxNum keeps 100 from the initializer, which matches what
					// serialize leaves out.
					24 -> request.maxNum = input.decodeIntElement(desc, 24)
					25 -> request.maxPrio = input.decodeNullableSerializableElement(desc, 25, IntSerializer, request.maxPrio)
					26 -> request.minPrio = input.decodeNullableSerializableElement(desc, 26, IntSerializer, request.minPrio)
					27 -> request.mode = input.decodeSerializableElement(desc, 27, table[27]!!, request.mode) as MatchMode
					28 -> request.onlyToday = input.decodeBooleanElement(desc, 28)
					29 -> request.resElemSelect = input.decodeSerializableElement(desc, 29, table[29]!!, request.resElemSelect) as ResElemSelect
					30 -> request.srvDays = input.decodeNullableSerializableElement(desc, 30, StringSerializer, request.srvDays)
					31 -> request.testMode = input.decodeNullableSerializableElement(desc, 31, IntSerializer, request.testMode)
					32 -> request.testModeData = input.decodeNullableSerializableElement(desc, 32, StringSerializer, request.testModeData)
					33 -> request.timeB = input.decodeNullableSerializableElement(desc, 33, StringSerializer, request.timeB)
					34 -> request.timeE = input.decodeNullableSerializableElement(desc, 34, StringSerializer, request.timeE)
					// wDays is the last index, 35. Any index above it, or any other value not
					// handled here, reaches the else branch and throws UnknownFieldException.
					35 -> request.wDays = input.decodeNullableSerializableElement(desc, 35, StringSerializer, request.wDays)
					else -> throw UnknownFieldException(index)
				}
			}
		}
		// Ends decoding of the structure. It runs on both branches before the filled request is
		// returned.
		input.endStructure(desc)
		return request
	}
}
