@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package talnolor
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializable as Serializable3
import kotlinx.serialization.internal.IntSerializer as IntSerializer2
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
import kotlinx.serialization.Serializable as Serializable2

/**
 * hci service request: HimSearch
 */
@Serializable2(with = HimSearchRequestSerializer::class)
class HimSearchRequest : BaseRequest {
	
	constructor() : super()
	
	// Used by the deserializer, which assigns every property afterwards
	constructor(marker: Int) : super(0)
	
	
	/**
	 * Nullable properties left null are not written unless the encoder requests defaults.
	 */
	var bbox: Rect2? = null
	var dirLoc: HciLocation? = null
	/**
	 * Shared empty default. serialize treats any empty list as equal to it.
	 */
	var extInfoSelectL: List<HimMessageExternalInfoSelector> = EmptyList
	var himFltrL: List<FilterItem> = EmptyList
	var sortL: List<SortItem> = EmptyList
	var stLoc: HciLocation? = null
	var affJnyMode: AffJnyMode = AffJnyMode.OFF
	var affJnyStopMode: AffJnyStopMode = AffJnyStopMode.IMP
	var allowedTextTags: String? = null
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
	 * Default of 100 is also hard-coded in serialize's omission check.
	 */
	var maxNum: Int = 100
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

@Serializable3
object HimSearchRequestSerializer : GeneratedSerializer<HimSearchRequest> {
	@Suppress("UNCHECKED_CAST")
	val elementSerializers: Array<KSerializer<Any?>?> = arrayOfNulls<KSerializer<Any?>>(36).apply {
		// Lists use ArrayKSerializer, and deserialize casts its result to List, so this serializer
		// must keep producing a List.
		this[2] = ArrayListSerializer(HimMessageExternalInfoSelector.serializer()) as KSerializer<Any?>
		this[3] = ArrayListSerializer(FilterItem.serializer()) as KSerializer<Any?>
		this[4] = ArrayListSerializer(HciHimMessageSortTypeSerializer) as KSerializer<Any?>
		this[6] = HciAffJnyModeSerializer as KSerializer<Any?>
		this[7] = HciAffJnyStopModeSerializer as KSerializer<Any?>
		this[27] = HciHimSearchModeSerializer as KSerializer<Any?>
		this[29] = HciHimMessageResultElementSelectorSerializer as KSerializer<Any?>
	}
	/**
	 * The serial name and the element order define the wire contract. Each addElement position is
	 * the index used in childSerializers, elementSerializers, serialize and deserialize, so
	 * adding, removing or reordering a property means changing all five places together.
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
	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
	/**
	 * The entries must follow descriptor order one to one. Entry 24 is the only non-nullable Int,
	 * matching maxNum.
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
		IntSerializer2,
		IntSerializer2.nullable,
		IntSerializer2.nullable,
		elementSerializers[27]!!,
		BooleanSerializer,
		elementSerializers[29]!!,
		StringSerializer.nullable,
		IntSerializer2.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable,
	)
	/**
	 * Each element is written only when it differs from its property initializer, unless the
	 * encoder asks for defaults. If an initializer changes, the matching comparison here must
	 * change too. Otherwise a value equal to the old default is silently dropped, and the reader
	 * then gets the new default.
	 */
	override fun serialize(encoder: Encoder, value: HimSearchRequest) {
		val d = descriptor
		val e = encoder.beginStructure(d)
		val k = elementSerializers
		if (e.shouldEncodeElementDefault(d, 0) || value.bbox != null) e.encodeNullableSerializableElement(d, 0, Rect2.serializer(), value.bbox)
		if (e.shouldEncodeElementDefault(d, 1) || value.dirLoc != null) e.encodeNullableSerializableElement(d, 1, HciLocation.serializer(), value.dirLoc)
		// The list comparisons use structural equality, so any empty list counts as the default
		// and is omitted, not only the EmptyList instance itself.
		if (e.shouldEncodeElementDefault(d, 2) || value.extInfoSelectL != EmptyList) e.encodeSerializableElement(d, 2, k[2]!!, value.extInfoSelectL)
		if (e.shouldEncodeElementDefault(d, 3) || value.himFltrL != EmptyList) e.encodeSerializableElement(d, 3, k[3]!!, value.himFltrL)
		if (e.shouldEncodeElementDefault(d, 4) || value.sortL != EmptyList) e.encodeSerializableElement(d, 4, k[4]!!, value.sortL)
		if (e.shouldEncodeElementDefault(d, 5) || value.stLoc != null) e.encodeNullableSerializableElement(d, 5, HciLocation.serializer(), value.stLoc)
		// Enum defaults are compared by identity. OFF, IMP, NOMATCH and ALL here must match the
		// initializers in HimSearchRequest.
		if (e.shouldEncodeElementDefault(d, 6) || value.affJnyMode != AffJnyMode.OFF) e.encodeSerializableElement(d, 6, k[6]!!, value.affJnyMode)
		if (e.shouldEncodeElementDefault(d, 7) || value.affJnyStopMode != AffJnyStopMode.IMP) e.encodeSerializableElement(d, 7, k[7]!!, value.affJnyStopMode)
		if (e.shouldEncodeElementDefault(d, 8) || value.allowedTextTags != null) e.encodeNullableSerializableElement(d, 8, StringSerializer, value.allowedTextTags)
		// Booleans are written only when true, because false is their initializer.
		if (e.shouldEncodeElementDefault(d, 9) || value.bothDir) e.encodeBooleanElement(d, 9, value.bothDir)
		if (e.shouldEncodeElementDefault(d, 10) || value.comp != null) e.encodeNullableSerializableElement(d, 10, StringSerializer, value.comp)
		if (e.shouldEncodeElementDefault(d, 11) || value.dailyB != null) e.encodeNullableSerializableElement(d, 11, StringSerializer, value.dailyB)
		if (e.shouldEncodeElementDefault(d, 12) || value.dailyE != null) e.encodeNullableSerializableElement(d, 12, StringSerializer, value.dailyE)
		if (e.shouldEncodeElementDefault(d, 13) || value.dateB != null) e.encodeNullableSerializableElement(d, 13, StringSerializer, value.dateB)
		if (e.shouldEncodeElementDefault(d, 14) || value.dateE != null) e.encodeNullableSerializableElement(d, 14, StringSerializer, value.dateE)
		if (e.shouldEncodeElementDefault(d, 15) || value.dept != null) e.encodeNullableSerializableElement(d, 15, StringSerializer, value.dept)
		if (e.shouldEncodeElementDefault(d, 16) || value.getChildren) e.encodeBooleanElement(d, 16, value.getChildren)
		if (e.shouldEncodeElementDefault(d, 17) || value.getParent) e.encodeBooleanElement(d, 17, value.getParent)
		if (e.shouldEncodeElementDefault(d, 18) || value.getPolyline) e.encodeBooleanElement(d, 18, value.getPolyline)
		if (e.shouldEncodeElementDefault(d, 19) || value.getUicList) e.encodeBooleanElement(d, 19, value.getUicList)
		if (e.shouldEncodeElementDefault(d, 20) || value.lModDateB != null) e.encodeNullableSerializableElement(d, 20, StringSerializer, value.lModDateB)
		if (e.shouldEncodeElementDefault(d, 21) || value.lModDateE != null) e.encodeNullableSerializableElement(d, 21, StringSerializer, value.lModDateE)
		if (e.shouldEncodeElementDefault(d, 22) || value.lModTimeB != null) e.encodeNullableSerializableElement(d, 22, StringSerializer, value.lModTimeB)
		if (e.shouldEncodeElementDefault(d, 23) || value.lModTimeE != null) e.encodeNullableSerializableElement(d, 23, StringSerializer, value.lModTimeE)
		// maxNum is omitted when it is 100. An absent maxNum therefore reads back as 100, not as
		// 0.
		if (e.shouldEncodeElementDefault(d, 24) || value.maxNum != 100) e.encodeIntElement(d, 24, value.maxNum)
		if (e.shouldEncodeElementDefault(d, 25) || value.maxPrio != null) e.encodeNullableSerializableElement(d, 25, IntSerializer2, value.maxPrio)
		if (e.shouldEncodeElementDefault(d, 26) || value.minPrio != null) e.encodeNullableSerializableElement(d, 26, IntSerializer2, value.minPrio)
		if (e.shouldEncodeElementDefault(d, 27) || value.mode != MatchMode.NOMATCH) e.encodeSerializableElement(d, 27, k[27]!!, value.mode)
		if (e.shouldEncodeElementDefault(d, 28) || value.onlyToday) e.encodeBooleanElement(d, 28, value.onlyToday)
		if (e.shouldEncodeElementDefault(d, 29) || value.resElemSelect != ResElemSelect.ALL) e.encodeSerializableElement(d, 29, k[29]!!, value.resElemSelect)
		if (e.shouldEncodeElementDefault(d, 30) || value.srvDays != null) e.encodeNullableSerializableElement(d, 30, StringSerializer, value.srvDays)
		if (e.shouldEncodeElementDefault(d, 31) || value.testMode != null) e.encodeNullableSerializableElement(d, 31, IntSerializer2, value.testMode)
		if (e.shouldEncodeElementDefault(d, 32) || value.testModeData != null) e.encodeNullableSerializableElement(d, 32, StringSerializer, value.testModeData)
		if (e.shouldEncodeElementDefault(d, 33) || value.timeB != null) e.encodeNullableSerializableElement(d, 33, StringSerializer, value.timeB)
		if (e.shouldEncodeElementDefault(d, 34) || value.timeE != null) e.encodeNullableSerializableElement(d, 34, StringSerializer, value.timeE)
		if (e.shouldEncodeElementDefault(d, 35) || value.wDays != null) e.encodeNullableSerializableElement(d, 35, StringSerializer, value.wDays)
		e.endStructure(d)
	}
	@Suppress("UNCHECKED_CAST")
	override fun deserialize(decoder: Decoder): HimSearchRequest {
		val d = descriptor
		val c = decoder.beginStructure(d)
		val k = elementSerializers
		// The marker constructor is used so that defaults are set once and then overwritten only
		// for the elements that are present.
		val o = HimSearchRequest(0)
		// In sequential mode the decoder promises every element in index order. Each element is
		// read exactly once, with no earlier value to merge into, hence the null previous values.
		if (c.decodeSequentially()) {
			o.bbox = c.decodeNullableSerializableElement(d, 0, Rect2.serializer(), null)
			o.dirLoc = c.decodeNullableSerializableElement(d, 1, HciLocation.serializer(), null)
			// The cast cannot be checked at runtime for the element type. The list contents are
			// trusted to come from k[2].
			o.extInfoSelectL = c.decodeSerializableElement(d, 2, k[2]!!, null) as List<HimMessageExternalInfoSelector>
			o.himFltrL = c.decodeSerializableElement(d, 3, k[3]!!, null) as List<FilterItem>
			o.sortL = c.decodeSerializableElement(d, 4, k[4]!!, null) as List<SortItem>
			o.stLoc = c.decodeNullableSerializableElement(d, 5, HciLocation.serializer(), null)
			o.affJnyMode = c.decodeSerializableElement(d, 6, k[6]!!, null) as AffJnyMode
			o.affJnyStopMode = c.decodeSerializableElement(d, 7, k[7]!!, null) as AffJnyStopMode
			o.allowedTextTags = c.decodeNullableSerializableElement(d, 8, StringSerializer, null)
			o.bothDir = c.decodeBooleanElement(d, 9)
			o.comp = c.decodeNullableSerializableElement(d, 10, StringSerializer, null)
			o.dailyB = c.decodeNullableSerializableElement(d, 11, StringSerializer, null)
			o.dailyE = c.decodeNullableSerializableElement(d, 12, StringSerializer, null)
			o.dateB = c.decodeNullableSerializableElement(d, 13, StringSerializer, null)
			o.dateE = c.decodeNullableSerializableElement(d, 14, StringSerializer, null)
			o.dept = c.decodeNullableSerializableElement(d, 15, StringSerializer, null)
			o.getChildren = c.decodeBooleanElement(d, 16)
			o.getParent = c.decodeBooleanElement(d, 17)
			o.getPolyline = c.decodeBooleanElement(d, 18)
			o.getUicList = c.decodeBooleanElement(d, 19)
			o.lModDateB = c.decodeNullableSerializableElement(d, 20, StringSerializer, null)
			o.lModDateE = c.decodeNullableSerializableElement(d, 21, StringSerializer, null)
			o.lModTimeB = c.decodeNullableSerializableElement(d, 22, StringSerializer, null)
			o.lModTimeE = c.decodeNullableSerializableElement(d, 23, StringSerializer, null)
			o.maxNum = c.decodeIntElement(d, 24)
			o.maxPrio = c.decodeNullableSerializableElement(d, 25, IntSerializer2, null)
			o.minPrio = c.decodeNullableSerializableElement(d, 26, IntSerializer2, null)
			o.mode = c.decodeSerializableElement(d, 27, k[27]!!, null) as MatchMode
			o.onlyToday = c.decodeBooleanElement(d, 28)
			o.resElemSelect = c.decodeSerializableElement(d, 29, k[29]!!, null) as ResElemSelect
			o.srvDays = c.decodeNullableSerializableElement(d, 30, StringSerializer, null)
			o.testMode = c.decodeNullableSerializableElement(d, 31, IntSerializer2, null)
			o.testModeData = c.decodeNullableSerializableElement(d, 32, StringSerializer, null)
			o.timeB = c.decodeNullableSerializableElement(d, 33, StringSerializer, null)
			o.timeE = c.decodeNullableSerializableElement(d, 34, StringSerializer, null)
			o.wDays = c.decodeNullableSerializableElement(d, 35, StringSerializer, null)
		} else {
			loop@ while (true) {
				// Elements may arrive in any order and any subset. Indices not listed here raise
				// UnknownFieldException, so a decoder that maps unknown keys to an index outside
				// 0..35 makes decoding fail rather than skipping them.
				when (val n = c.decodeElementIndex(d)) {
					CompositeDecoder.DECODE_DONE -> break@loop
					// The current value is passed as the previous one, so a repeated element is
					// decoded against what was read before. For a simple value the later
					// occurrence wins.
					0 -> o.bbox = c.decodeNullableSerializableElement(d, 0, Rect2.serializer(), o.bbox)
					1 -> o.dirLoc = c.decodeNullableSerializableElement(d, 1, HciLocation.serializer(), o.dirLoc)
					2 -> o.extInfoSelectL = c.decodeSerializableElement(d, 2, k[2]!!, o.extInfoSelectL) as List<HimMessageExternalInfoSelector>
					3 -> o.himFltrL = c.decodeSerializableElement(d, 3, k[3]!!, o.himFltrL) as List<FilterItem>
					4 -> o.sortL = c.decodeSerializableElement(d, 4, k[4]!!, o.sortL) as List<SortItem>
					5 -> o.stLoc = c.decodeNullableSerializableElement(d, 5, HciLocation.serializer(), o.stLoc)
					6 -> o.affJnyMode = c.decodeSerializableElement(d, 6, k[6]!!, o.affJnyMode) as AffJnyMode
					7 -> o.affJnyStopMode = c.decodeSerializableElement(d, 7, k[7]!!, o.affJnyStopMode) as AffJnyStopMode
					8 -> o.allowedTextTags = c.decodeNullableSerializableElement(d, 8, StringSerializer, o.allowedTextTags)
					9 -> o.bothDir = c.decodeBooleanElement(d, 9)
					10 -> o.comp = c.decodeNullableSerializableElement(d, 10, StringSerializer, o.comp)
					11 -> o.dailyB = c.decodeNullableSerializableElement(d, 11, StringSerializer, o.dailyB)
					12 -> o.dailyE = c.decodeNullableSerializableElement(d, 12, StringSerializer, o.dailyE)
					13 -> o.dateB = c.decodeNullableSerializableElement(d, 13, StringSerializer, o.dateB)
					14 -> o.dateE = c.decodeNullableSerializableElement(d, 14, StringSerializer, o.dateE)
					15 -> o.dept = c.decodeNullableSerializableElement(d, 15, StringSerializer, o.dept)
					16 -> o.getChildren = c.decodeBooleanElement(d, 16)
					17 -> o.getParent = c.decodeBooleanElement(d, 17)
					18 -> o.getPolyline = c.decodeBooleanElement(d, 18)
					19 -> o.getUicList = c.decodeBooleanElement(d, 19)
					20 -> o.lModDateB = c.decodeNullableSerializableElement(d, 20, StringSerializer, o.lModDateB)
					21 -> o.lModDateE = c.decodeNullableSerializableElement(d, 21, StringSerializer, o.lModDateE)
					22 -> o.lModTimeB = c.decodeNullableSerializableElement(d, 22, StringSerializer, o.lModTimeB)
					23 -> o.lModTimeE = c.decodeNullableSerializableElement(d, 23, StringSerializer, o.lModTimeE)
					// A present maxNum replaces the default 100 even when it is 0.
					24 -> o.maxNum = c.decodeIntElement(d, 24)
					25 -> o.maxPrio = c.decodeNullableSerializableElement(d, 25, IntSerializer2, o.maxPrio)
					26 -> o.minPrio = c.decodeNullableSerializableElement(d, 26, IntSerializer2, o.minPrio)
					27 -> o.mode = c.decodeSerializableElement(d, 27, k[27]!!, o.mode) as MatchMode
					28 -> o.onlyToday = c.decodeBooleanElement(d, 28)
					29 -> o.resElemSelect = c.decodeSerializableElement(d, 29, k[29]!!, o.resElemSelect) as ResElemSelect
					30 -> o.srvDays = c.decodeNullableSerializableElement(d, 30, StringSerializer, o.srvDays)
					31 -> o.testMode = c.decodeNullableSerializableElement(d, 31, IntSerializer2, o.testMode)
					32 -> o.testModeData = c.decodeNullableSerializableElement(d, 32, StringSerializer, o.testModeData)
					33 -> o.timeB = c.decodeNullableSerializableElement(d, 33, StringSerializer, o.timeB)
					34 -> o.timeE = c.decodeNullableSerializableElement(d, 34, StringSerializer, o.timeE)
					35 -> o.wDays = c.decodeNullableSerializableElement(d, 35, StringSerializer, o.wDays)
					else -> throw UnknownFieldException(n)
				}
			}
		}
		// endStructure must run after all elements are consumed, in both modes. An exception
		// thrown earlier skips it.
		c.endStructure(d)
		return o
	}
}
