/*
 * Converts a server-info response object with 36 optional elements to and from any
 * kotlinx.serialization format, using a serializer written out in full. ServerInfoResult holds the
 * values as mutable properties whose defaults are an empty list, null or EncryptionType.UNKNOWN.
 * The companion's serializers array supplies, by element index, the serializers for the list
 * elements and for enc. Serializer reads each element into a local and records a presence bit,
 * then fills a fresh instance and uses the same defaults for any element that did not appear. When
 * writing, it skips any element still equal to its default unless the encoder asks for defaults,
 * and the Suppress annotation turns off the INVISIBLE_REFERENCE and INVISIBLE_MEMBER errors for
 * this whole file.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Binds the class to the nested Serializer object. ServerInfoResult.serializer(), and any property
 * typed ServerInfoResult inside another serializable class, therefore read and write through the
 * code below.
 */
@Serializable(with = ServerInfoResult.Serializer::class)
class ServerInfoResult @JvmOverloads constructor() : HciBase() {
    /**
     * Element 0, wire key cFilterActionL, presence mask 0x1. A missing key gives emptyList(). An
     * empty list is left out on write unless the encoder wants defaults, so the value round-trips
     * as empty.
     */
    var cFilterActions: List<ClientFilter> = emptyList()
    /**
     * Element 1, key cFltrRefL, a list of Ints read through serializers[1], presence mask 0x2; it
     * stays emptyList() when absent.
     */
    var cFltrRefs: List<Int> = emptyList()
    /**
     * Element 2, key common, mask 0x4. It is nullable, so null is both the result for a missing
     * key and the value skipped on write.
     */
    var common: HciCommon? = null
    /**
     * Element 3, key conGrpSettings, mask 0x8. It is read with the nullable form of
     * HCIConnectionScoreGroupSettings.serializer() and stays null when missing.
     */
    var conGrpSettings: HCIConnectionScoreGroupSettings? = null
    /**
     * Element 4, key contentStyleTplL, mask 0x10. Its list serializer comes from serializers[4],
     * so that slot must hold a ContentStyleTpl list serializer.
     */
    var contentStyleTpls: List<ContentStyleTpl> = emptyList()
    /**
     * Element 5, key euspRegL, mask 0x20, decoded through serializers[5]; it falls back to
     * emptyList() when absent.
     */
    var euspRegs: List<EuspReg> = emptyList()
    /**
     * Element 6, key eventGroupL, mask 0x40, decoded through serializers[6].
     */
    var eventGroups: List<EventGroup> = emptyList()
    /**
     * Element 7, mask 0x80. It is null when its key is missing, and a null value is omitted on
     * write unless defaults are encoded.
     */
    var group: HciGroupInfo? = null
    /**
     * Element 8, whose wire key is it rather than the property name. It holds a list of Strings
     * through serializers[8] with mask 0x100.
     */
    var items: List<String> = emptyList()
    /**
     * Element 9, key jnyRemarkL, mask 0x200. It is a list of Ints, the same element type as
     * element 1, but it has its own slot, serializers[9].
     */
    var jnyRemarks: List<Int> = emptyList()
    /**
     * Element 10, key mapLayerConfL, mask 0x400 (1 shl 10), list serializer at serializers[10].
     */
    var mapLayerConfs: List<MapLayerConf> = emptyList()
    /**
     * Element 11, key msps, mask 0x800 (1 shl 11); an absent key leaves it as emptyList().
     */
    var msps: List<MobilityServiceProvider> = emptyList()
    /**
     * Element 12, wire key netMapGrpL, mask 0x1000, decoded through serializers[12].
     */
    var netMapGroups: List<NetworkMapGroup> = emptyList()
    /**
     * Element 13, key newsFeed, mask 0x2000. It is nullable and read with NewsFeed.serializer()
     * wrapped by the nullable decode call.
     */
    var newsFeed: NewsFeed? = null
    /**
     * Element 14, key opL, mask 0x4000, list serializer at serializers[14].
     */
    var opL: List<OperationItem> = emptyList()
    /**
     * Element 15, wire key poolInfoL, mask 0x8000; emptyList() when missing.
     */
    var poolInfos: List<PoolInfo> = emptyList()
    /**
     * Element 16, wire key propL, mask 0x10000 (1 shl 16), decoded through serializers[16].
     */
    var propLists: List<PropList> = emptyList()
    /**
     * Element 17, wire key regL, mask 0x20000, list serializer at serializers[17].
     */
    var regLists: List<RegList> = emptyList()
    /**
     * Element 18, wire key reqParamGrpL, mask 0x40000, decoded through serializers[18].
     */
    var reqParamGroups: List<ReqParamGroup> = emptyList()
    /**
     * Element 19, key rtSources, mask 0x80000; it is the last list before the nullable serverInfo.
     */
    var rtSources: List<RealTimeSourceItem> = emptyList()
    /**
     * Element 20, key serverInfo, mask 0x100000. It is nullable and omitted on write while null
     * unless defaults are encoded.
     */
    var serverInfo: ServerInfo? = null
    /**
     * Element 21, wire key techMsgL, mask 0x200000. It is a list of Strings through
     * serializers[21], separate from the slot used by element 8.
     */
    var techMsgs: List<String> = emptyList()
    /**
     * Element 22, key weatherConfig, mask 0x400000, nullable. It is the last object-typed element;
     * elements 23 to 35 are strings apart from enc.
     */
    var weatherConfig: WeatherConfig? = null
    /**
     * Element 23, key appHintFtr, mask 0x800000; a nullable String that is null when absent.
     */
    var appHintFtr: String? = null
    /**
     * Element 24, key atRes, mask 0x1000000 (1 shl 24); nullable String.
     */
    var atRes: String? = null
    /**
     * Element 25, key clientVersion, mask 0x2000000; nullable String.
     */
    var clientVersion: String? = null
    /**
     * Element 26, key enc, mask 0x4000000 (1 shl 26). It is the only non-list element that is not
     * nullable. A missing key gives EncryptionType.UNKNOWN, and the value is written only when it
     * differs from UNKNOWN or defaults are wanted.
     */
    var enc: EncryptionType = EncryptionType.UNKNOWN
    /**
     * Element 27, key enrichmentProxyInfo, mask 0x8000000; nullable String.
     */
    var enrichmentProxyInfo: String? = null
    /**
     * Element 28, key fpB, mask 0x10000000; nullable String.
     */
    var fpB: String? = null
    /**
     * Element 29, key fpE, mask 0x20000000; nullable String.
     */
    var fpE: String? = null
    /**
     * Element 30, key hciVersion, mask 0x40000000 (1 shl 30); nullable String.
     */
    var hciVersion: String? = null
    /**
     * Element 31, key planrtTS. Its mask is Int.MIN_VALUE, the sign bit (1 shl 31), so its
     * bit-field local turns negative once the element is read.
     */
    var planrtTS: String? = null
    /**
     * Element 32, key raaInfo. Masks restart after index 31, so its mask is 1 shl (32 - 32) = 0x1,
     * checked on its own local.
     */
    var raaInfo: String? = null
    /**
     * Element 33, key sD, mask 1 shl (33 - 32) = 0x2; nullable String.
     */
    var sD: String? = null
    /**
     * Element 34, key sT, mask 0x4; nullable String.
     */
    var sT: String? = null
    /**
     * Element 35, key serverVersion, mask 0x8; it is the last element and is written last.
     */
    var serverVersion: String? = null

    /**
     * Keeps a 36-slot array aligned with the descriptor's indices. childSerializers, deserialize
     * and serialize all read slots 0, 1, 4–6, 8–12, 14–19, 21 and 26 with !!. Moving a list or enc
     * element to another index without moving its slot would therefore throw NullPointerException
     * or read with the wrong type. The unchecked cast lets each typed serializer be passed where a
     * KSerializer<Any?> is expected, and every use casts the result back.
     */
    companion object {
        // Element serializers by index; null where the element uses a nullable serializer instead
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val serializers: Array<KSerializer<Any?>?> = arrayOf(
            ListSerializer(ClientFilter.serializer()),
            ListSerializer(Int.serializer()),
            null,
            null,
            ListSerializer(ContentStyleTpl.serializer()),
            ListSerializer(EuspReg.serializer()),
            ListSerializer(EventGroup.serializer()),
            null,
            ListSerializer(String.serializer()),
            ListSerializer(Int.serializer()),
            ListSerializer(MapLayerConf.serializer()),
            ListSerializer(MobilityServiceProvider.serializer()),
            ListSerializer(NetworkMapGroup.serializer()),
            null,
            ListSerializer(OperationItem.serializer()),
            ListSerializer(PoolInfo.serializer()),
            ListSerializer(PropList.serializer()),
            ListSerializer(RegList.serializer()),
            ListSerializer(ReqParamGroup.serializer()),
            ListSerializer(RealTimeSourceItem.serializer()),
            null,
            ListSerializer(String.serializer()),
            null,
            null,
            null,
            null,
            EncryptionType.serializer(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        ) as Array<KSerializer<Any?>?>

    }

    /**
     * Implements the GeneratedSerializer interface by hand. The descriptor fixes names and
     * indices, childSerializers exposes one serializer per index, and deserialize and serialize
     * walk those same indices. Each element's descriptor slot, companion slot, childSerializers
     * entry, bit mask, decode branch, final assignment and encode block must share one index.
     * Adding an element means adding it in all of these places at one position and raising the
     * count from 36. The OptIn annotation is needed for the internal and experimental library
     * types used here.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object Serializer : GeneratedSerializer<ServerInfoResult> {
        /**
         * The serial name differs from the Kotlin class name, and formats or error messages that
         * report a descriptor's serial name show this string. The count 36 must equal the number
         * of addElement calls. Passing this serializer lets the descriptor look up child
         * descriptors through childSerializers.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIServiceResult_ServerInfo", this, 36
        ).apply {
            // The order of addElement calls sets the indices: cFilterActionL is index 0, each
            // later call takes the next number, and serverVersion ends at 35. Marking every
            // element optional lets a format accept input that lacks any of them; deserialize then
            // uses the property default.
            addElement("cFilterActionL", isOptional = true)
            addElement("cFltrRefL", isOptional = true)
            addElement("common", isOptional = true)
            addElement("conGrpSettings", isOptional = true)
            addElement("contentStyleTplL", isOptional = true)
            addElement("euspRegL", isOptional = true)
            addElement("eventGroupL", isOptional = true)
            // Element 7 is named "groupL" but holds a single nullable HciGroupInfo, read with
            // HciGroupInfo.serializer(), not a list.
            addElement("groupL", isOptional = true)
            // The key it feeds the items property. Changing this string changes which input key is
            // matched, while the property name has no effect on the wire.
            addElement("it", isOptional = true)
            addElement("jnyRemarkL", isOptional = true)
            addElement("mapLayerConfL", isOptional = true)
            addElement("msps", isOptional = true)
            addElement("netMapGrpL", isOptional = true)
            // Index 13 is the third of the nullable object elements after common and
            // conGrpSettings; its serializer is built inline, not taken from the companion array.
            addElement("newsFeed", isOptional = true)
            addElement("opL", isOptional = true)
            addElement("poolInfoL", isOptional = true)
            addElement("propL", isOptional = true)
            addElement("regL", isOptional = true)
            addElement("reqParamGrpL", isOptional = true)
            addElement("rtSources", isOptional = true)
            addElement("serverInfo", isOptional = true)
            addElement("techMsgL", isOptional = true)
            addElement("weatherConfig", isOptional = true)
            addElement("appHintFtr", isOptional = true)
            addElement("atRes", isOptional = true)
            addElement("clientVersion", isOptional = true)
            // enc, at index 26, is the one optional element whose companion slot is filled while
            // its neighbours 23 to 35 all rely on inline String serializers.
            addElement("enc", isOptional = true)
            addElement("enrichmentProxyInfo", isOptional = true)
            addElement("fpB", isOptional = true)
            addElement("fpE", isOptional = true)
            addElement("hciVersion", isOptional = true)
            addElement("planrtTS", isOptional = true)
            // raaInfo at index 32 is the first element past the 32-bit mask range, which is why
            // its presence check reuses mask 0x1.
            addElement("raaInfo", isOptional = true)
            addElement("sD", isOptional = true)
            addElement("sT", isOptional = true)
            // Last element, index 35. Any element added after it must become index 36 and needs a
            // larger descriptor count and a new companion slot.
            addElement("serverVersion", isOptional = true)
        }

        /**
         * Returns one serializer per index, in descriptor order, and the descriptor obtains child
         * descriptors through it. Nullable elements wrap their serializer with .nullable here,
         * while lists and enc reuse the companion slots. The array must have exactly 36 entries,
         * in the same order as the addElement calls.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                serializers[0]!!,
                serializers[1]!!,
                HciCommon.serializer().nullable,
                HCIConnectionScoreGroupSettings.serializer().nullable,
                serializers[4]!!,
                serializers[5]!!,
                serializers[6]!!,
                HciGroupInfo.serializer().nullable,
                serializers[8]!!,
                serializers[9]!!,
                serializers[10]!!,
                serializers[11]!!,
                serializers[12]!!,
                NewsFeed.serializer().nullable,
                serializers[14]!!,
                serializers[15]!!,
                serializers[16]!!,
                serializers[17]!!,
                serializers[18]!!,
                serializers[19]!!,
                ServerInfo.serializer().nullable,
                serializers[21]!!,
                WeatherConfig.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                serializers[26]!!,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable
            )
        }

        /**
         * Reads one object either through the sequential path or through the indexed loop, keeping
         * a value local and a bit-field local for each element. After endStructure it builds a new
         * instance, taking a read value where the bit is set and the property default otherwise.
         * Example: input with only enc and serverVersion sets encBitField to 0x4000000 and
         * serverVersionBitField to 0x8. Those two properties get the read values, every list
         * becomes emptyList() and the rest stay null.
         */
        override fun deserialize(decoder: Decoder): ServerInfoResult {
            // Local copies of the descriptor and of the companion array are used by every branch
            // below. The local named serializers shadows the companion field and holds the same
            // array.
            val descriptor = descriptor
            // beginStructure is paired with the endStructure call after the element reads. An
            // exception from any element read propagates straight out, and no partly filled
            // instance is returned.
            val compositeDecoder = decoder.beginStructure(descriptor)
            val serializers = serializers
            // Each element has its own Int flag, which is non-zero once the element has been read.
            // Masks count up as 1 shl index and restart after index 31, so elements 32 to 35 reuse
            // 0x1 to 0x8. Because every element has its own local, only its own bit is ever
            // tested, and the reuse never mixes elements.
            var cFilterActionsBitField = 0
            var cFltrRefsBitField = 0
            var commonBitField = 0
            var conGrpSettingsBitField = 0
            var contentStyleTplsBitField = 0
            var euspRegsBitField = 0
            var eventGroupsBitField = 0
            var groupBitField = 0
            var itemsBitField = 0
            var jnyRemarksBitField = 0
            var mapLayerConfsBitField = 0
            var mspsBitField = 0
            var netMapGroupsBitField = 0
            var newsFeedBitField = 0
            var opLBitField = 0
            var poolInfosBitField = 0
            var propListsBitField = 0
            var regListsBitField = 0
            var reqParamGroupsBitField = 0
            var rtSourcesBitField = 0
            var serverInfoBitField = 0
            var techMsgsBitField = 0
            var weatherConfigBitField = 0
            var appHintFtrBitField = 0
            var atResBitField = 0
            var clientVersionBitField = 0
            var encBitField = 0
            var enrichmentProxyInfoBitField = 0
            var fpBBitField = 0
            var fpEBitField = 0
            var hciVersionBitField = 0
            var planrtTSBitField = 0
            var raaInfoBitField = 0
            var sDBitField = 0
            var sTBitField = 0
            var serverVersionBitField = 0
            // Value locals start null and are trusted only when the matching bit is set. The later
            // !! on list and enc locals relies on the non-nullable decode call having stored a
            // value whenever that bit was set.
            var temp_appHintFtr: String? = null
            var temp_atRes: String? = null
            var temp_cFilterActions: List<ClientFilter>? = null
            var temp_cFltrRefs: List<Int>? = null
            var temp_clientVersion: String? = null
            var temp_common: HciCommon? = null
            var temp_conGrpSettings: HCIConnectionScoreGroupSettings? = null
            var temp_contentStyleTpls: List<ContentStyleTpl>? = null
            var temp_enc: EncryptionType? = null
            var temp_enrichmentProxyInfo: String? = null
            var temp_euspRegs: List<EuspReg>? = null
            var temp_eventGroups: List<EventGroup>? = null
            var temp_fpB: String? = null
            var temp_fpE: String? = null
            var temp_group: HciGroupInfo? = null
            var temp_hciVersion: String? = null
            var temp_items: List<String>? = null
            var temp_jnyRemarks: List<Int>? = null
            var temp_mapLayerConfs: List<MapLayerConf>? = null
            var temp_msps: List<MobilityServiceProvider>? = null
            var temp_netMapGroups: List<NetworkMapGroup>? = null
            var temp_newsFeed: NewsFeed? = null
            var temp_opL: List<OperationItem>? = null
            var temp_planrtTS: String? = null
            var temp_poolInfos: List<PoolInfo>? = null
            var temp_propLists: List<PropList>? = null
            var temp_raaInfo: String? = null
            var temp_regLists: List<RegList>? = null
            var temp_reqParamGroups: List<ReqParamGroup>? = null
            var temp_rtSources: List<RealTimeSourceItem>? = null
            var temp_sD: String? = null
            var temp_sT: String? = null
            var temp_serverInfo: ServerInfo? = null
            var temp_serverVersion: String? = null
            var temp_techMsgs: List<String>? = null
            var temp_weatherConfig: WeatherConfig? = null

            // decodeSequentially returns true only for formats that promise every element in index
            // order. In that case no index is read, all 36 elements are taken as present, every
            // bit is set and no default is ever used.
            if (compositeDecoder.decodeSequentially()) {
                // Every element is present and read in declaration order
                temp_cFilterActions = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    0,
                    serializers[0]!!,
                    null
                ) as List<ClientFilter>
                // The sequential path assigns each mask directly instead of or-ing it, because
                // each element is read exactly once here.
                cFilterActionsBitField = 0x1
                temp_cFltrRefs = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    1,
                    serializers[1]!!,
                    null
                ) as List<Int>
                cFltrRefsBitField = 0x2
                // Nullable elements use decodeNullableSerializableElement with the bare
                // serializer. The result may be null and the bit is still set, so an explicit null
                // and a missing key both end as null.
                temp_common = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    2,
                    HciCommon.serializer(),
                    null
                ) as HciCommon?
                commonBitField = 0x4
                // Same nullable pattern as index 2, with mask 0x8 for element 3.
                temp_conGrpSettings = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    3,
                    HCIConnectionScoreGroupSettings.serializer(),
                    null
                ) as HCIConnectionScoreGroupSettings?
                conGrpSettingsBitField = 0x8
                // List elements use the non-nullable call with the companion slot and no previous
                // value, and the cast restores the list type from Any?.
                temp_contentStyleTpls = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    4,
                    serializers[4]!!,
                    null
                ) as List<ContentStyleTpl>
                contentStyleTplsBitField = 0x10
                temp_euspRegs = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    5,
                    serializers[5]!!,
                    null
                ) as List<EuspReg>
                euspRegsBitField = 0x20
                temp_eventGroups = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    6,
                    serializers[6]!!,
                    null
                ) as List<EventGroup>
                eventGroupsBitField = 0x40
                // Index 7 is read with HciGroupInfo.serializer() through the nullable call,
                // matching the HciGroupInfo.serializer().nullable entry in childSerializers.
                temp_group = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    7,
                    HciGroupInfo.serializer(),
                    null
                ) as HciGroupInfo?
                groupBitField = 0x80
                temp_items = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    8,
                    serializers[8]!!,
                    null
                ) as List<String>
                itemsBitField = 0x100
                temp_jnyRemarks = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    9,
                    serializers[9]!!,
                    null
                ) as List<Int>
                jnyRemarksBitField = 0x200
                temp_mapLayerConfs = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    10,
                    serializers[10]!!,
                    null
                ) as List<MapLayerConf>
                mapLayerConfsBitField = 0x400
                temp_msps = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    11,
                    serializers[11]!!,
                    null
                ) as List<MobilityServiceProvider>
                mspsBitField = 0x800
                temp_netMapGroups = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    12,
                    serializers[12]!!,
                    null
                ) as List<NetworkMapGroup>
                netMapGroupsBitField = 0x1000
                temp_newsFeed = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    13,
                    NewsFeed.serializer(),
                    null
                ) as NewsFeed?
                newsFeedBitField = 0x2000
                temp_opL = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    14,
                    serializers[14]!!,
                    null
                ) as List<OperationItem>
                opLBitField = 0x4000
                temp_poolInfos = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    15,
                    serializers[15]!!,
                    null
                ) as List<PoolInfo>
                poolInfosBitField = 0x8000
                temp_propLists = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    16,
                    serializers[16]!!,
                    null
                ) as List<PropList>
                propListsBitField = 0x10000
                temp_regLists = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    17,
                    serializers[17]!!,
                    null
                ) as List<RegList>
                regListsBitField = 0x20000
                temp_reqParamGroups = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    18,
                    serializers[18]!!,
                    null
                ) as List<ReqParamGroup>
                reqParamGroupsBitField = 0x40000
                temp_rtSources = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    19,
                    serializers[19]!!,
                    null
                ) as List<RealTimeSourceItem>
                rtSourcesBitField = 0x80000
                // Index 20 takes mask 0x100000, that is 1 shl 20.
                temp_serverInfo = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    20,
                    ServerInfo.serializer(),
                    null
                ) as ServerInfo?
                serverInfoBitField = 0x100000
                temp_techMsgs = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    21,
                    serializers[21]!!,
                    null
                ) as List<String>
                techMsgsBitField = 0x200000
                temp_weatherConfig = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    22,
                    WeatherConfig.serializer(),
                    null
                ) as WeatherConfig?
                weatherConfigBitField = 0x400000
                temp_appHintFtr = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    23,
                    String.serializer(),
                    null
                ) as String?
                appHintFtrBitField = 0x800000
                temp_atRes = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    24,
                    String.serializer(),
                    null
                ) as String?
                atResBitField = 0x1000000
                temp_clientVersion = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    25,
                    String.serializer(),
                    null
                ) as String?
                clientVersionBitField = 0x2000000
                // enc is read with the non-nullable call and serializers[26], like the lists,
                // rather than with the nullable form its String neighbours use. The cast to
                // EncryptionType? only matches the local's declared type.
                temp_enc = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    26,
                    serializers[26]!!,
                    null
                ) as EncryptionType?
                encBitField = 0x4000000
                temp_enrichmentProxyInfo = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    27,
                    String.serializer(),
                    null
                ) as String?
                enrichmentProxyInfoBitField = 0x8000000
                temp_fpB = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    28,
                    String.serializer(),
                    null
                ) as String?
                fpBBitField = 0x10000000
                temp_fpE = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    29,
                    String.serializer(),
                    null
                ) as String?
                fpEBitField = 0x20000000
                temp_hciVersion = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    30,
                    String.serializer(),
                    null
                ) as String?
                hciVersionBitField = 0x40000000
                // Element 31 takes the top bit. Int.MIN_VALUE equals 1 shl 31, which is 0x80000000
                // read as a signed Int.
                temp_planrtTS = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    31,
                    String.serializer(),
                    null
                ) as String?
                planrtTSBitField = Int.MIN_VALUE
                // Index 32 starts a new run of masks, so its mask is 0x1 again, kept in
                // raaInfoBitField rather than in element 0's local.
                temp_raaInfo = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    32,
                    String.serializer(),
                    null
                ) as String?
                raaInfoBitField = 0x1
                temp_sD = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    33,
                    String.serializer(),
                    null
                ) as String?
                sDBitField = 0x2
                temp_sT = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    34,
                    String.serializer(),
                    null
                ) as String?
                sTBitField = 0x4
                // Last sequential read; after it control goes straight to endStructure.
                temp_serverVersion = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    35,
                    String.serializer(),
                    null
                ) as String?
                serverVersionBitField = 0x8
            } else {
                // In the indexed path the decoder reports which element comes next, and keys may
                // arrive in any order, be missing or appear more than once. The loop keeps running
                // until the DECODE_DONE branch sets the flag to false.
                var decodeDone = true
                while (decodeDone) {
                    // decodeElementIndex returns an index from 0 to 35 in addElement order, or
                    // DECODE_DONE when the object ends.
                    when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                        // Leaving the loop keeps every unread element's bit at zero, so that
                        // element gets its default when the instance is filled.
                        CompositeDecoder.DECODE_DONE -> decodeDone = false
                        0 -> {
                            // The current local is passed as the previous value, so a repeated key
                            // reaches the decoder together with what was read before.
                            temp_cFilterActions = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                0,
                                serializers[0]!!,
                                temp_cFilterActions
                            ) as List<ClientFilter>
                            // Or-ing the mask keeps the bit set across repeated occurrences, and
                            // the value local holds whatever the last call returned.
                            cFilterActionsBitField = cFilterActionsBitField or 0x1
                        }

                        1 -> {
                            temp_cFltrRefs = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                1,
                                serializers[1]!!,
                                temp_cFltrRefs
                            ) as List<Int>
                            cFltrRefsBitField = cFltrRefsBitField or 0x2
                        }

                        2 -> {
                            // Object elements also receive their previous value, so a duplicate
                            // key is handled by HciCommon.serializer() and the decoder, not discarded
                            // here.
                            temp_common = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                HciCommon.serializer(),
                                temp_common
                            ) as HciCommon?
                            commonBitField = commonBitField or 0x4
                        }

                        3 -> {
                            temp_conGrpSettings = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                3,
                                HCIConnectionScoreGroupSettings.serializer(),
                                temp_conGrpSettings
                            ) as HCIConnectionScoreGroupSettings?
                            conGrpSettingsBitField = conGrpSettingsBitField or 0x8
                        }

                        4 -> {
                            temp_contentStyleTpls = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                4,
                                serializers[4]!!,
                                temp_contentStyleTpls
                            ) as List<ContentStyleTpl>
                            contentStyleTplsBitField = contentStyleTplsBitField or 0x10
                        }

                        5 -> {
                            temp_euspRegs = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                5,
                                serializers[5]!!,
                                temp_euspRegs
                            ) as List<EuspReg>
                            euspRegsBitField = euspRegsBitField or 0x20
                        }

                        6 -> {
                            temp_eventGroups = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                6,
                                serializers[6]!!,
                                temp_eventGroups
                            ) as List<EventGroup>
                            eventGroupsBitField = eventGroupsBitField or 0x40
                        }

                        // An explicit null for groupL makes the nullable call return null, which
                        // replaces any earlier value while bit 0x80 stays set.
                        7 -> {
                            temp_group = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                7,
                                HciGroupInfo.serializer(),
                                temp_group
                            ) as HciGroupInfo?
                            groupBitField = groupBitField or 0x80
                        }

                        8 -> {
                            temp_items = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                8,
                                serializers[8]!!,
                                temp_items
                            ) as List<String>
                            itemsBitField = itemsBitField or 0x100
                        }

                        9 -> {
                            temp_jnyRemarks = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                9,
                                serializers[9]!!,
                                temp_jnyRemarks
                            ) as List<Int>
                            jnyRemarksBitField = jnyRemarksBitField or 0x200
                        }

                        10 -> {
                            temp_mapLayerConfs = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                10,
                                serializers[10]!!,
                                temp_mapLayerConfs
                            ) as List<MapLayerConf>
                            mapLayerConfsBitField = mapLayerConfsBitField or 0x400
                        }

                        11 -> {
                            temp_msps = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                11,
                                serializers[11]!!,
                                temp_msps
                            ) as List<MobilityServiceProvider>
                            mspsBitField = mspsBitField or 0x800
                        }

                        12 -> {
                            temp_netMapGroups = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                12,
                                serializers[12]!!,
                                temp_netMapGroups
                            ) as List<NetworkMapGroup>
                            netMapGroupsBitField = netMapGroupsBitField or 0x1000
                        }

                        13 -> {
                            temp_newsFeed = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                13,
                                NewsFeed.serializer(),
                                temp_newsFeed
                            ) as NewsFeed?
                            newsFeedBitField = newsFeedBitField or 0x2000
                        }

                        14 -> {
                            temp_opL = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                14,
                                serializers[14]!!,
                                temp_opL
                            ) as List<OperationItem>
                            opLBitField = opLBitField or 0x4000
                        }

                        15 -> {
                            temp_poolInfos = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                15,
                                serializers[15]!!,
                                temp_poolInfos
                            ) as List<PoolInfo>
                            poolInfosBitField = poolInfosBitField or 0x8000
                        }

                        16 -> {
                            temp_propLists = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                16,
                                serializers[16]!!,
                                temp_propLists
                            ) as List<PropList>
                            propListsBitField = propListsBitField or 0x10000
                        }

                        17 -> {
                            temp_regLists = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                17,
                                serializers[17]!!,
                                temp_regLists
                            ) as List<RegList>
                            regListsBitField = regListsBitField or 0x20000
                        }

                        18 -> {
                            temp_reqParamGroups = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                18,
                                serializers[18]!!,
                                temp_reqParamGroups
                            ) as List<ReqParamGroup>
                            reqParamGroupsBitField = reqParamGroupsBitField or 0x40000
                        }

                        19 -> {
                            temp_rtSources = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                19,
                                serializers[19]!!,
                                temp_rtSources
                            ) as List<RealTimeSourceItem>
                            rtSourcesBitField = rtSourcesBitField or 0x80000
                        }

                        20 -> {
                            temp_serverInfo = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                20,
                                ServerInfo.serializer(),
                                temp_serverInfo
                            ) as ServerInfo?
                            serverInfoBitField = serverInfoBitField or 0x100000
                        }

                        21 -> {
                            temp_techMsgs = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                21,
                                serializers[21]!!,
                                temp_techMsgs
                            ) as List<String>
                            techMsgsBitField = techMsgsBitField or 0x200000
                        }

                        22 -> {
                            temp_weatherConfig = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                22,
                                WeatherConfig.serializer(),
                                temp_weatherConfig
                            ) as WeatherConfig?
                            weatherConfigBitField = weatherConfigBitField or 0x400000
                        }

                        23 -> {
                            temp_appHintFtr = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                23,
                                String.serializer(),
                                temp_appHintFtr
                            ) as String?
                            appHintFtrBitField = appHintFtrBitField or 0x800000
                        }

                        24 -> {
                            temp_atRes = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                24,
                                String.serializer(),
                                temp_atRes
                            ) as String?
                            atResBitField = atResBitField or 0x1000000
                        }

                        25 -> {
                            temp_clientVersion = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                25,
                                String.serializer(),
                                temp_clientVersion
                            ) as String?
                            clientVersionBitField = clientVersionBitField or 0x2000000
                        }

                        // enc uses the non-nullable call here too, with its previous value passed
                        // in the same way as for the lists.
                        26 -> {
                            temp_enc = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                26,
                                serializers[26]!!,
                                temp_enc
                            ) as EncryptionType?
                            encBitField = encBitField or 0x4000000
                        }

                        27 -> {
                            temp_enrichmentProxyInfo = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                27,
                                String.serializer(),
                                temp_enrichmentProxyInfo
                            ) as String?
                            enrichmentProxyInfoBitField = enrichmentProxyInfoBitField or 0x8000000
                        }

                        28 -> {
                            temp_fpB = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                28,
                                String.serializer(),
                                temp_fpB
                            ) as String?
                            fpBBitField = fpBBitField or 0x10000000
                        }

                        29 -> {
                            temp_fpE = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                29,
                                String.serializer(),
                                temp_fpE
                            ) as String?
                            fpEBitField = fpEBitField or 0x20000000
                        }

                        30 -> {
                            temp_hciVersion = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                30,
                                String.serializer(),
                                temp_hciVersion
                            ) as String?
                            hciVersionBitField = hciVersionBitField or 0x40000000
                        }

                        // planrtTSBitField or Int.MIN_VALUE makes the local negative, and the
                        // final test treats any non-zero result as present.
                        31 -> {
                            temp_planrtTS = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                31,
                                String.serializer(),
                                temp_planrtTS
                            ) as String?
                            planrtTSBitField = planrtTSBitField or Int.MIN_VALUE
                        }

                        // raaInfo sets 0x1 on its own local, so it cannot be confused with element
                        // 0, which also uses mask 0x1.
                        32 -> {
                            temp_raaInfo = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                32,
                                String.serializer(),
                                temp_raaInfo
                            ) as String?
                            raaInfoBitField = raaInfoBitField or 0x1
                        }

                        33 -> {
                            temp_sD = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                33,
                                String.serializer(),
                                temp_sD
                            ) as String?
                            sDBitField = sDBitField or 0x2
                        }

                        34 -> {
                            temp_sT = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                34,
                                String.serializer(),
                                temp_sT
                            ) as String?
                            sTBitField = sTBitField or 0x4
                        }

                        // Index 35 is the highest index a branch handles; any larger index reaches
                        // the else branch.
                        35 -> {
                            temp_serverVersion = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                35,
                                String.serializer(),
                                temp_serverVersion
                            ) as String?
                            serverVersionBitField = serverVersionBitField or 0x8
                        }

                        else -> {
                            // Any index the decoder returns outside 0 to 35, other than
                            // DECODE_DONE, stops decoding with UnknownFieldException, and no
                            // instance is produced.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }

            // Closes the object for the decoder; it must come after every element read and before
            // the instance is built.
            compositeDecoder.endStructure(descriptor)
            // Fills a fresh instance property by property. A test written as 0 != bits and mask
            // means 0 != (bits and mask), because the infix and binds more tightly than !=.
            return ServerInfoResult().apply {
                // Example: when cFilterActionL was read the local is 0x1, 0x1 and 0x1 is 0x1, and
                // the read list is assigned. Without the key the local is 0 and emptyList() is
                // assigned.
                cFilterActions = if (0 != cFilterActionsBitField and 0x1) {
                    // The !! here depends on bit 0x1 being set only right after a non-null list
                    // was stored.
                    temp_cFilterActions!!
                } else {
                    emptyList()
                }
                cFltrRefs = if (0 != cFltrRefsBitField and 0x2) {
                    temp_cFltrRefs!!
                } else {
                    emptyList()
                }
                // For nullable elements both branches give null when nothing was read. The test
                // only decides the result once a value has been decoded.
                common = if (0 != commonBitField and 0x4) {
                    temp_common
                } else {
                    null
                }
                conGrpSettings = if (0 != conGrpSettingsBitField and 0x8) {
                    temp_conGrpSettings
                } else {
                    null
                }
                contentStyleTpls = if (0 != contentStyleTplsBitField and 0x10) {
                    temp_contentStyleTpls!!
                } else {
                    emptyList()
                }
                euspRegs = if (0 != euspRegsBitField and 0x20) {
                    temp_euspRegs!!
                } else {
                    emptyList()
                }
                eventGroups = if (0 != eventGroupsBitField and 0x40) {
                    temp_eventGroups!!
                } else {
                    emptyList()
                }
                // A null read explicitly for groupL still sets bit 0x80, and it is assigned as
                // null just like a missing key.
                group = if (0 != groupBitField and 0x80) {
                    temp_group
                } else {
                    null
                }
                items = if (0 != itemsBitField and 0x100) {
                    temp_items!!
                } else {
                    emptyList()
                }
                jnyRemarks = if (0 != jnyRemarksBitField and 0x200) {
                    temp_jnyRemarks!!
                } else {
                    emptyList()
                }
                mapLayerConfs = if (0 != mapLayerConfsBitField and 0x400) {
                    temp_mapLayerConfs!!
                } else {
                    emptyList()
                }
                msps = if (0 != mspsBitField and 0x800) {
                    temp_msps!!
                } else {
                    emptyList()
                }
                netMapGroups = if (0 != netMapGroupsBitField and 0x1000) {
                    temp_netMapGroups!!
                } else {
                    emptyList()
                }
                newsFeed = if (0 != newsFeedBitField and 0x2000) {
                    temp_newsFeed
                } else {
                    null
                }
                opL = if (0 != opLBitField and 0x4000) {
                    temp_opL!!
                } else {
                    emptyList()
                }
                poolInfos = if (0 != poolInfosBitField and 0x8000) {
                    temp_poolInfos!!
                } else {
                    emptyList()
                }
                propLists = if (0 != propListsBitField and 0x10000) {
                    temp_propLists!!
                } else {
                    emptyList()
                }
                regLists = if (0 != regListsBitField and 0x20000) {
                    temp_regLists!!
                } else {
                    emptyList()
                }
                reqParamGroups = if (0 != reqParamGroupsBitField and 0x40000) {
                    temp_reqParamGroups!!
                } else {
                    emptyList()
                }
                rtSources = if (0 != rtSourcesBitField and 0x80000) {
                    temp_rtSources!!
                } else {
                    emptyList()
                }
                serverInfo = if (0 != serverInfoBitField and 0x100000) {
                    temp_serverInfo
                } else {
                    null
                }
                techMsgs = if (0 != techMsgsBitField and 0x200000) {
                    temp_techMsgs!!
                } else {
                    emptyList()
                }
                weatherConfig = if (0 != weatherConfigBitField and 0x400000) {
                    temp_weatherConfig
                } else {
                    null
                }
                appHintFtr = if (0 != appHintFtrBitField and 0x800000) {
                    temp_appHintFtr
                } else {
                    null
                }
                atRes = if (0 != atResBitField and 0x1000000) {
                    temp_atRes
                } else {
                    null
                }
                clientVersion = if (0 != clientVersionBitField and 0x2000000) {
                    temp_clientVersion
                } else {
                    null
                }
                // A missing enc falls back to EncryptionType.UNKNOWN, the same value serialize
                // treats as default. An absent enc and an UNKNOWN enc therefore come back
                // identical.
                enc = if (0 != encBitField and 0x4000000) {
                    temp_enc!!
                } else {
                    EncryptionType.UNKNOWN
                }
                enrichmentProxyInfo = if (0 != enrichmentProxyInfoBitField and 0x8000000) {
                    temp_enrichmentProxyInfo
                } else {
                    null
                }
                fpB = if (0 != fpBBitField and 0x10000000) {
                    temp_fpB
                } else {
                    null
                }
                fpE = if (0 != fpEBitField and 0x20000000) {
                    temp_fpE
                } else {
                    null
                }
                hciVersion = if (0 != hciVersionBitField and 0x40000000) {
                    temp_hciVersion
                } else {
                    null
                }
                // With the bit set, planrtTSBitField is Int.MIN_VALUE, and Int.MIN_VALUE and
                // Int.MIN_VALUE is negative and therefore non-zero, so the read value is used.
                planrtTS = if (0 != planrtTSBitField and Int.MIN_VALUE) {
                    temp_planrtTS
                } else {
                    null
                }
                // Indices 32 to 35 test the low masks 0x1 to 0x8, each on its own local.
                raaInfo = if (0 != raaInfoBitField and 0x1) {
                    temp_raaInfo
                } else {
                    null
                }
                sD = if (0 != sDBitField and 0x2) {
                    temp_sD
                } else {
                    null
                }
                sT = if (0 != sTBitField and 0x4) {
                    temp_sT
                } else {
                    null
                }
                serverVersion = if (0 != serverVersionBitField and 0x8) {
                    temp_serverVersion
                } else {
                    null
                }
            }
        }

        /**
         * Writes elements in index order from 0 to 35. Each one is written only when
         * shouldEncodeElementDefault asks for defaults or the value differs from its property
         * default. Example: with only serverVersion set and an encoder that does not write
         * defaults, just element 35 is emitted; with defaults on, all 36 are written, nulls and
         * empty lists included.
         */
        override fun serialize(encoder: Encoder, value: ServerInfoResult) {
            val descriptor = descriptor
            val compositeEncoder = encoder.beginStructure(descriptor)
            // Lists are compared with this empty list using !=, which is List equality. Any empty
            // list, not only the emptyList() instance, therefore counts as default and is skipped.
            val empty = emptyList<Any?>()
            // Shadows the companion array with a local, as deserialize does.
            val serializers = serializers
            // shouldEncodeElementDefault is checked first. When the format encodes defaults, ||
            // skips the comparison and the list is written even when empty.
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    0
                ) || value.cFilterActions != empty
            ) {
                // The cast to List<*> only fits the value to the KSerializer<Any?> taken from the
                // companion array.
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    0,
                    serializers[0]!!,
                    value.cFilterActions as List<*>
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    1
                ) || value.cFltrRefs != empty
            ) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    1,
                    serializers[1]!!,
                    value.cFltrRefs as List<*>
                )
            }
            // Nullable elements are written with the nullable call and the bare serializer. A null
            // value reaches this call only when defaults are encoded, and the format then writes
            // its null form.
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    2
                ) || value.common != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    2,
                    HciCommon.serializer(),
                    value.common
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    3
                ) || value.conGrpSettings != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    3,
                    HCIConnectionScoreGroupSettings.serializer(),
                    value.conGrpSettings
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    4
                ) || value.contentStyleTpls != empty
            ) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    4,
                    serializers[4]!!,
                    value.contentStyleTpls as List<*>
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    5
                ) || value.euspRegs != empty
            ) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    5,
                    serializers[5]!!,
                    value.euspRegs as List<*>
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    6
                ) || value.eventGroups != empty
            ) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    6,
                    serializers[6]!!,
                    value.eventGroups as List<*>
                )
            }
            // group at index 7 follows the same null test, and a set HciGroupInfo is written as
            // one object under key groupL.
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    7
                ) || value.group != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    7,
                    HciGroupInfo.serializer(),
                    value.group
                )
            }
            // items is written under key it whenever it holds at least one String, or always when
            // defaults are encoded.
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    8
                ) || value.items != empty
            ) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    8,
                    serializers[8]!!,
                    value.items as List<*>
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    9
                ) || value.jnyRemarks != empty
            ) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    9,
                    serializers[9]!!,
                    value.jnyRemarks as List<*>
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    10
                ) || value.mapLayerConfs != empty
            ) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    10,
                    serializers[10]!!,
                    value.mapLayerConfs as List<*>
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    11
                ) || value.msps != empty
            ) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    11,
                    serializers[11]!!,
                    value.msps as List<*>
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    12
                ) || value.netMapGroups != empty
            ) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    12,
                    serializers[12]!!,
                    value.netMapGroups as List<*>
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    13
                ) || value.newsFeed != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    13,
                    NewsFeed.serializer(),
                    value.newsFeed
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    14
                ) || value.opL != empty
            ) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    14,
                    serializers[14]!!,
                    value.opL as List<*>
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    15
                ) || value.poolInfos != empty
            ) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    15,
                    serializers[15]!!,
                    value.poolInfos as List<*>
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    16
                ) || value.propLists != empty
            ) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    16,
                    serializers[16]!!,
                    value.propLists as List<*>
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    17
                ) || value.regLists != empty
            ) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    17,
                    serializers[17]!!,
                    value.regLists as List<*>
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    18
                ) || value.reqParamGroups != empty
            ) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    18,
                    serializers[18]!!,
                    value.reqParamGroups as List<*>
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    19
                ) || value.rtSources != empty
            ) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    19,
                    serializers[19]!!,
                    value.rtSources as List<*>
                )
            }
            // serverInfo at index 20 is written through ServerInfo.serializer() only when it is
            // non-null or defaults are wanted.
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    20
                ) || value.serverInfo != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    20,
                    ServerInfo.serializer(),
                    value.serverInfo
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    21
                ) || value.techMsgs != empty
            ) {
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    21,
                    serializers[21]!!,
                    value.techMsgs as List<*>
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    22
                ) || value.weatherConfig != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    22,
                    WeatherConfig.serializer(),
                    value.weatherConfig
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    23
                ) || value.appHintFtr != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    23,
                    String.serializer(),
                    value.appHintFtr
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    24
                ) || value.atRes != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    24,
                    String.serializer(),
                    value.atRes
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    25
                ) || value.clientVersion != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    25,
                    String.serializer(),
                    value.clientVersion
                )
            }
            // enc is compared with UNKNOWN, the value deserialize assigns for a missing key, so
            // decoding what this writes gives back the same enc.
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    26
                ) || value.enc != EncryptionType.UNKNOWN
            ) {
                // Written with the non-nullable call and serializers[26], since enc can never be
                // null.
                compositeEncoder.encodeSerializableElement(
                    descriptor,
                    26,
                    serializers[26]!!,
                    value.enc
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    27
                ) || value.enrichmentProxyInfo != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    27,
                    String.serializer(),
                    value.enrichmentProxyInfo
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    28
                ) || value.fpB != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    28,
                    String.serializer(),
                    value.fpB
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    29
                ) || value.fpE != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    29,
                    String.serializer(),
                    value.fpE
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    30
                ) || value.hciVersion != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    30,
                    String.serializer(),
                    value.hciVersion
                )
            }
            // planrtTS at index 31 is written like the other strings; the sign-bit mask matters
            // only when reading.
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    31
                ) || value.planrtTS != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    31,
                    String.serializer(),
                    value.planrtTS
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    32
                ) || value.raaInfo != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    32,
                    String.serializer(),
                    value.raaInfo
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    33
                ) || value.sD != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    33,
                    String.serializer(),
                    value.sD
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    34
                ) || value.sT != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    34,
                    String.serializer(),
                    value.sT
                )
            }
            // serverVersion is the last element written, so all 36 indices are visited in
            // ascending order.
            if (compositeEncoder.shouldEncodeElementDefault(
                    descriptor,
                    35
                ) || value.serverVersion != null
            ) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    35,
                    String.serializer(),
                    value.serverVersion
                )
            }
            // Closes the object after the last element; for JSON this is where the closing brace
            // is written.
            compositeEncoder.endStructure(descriptor)
        }

        /**
         * ServerInfoResult has no type parameters, so there are no argument serializers to return.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}
