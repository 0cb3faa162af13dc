/*
 * Keeps forty-four list-valued properties together and converts them to and from any
 * kotlinx.serialization format through a hand-written GeneratedSerializer. The companion's
 * fieldSerializers array supplies every element serializer, and one index ties four places
 * together: descriptor element i, childSerializers entry i, decode branch i and encode check i.
 * Those four must stay in the same order. Decoding builds an instance with the Int constructor,
 * records in two bit masks which elements arrived, and gives every absent element an empty list.
 * Encoding writes only lists that are not empty, unless the format asks for defaults. Both the
 * no-argument constructor and deserialize pass the finished instance to Lookups.register, once
 * wrapped in a CmdHandlerFirst and once in a CmdHandlerSecond.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlin.jvm.internal.PropertyReference1Impl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * The with argument makes this class use the Serializer object below instead of a generated one,
 * so every element, mask bit and serializer index in this file is kept in step by hand.
 */
@Serializable(with = HciCommon.Serializer::class)
class HciCommon {
    /**
     * Instance-free data shared by the serializer; it is built once when the companion is first
     * initialised, so every decode and encode reuses the same serializer objects.
     */
    companion object {
        /**
         * Two reflective property references, for structGraphEdgeL and structGraphNodeL, each
         * built from the owner class, the property name and the JVM getter signature, with 0 as
         * the flags argument of PropertyReference1Impl.
         */
        val kProperties = arrayOf(
            PropertyReference1Impl(
                HciCommon::class.java,
                "structGraphEdgeL",
                "getStructGraphEdgeL()Ljava/util/List;",
                0
            ),
            PropertyReference1Impl(
                HciCommon::class.java,
                "structGraphNodeL",
                "getStructGraphNodeL()Ljava/util/List;",
                0
            )
        )
        /**
         * Element serializers in descriptor order, one ArrayListSerializer per property, 44 in
         * all; index i must match addElement number i and index i in deserialize and serialize.
         * The unchecked cast to KSerializer<Any?> lets one array feed decodeSerializableElement
         * and encodeSerializableElement, and the casts at each call site restore the concrete list
         * type. Inserting or reordering an entry shifts every later element onto another
         * serializer.
         */
        val fieldSerializers: Array<KSerializer<Any?>> = arrayOf<KSerializer<*>>(
            ArrayListSerializer(CFilterItem.serializer()),
            ArrayListSerializer(CntStyleItem.serializer()),
            ArrayListSerializer(DirectionItem.serializer()),
            ArrayListSerializer(ElementItem.serializer()),
            ArrayListSerializer(EventItem.serializer()),
            ArrayListSerializer(ExternalContent.serializer()),
            ArrayListSerializer(StringSerializer),
            ArrayListSerializer(GeoDataItem.serializer()),
            ArrayListSerializer(HciGraph.Companion.serializer()),
            ArrayListSerializer(HimItem.serializer()),
            ArrayListSerializer(HimMsgCatItem.serializer()),
            ArrayListSerializer(HimMsgEdgeItem.serializer()),
            ArrayListSerializer(HimMsgEventItem.serializer()),
            ArrayListSerializer(HimMsgRegionItem.serializer()),
            ArrayListSerializer(HciIcon.serializer()),
            ArrayListSerializer(DrawStyleItem.serializer()),
            ArrayListSerializer(HciLocation.Companion.serializer()),
            ArrayListSerializer(MapLayerItem.serializer()),
            ArrayListSerializer(NetMapItem.serializer()),
            ArrayListSerializer(OperationItem.serializer()),
            ArrayListSerializer(PolygonItem.serializer()),
            ArrayListSerializer(ProductItem.serializer()),
            ArrayListSerializer(ProviderInfo.serializer()),
            ArrayListSerializer(InfoText.serializer()),
            ArrayListSerializer(RawNotice.serializer()),
            ArrayListSerializer(RealTimeSourceItem.serializer()),
            ArrayListSerializer(StationCarItem.serializer()),
            ArrayListSerializer(TrainCompositionGroup.serializer()),
            ArrayListSerializer(StationLineItem.serializer()),
            ArrayListSerializer(StationLineItem.serializer()),
            ArrayListSerializer(StationLineOrItem.serializer()),
            ArrayListSerializer(StationOItem.serializer()),
            ArrayListSerializer(StructGraphNode.Companion.serializer()),
            ArrayListSerializer(StructGraphNodeItem.serializer()),
            ArrayListSerializer(SubGraphItem.serializer()),
            ArrayListSerializer(TcctItem.serializer()),
            ArrayListSerializer(TcgItem.serializer()),
            ArrayListSerializer(TcocItem.serializer()),
            ArrayListSerializer(TcpdItem.serializer()),
            ArrayListSerializer(TctcItem.serializer()),
            ArrayListSerializer(TimeStyleItem.serializer()),
            ArrayListSerializer(TrffMsgItem.serializer()),
            ArrayListSerializer(TxtInstItem.serializer()),
            ArrayListSerializer(UrlItem.serializer())
        ) as Array<KSerializer<Any?>>


    }
    /**
     * Leaves every lateinit list unassigned and skips the Lookups registration, so deserialize can
     * assign all 44 fields itself and then register once; the Int value is never read. Reading a
     * field of an instance built here before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    constructor(i: Int) {}
    /**
     * Starting state for code that builds the model directly: every list is empty, which is also
     * the value serialize treats as a default and leaves out.
     */
    constructor() {
        cFltrL = emptyList()
        cntStyleL = emptyList()
        dirL = emptyList()
        elmL = emptyList()
        evtL = emptyList()
        extContL = emptyList()
        gTagL = emptyList()
        geoDataL = emptyList()
        graphL = emptyList()
        himL = emptyList()
        himMsgCatL = emptyList()
        himMsgEdgeL = emptyList()
        himMsgEventL = emptyList()
        himMsgRegionL = emptyList()
        icoL = emptyList()
        lDrawStyleL = emptyList()
        locL = emptyList()
        mapLayerL = emptyList()
        netMapL = emptyList()
        opL = emptyList()
        polyL = emptyList()
        prodL = emptyList()
        prvL = emptyList()
        remL = emptyList()
        reqLocL = emptyList()
        rtSrcL = emptyList()
        stcCarL = emptyList()
        stcGrpL = emptyList()
        stcLiL = emptyList()
        stcLiOrL = emptyList()
        stcOL = emptyList()
        structGraphEdgeL = emptyList()
        structGraphNodeL = emptyList()
        subGraphL = emptyList()
        tcctL = emptyList()
        tcgL = emptyList()
        tcocL = emptyList()
        tcpdL = emptyList()
        tctcL = emptyList()
        timeStyleL = emptyList()
        trffMsgL = emptyList()
        txtInstL = emptyList()
        urlL = emptyList()
        viewL = emptyList()
        // The instance reaches Lookups only after all 44 fields are set, wrapped in a
        // CmdHandlerFirst and passed with an empty list and four string keys; deserialize makes
        // the same two calls for the instances it builds, so both creation paths end in the same
        // state.
        Lookups.register(emptyList<Any>(), CmdHandlerFirst(this), "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        // Second registration, with the same empty list and the same four keys, wrapping the
        // instance in a CmdHandlerSecond; both creation paths make the two calls in this order.
        Lookups.register(emptyList<Any>(), CmdHandlerSecond(this), "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    }

    /**
     * Declared lateinit, without initialisers, so that the Int constructor can leave them unset;
     * each one is assigned either by the no-argument constructor or by deserialize, in descriptor
     * order.
     */
    lateinit var cFltrL: List<CFilterItem>
    lateinit var cntStyleL: List<CntStyleItem>
    lateinit var dirL: List<DirectionItem>
    lateinit var elmL: List<ElementItem>
    lateinit var evtL: List<EventItem>
    lateinit var extContL: List<ExternalContent>
    /**
     * Element 6, the only list of plain strings; fieldSerializers pairs it with a StringSerializer
     * inside the list serializer.
     */
    lateinit var gTagL: List<String>
    lateinit var geoDataL: List<GeoDataItem>
    lateinit var graphL: List<HciGraph>
    lateinit var himL: List<HimItem>
    lateinit var himMsgCatL: List<HimMsgCatItem>
    lateinit var himMsgEdgeL: List<HimMsgEdgeItem>
    lateinit var himMsgEventL: List<HimMsgEventItem>
    lateinit var himMsgRegionL: List<HimMsgRegionItem>
    lateinit var icoL: List<HciIcon>
    lateinit var lDrawStyleL: List<DrawStyleItem>
    lateinit var locL: List<HciLocation>
    lateinit var mapLayerL: List<MapLayerItem>
    lateinit var netMapL: List<NetMapItem>
    lateinit var opL: List<OperationItem>
    lateinit var polyL: List<PolygonItem>
    lateinit var prodL: List<ProductItem>
    lateinit var prvL: List<ProviderInfo>
    lateinit var remL: List<InfoText>
    lateinit var reqLocL: List<RawNotice>
    lateinit var rtSrcL: List<RealTimeSourceItem>
    lateinit var stcCarL: List<StationCarItem>
    lateinit var stcGrpL: List<TrainCompositionGroup>
    lateinit var stcLiL: List<StationLineItem>
    lateinit var stcLiOrL: List<StationLineItem>
    lateinit var stcOL: List<StationLineOrItem>
    lateinit var structGraphEdgeL: List<StationOItem>
    lateinit var structGraphNodeL: List<StructGraphNode>
    lateinit var subGraphL: List<StructGraphNodeItem>
    lateinit var tcctL: List<SubGraphItem>
    lateinit var tcgL: List<TcctItem>
    lateinit var tcocL: List<TcgItem>
    lateinit var tcpdL: List<TcocItem>
    lateinit var tctcL: List<TcpdItem>
    lateinit var timeStyleL: List<TctcItem>
    lateinit var trffMsgL: List<TimeStyleItem>
    lateinit var txtInstL: List<TrffMsgItem>
    lateinit var urlL: List<TxtInstItem>
    lateinit var viewL: List<UrlItem>
    /**
     * Works as a plugin serializer would: the descriptor names the 44 elements, deserialize
     * rebuilds an instance from them and serialize writes them back, with both reaching the shared
     * fieldSerializers by element index.
     */
    object Serializer : GeneratedSerializer<HciCommon> {
        // The serial name is used as given; the count 44 must equal both the number of addElement
        // calls below and the size of fieldSerializers. Passing the serializer itself lets the
        // descriptor ask it for the child serializers.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCICommon", HciCommon.Serializer, 44).apply {
            // The true argument marks the element optional, so a format may omit its key and
            // deserialize fills the gap with an empty list; elements get their positions in call
            // order, starting at 0 here.
            addElement("cFltrL", true)
            addElement("cntStyleL", true)
            addElement("dirL", true)
            addElement("elmL", true)
            addElement("evtL", true)
            addElement("extContL", true)
            addElement("gTagL", true)
            addElement("geoDataL", true)
            addElement("graphL", true)
            addElement("himL", true)
            addElement("himMsgCatL", true)
            addElement("himMsgEdgeL", true)
            addElement("himMsgEventL", true)
            addElement("himMsgRegionL", true)
            addElement("icoL", true)
            addElement("lDrawStyleL", true)
            addElement("locL", true)
            addElement("mapLayerL", true)
            addElement("netMapL", true)
            addElement("opL", true)
            addElement("polyL", true)
            addElement("prodL", true)
            addElement("prvL", true)
            addElement("remL", true)
            addElement("reqLocL", true)
            addElement("rtSrcL", true)
            addElement("stcCarL", true)
            addElement("stcGrpL", true)
            addElement("stcLiL", true)
            addElement("stcLiOrL", true)
            addElement("stcOL", true)
            addElement("structGraphEdgeL", true)
            addElement("structGraphNodeL", true)
            addElement("subGraphL", true)
            addElement("tcctL", true)
            addElement("tcgL", true)
            addElement("tcocL", true)
            addElement("tcpdL", true)
            addElement("tctcL", true)
            addElement("timeStyleL", true)
            addElement("trffMsgL", true)
            addElement("txtInstL", true)
            addElement("urlL", true)
            addElement("viewL", true) }

        // The class has no type parameters, so there are no serializers to report.
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        // Returns the 44 element serializers in descriptor order; the descriptor reaches this
        // through the serializer reference it was built with.
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = HciCommon.Companion.fieldSerializers
            // Each call builds a new array, so a caller that changes the result does not change
            // the companion array.
            return arrayOf(
                serializers[0],
                serializers[1],
                serializers[2],
                serializers[3],
                serializers[4],
                serializers[5],
                serializers[6],
                serializers[7],
                serializers[8],
                serializers[9],
                serializers[10],
                serializers[11],
                serializers[12],
                serializers[13],
                serializers[14],
                serializers[15],
                serializers[16],
                serializers[17],
                serializers[18],
                serializers[19],
                serializers[20],
                serializers[21],
                serializers[22],
                serializers[23],
                serializers[24],
                serializers[25],
                serializers[26],
                serializers[27],
                serializers[28],
                serializers[29],
                serializers[30],
                serializers[31],
                serializers[32],
                serializers[33],
                serializers[34],
                serializers[35],
                serializers[36],
                serializers[37],
                serializers[38],
                serializers[39],
                serializers[40],
                serializers[41],
                serializers[42],
                serializers[43]
            )
        }

        // Reads one structure in either of two modes, tracks which of the 44 elements were
        // present, then builds the instance through the Int constructor, assigns every field,
        // registers it with Lookups and returns it. For input whose only key is gTagL holding two
        // strings, bit 64 of firstMask is the only bit set, so gTagL gets those two strings and
        // the other 43 fields get the empty list.
        override fun deserialize(decoder: Decoder): HciCommon {
            // beginStructure, every element call and endStructure all take this same descriptor,
            // so it is read once into desc.
            val desc = this.descriptor
            // The composite decoder returned here reads the element indices and values of this one
            // object until endStructure.
            val input = decoder.beginStructure(desc)
            // Every decode call below depends on entry i being the serializer for element i.
            val serializers = HciCommon.Companion.fieldSerializers
            // bits of the elements 32..43 that were read
            var secondMask: Int
            // bits of the elements 0..31 that were read
            var firstMask = 0
            // One slot per element; null means the element has not been read yet, and each slot is
            // passed back as the previous value if the same element appears again.
            var cFltrL: List<CFilterItem>? = null
            var cntStyleL: List<CntStyleItem>? = null
            var dirL: List<DirectionItem>? = null
            var elmL: List<ElementItem>? = null
            var evtL: List<EventItem>? = null
            var extContL: List<ExternalContent>? = null
            var gTagL: List<String>? = null
            var geoDataL: List<GeoDataItem>? = null
            var graphL: List<HciGraph>? = null
            var himL: List<HimItem>? = null
            var himMsgCatL: List<HimMsgCatItem>? = null
            var himMsgEdgeL: List<HimMsgEdgeItem>? = null
            var himMsgEventL: List<HimMsgEventItem>? = null
            var himMsgRegionL: List<HimMsgRegionItem>? = null
            var icoL: List<HciIcon>? = null
            var lDrawStyleL: List<DrawStyleItem>? = null
            var locL: List<HciLocation>? = null
            var mapLayerL: List<MapLayerItem>? = null
            var netMapL: List<NetMapItem>? = null
            var opL: List<OperationItem>? = null
            var polyL: List<PolygonItem>? = null
            var prodL: List<ProductItem>? = null
            var prvL: List<ProviderInfo>? = null
            var remL: List<InfoText>? = null
            var reqLocL: List<RawNotice>? = null
            var rtSrcL: List<RealTimeSourceItem>? = null
            var stcCarL: List<StationCarItem>? = null
            var stcGrpL: List<TrainCompositionGroup>? = null
            var stcLiL: List<StationLineItem>? = null
            var stcLiOrL: List<StationLineItem>? = null
            var stcOL: List<StationLineOrItem>? = null
            var structGraphEdgeL: List<StationOItem>? = null
            var structGraphNodeL: List<StructGraphNode>? = null
            var subGraphL: List<StructGraphNodeItem>? = null
            var tcctL: List<SubGraphItem>? = null
            var tcgL: List<TcctItem>? = null
            var tcocL: List<TcgItem>? = null
            var tcpdL: List<TcocItem>? = null
            var tctcL: List<TcpdItem>? = null
            var timeStyleL: List<TctcItem>? = null
            var trffMsgL: List<TimeStyleItem>? = null
            var txtInstL: List<TrffMsgItem>? = null
            var urlL: List<TxtInstItem>? = null
            var viewL: List<UrlItem>? = null
            // A format in sequential mode delivers every element in index order without keys, so
            // all 44 are read one after another and none is skipped.
            if (input.decodeSequentially()) {
                // No earlier value can exist in this mode, so the previous value is null.
                cFltrL = input.decodeSerializableElement(desc, 0, serializers[0], null) as List<CFilterItem>
                cntStyleL = input.decodeSerializableElement(desc, 1, serializers[1], null) as List<CntStyleItem>
                dirL = input.decodeSerializableElement(desc, 2, serializers[2], null) as List<DirectionItem>
                elmL = input.decodeSerializableElement(desc, 3, serializers[3], null) as List<ElementItem>
                evtL = input.decodeSerializableElement(desc, 4, serializers[4], null) as List<EventItem>
                extContL = input.decodeSerializableElement(desc, 5, serializers[5], null) as List<ExternalContent>
                gTagL = input.decodeSerializableElement(desc, 6, serializers[6], null) as List<String>
                geoDataL = input.decodeSerializableElement(desc, 7, serializers[7], null) as List<GeoDataItem>
                graphL = input.decodeSerializableElement(desc, 8, serializers[8], null) as List<HciGraph>
                himL = input.decodeSerializableElement(desc, 9, serializers[9], null) as List<HimItem>
                himMsgCatL = input.decodeSerializableElement(desc, 10, serializers[10], null) as List<HimMsgCatItem>
                himMsgEdgeL = input.decodeSerializableElement(desc, 11, serializers[11], null) as List<HimMsgEdgeItem>
                himMsgEventL = input.decodeSerializableElement(desc, 12, serializers[12], null) as List<HimMsgEventItem>
                himMsgRegionL = input.decodeSerializableElement(desc, 13, serializers[13], null) as List<HimMsgRegionItem>
                icoL = input.decodeSerializableElement(desc, 14, serializers[14], null) as List<HciIcon>
                lDrawStyleL = input.decodeSerializableElement(desc, 15, serializers[15], null) as List<DrawStyleItem>
                locL = input.decodeSerializableElement(desc, 16, serializers[16], null) as List<HciLocation>
                mapLayerL = input.decodeSerializableElement(desc, 17, serializers[17], null) as List<MapLayerItem>
                netMapL = input.decodeSerializableElement(desc, 18, serializers[18], null) as List<NetMapItem>
                opL = input.decodeSerializableElement(desc, 19, serializers[19], null) as List<OperationItem>
                polyL = input.decodeSerializableElement(desc, 20, serializers[20], null) as List<PolygonItem>
                prodL = input.decodeSerializableElement(desc, 21, serializers[21], null) as List<ProductItem>
                prvL = input.decodeSerializableElement(desc, 22, serializers[22], null) as List<ProviderInfo>
                remL = input.decodeSerializableElement(desc, 23, serializers[23], null) as List<InfoText>
                reqLocL = input.decodeSerializableElement(desc, 24, serializers[24], null) as List<RawNotice>
                rtSrcL = input.decodeSerializableElement(desc, 25, serializers[25], null) as List<RealTimeSourceItem>
                stcCarL = input.decodeSerializableElement(desc, 26, serializers[26], null) as List<StationCarItem>
                stcGrpL = input.decodeSerializableElement(desc, 27, serializers[27], null) as List<TrainCompositionGroup>
                stcLiL = input.decodeSerializableElement(desc, 28, serializers[28], null) as List<StationLineItem>
                stcLiOrL = input.decodeSerializableElement(desc, 29, serializers[29], null) as List<StationLineItem>
                stcOL = input.decodeSerializableElement(desc, 30, serializers[30], null) as List<StationLineOrItem>
                structGraphEdgeL = input.decodeSerializableElement(desc, 31, serializers[31], null) as List<StationOItem>
                // Elements 32 to 43 are read here in the same way; the split into two masks
                // matters only for bookkeeping, which this mode sets in one step below.
                structGraphNodeL = input.decodeSerializableElement(desc, 32, serializers[32], null) as List<StructGraphNode>
                subGraphL = input.decodeSerializableElement(desc, 33, serializers[33], null) as List<StructGraphNodeItem>
                tcctL = input.decodeSerializableElement(desc, 34, serializers[34], null) as List<SubGraphItem>
                tcgL = input.decodeSerializableElement(desc, 35, serializers[35], null) as List<TcctItem>
                tcocL = input.decodeSerializableElement(desc, 36, serializers[36], null) as List<TcgItem>
                tcpdL = input.decodeSerializableElement(desc, 37, serializers[37], null) as List<TcocItem>
                tctcL = input.decodeSerializableElement(desc, 38, serializers[38], null) as List<TcpdItem>
                timeStyleL = input.decodeSerializableElement(desc, 39, serializers[39], null) as List<TctcItem>
                trffMsgL = input.decodeSerializableElement(desc, 40, serializers[40], null) as List<TimeStyleItem>
                txtInstL = input.decodeSerializableElement(desc, 41, serializers[41], null) as List<TrffMsgItem>
                urlL = input.decodeSerializableElement(desc, 42, serializers[42], null) as List<TxtInstItem>
                viewL = input.decodeSerializableElement(desc, 43, serializers[43], null) as List<UrlItem>
                // 4095 is 2 to the power 12 minus 1, the low 12 bits that stand for elements 32 to
                // 43, and -1 has all 32 bits set for elements 0 to 31, so the assignment step
                // keeps every value read.
                secondMask = 4095
                firstMask = -1
            } else {
                // Keyed mode starts both masks at zero, so any element the input never names
                // leaves its bit clear and later becomes an empty list.
                secondMask = 0
                var reading = true
                while (reading) {
                    // Asks the format for the next element present in the input; -1 ends the loop,
                    // and any index outside 0 to 43 falls to the else branch and throws
                    // UnknownFieldException.
                    val index = input.decodeElementIndex(desc)
                    when (index) {
                        -1 -> reading = false
                        // Every branch follows one pattern: decode element i with serializers[i],
                        // store it in its slot, then set bit i of firstMask, or from element 32 on
                        // bit i minus 32 of secondMask.
                        0 -> {
                            // The slot's current value goes in as the previous value, so when a
                            // key repeats, the list serializer receives what was already read for
                            // that element.
                            cFltrL = input.decodeSerializableElement(desc, 0, serializers[0], cFltrL) as List<CFilterItem>
                            // 1 is bit 0; each following element doubles the value, so element 10
                            // sets 1024 and element 20 sets 1048576.
                            firstMask = firstMask or 1
                        }
                        1 -> {
                            cntStyleL = input.decodeSerializableElement(desc, 1, serializers[1], cntStyleL) as List<CntStyleItem>
                            firstMask = firstMask or 2
                        }
                        2 -> {
                            dirL = input.decodeSerializableElement(desc, 2, serializers[2], dirL) as List<DirectionItem>
                            firstMask = firstMask or 4
                        }
                        3 -> {
                            elmL = input.decodeSerializableElement(desc, 3, serializers[3], elmL) as List<ElementItem>
                            firstMask = firstMask or 8
                        }
                        4 -> {
                            evtL = input.decodeSerializableElement(desc, 4, serializers[4], evtL) as List<EventItem>
                            firstMask = firstMask or 16
                        }
                        5 -> {
                            extContL = input.decodeSerializableElement(desc, 5, serializers[5], extContL) as List<ExternalContent>
                            firstMask = firstMask or 32
                        }
                        // Element 6, gTagL; bit 64 set here is the one the assignment step tests
                        // before keeping the string list.
                        6 -> {
                            gTagL = input.decodeSerializableElement(desc, 6, serializers[6], gTagL) as List<String>
                            firstMask = firstMask or 64
                        }
                        7 -> {
                            geoDataL = input.decodeSerializableElement(desc, 7, serializers[7], geoDataL) as List<GeoDataItem>
                            firstMask = firstMask or 128
                        }
                        8 -> {
                            graphL = input.decodeSerializableElement(desc, 8, serializers[8], graphL) as List<HciGraph>
                            firstMask = firstMask or 256
                        }
                        9 -> {
                            himL = input.decodeSerializableElement(desc, 9, serializers[9], himL) as List<HimItem>
                            firstMask = firstMask or 512
                        }
                        10 -> {
                            himMsgCatL = input.decodeSerializableElement(desc, 10, serializers[10], himMsgCatL) as List<HimMsgCatItem>
                            firstMask = firstMask or 1024
                        }
                        11 -> {
                            himMsgEdgeL = input.decodeSerializableElement(desc, 11, serializers[11], himMsgEdgeL) as List<HimMsgEdgeItem>
                            firstMask = firstMask or 2048
                        }
                        12 -> {
                            himMsgEventL = input.decodeSerializableElement(desc, 12, serializers[12], himMsgEventL) as List<HimMsgEventItem>
                            firstMask = firstMask or 4096
                        }
                        13 -> {
                            himMsgRegionL = input.decodeSerializableElement(desc, 13, serializers[13], himMsgRegionL) as List<HimMsgRegionItem>
                            firstMask = firstMask or 8192
                        }
                        14 -> {
                            icoL = input.decodeSerializableElement(desc, 14, serializers[14], icoL) as List<HciIcon>
                            firstMask = firstMask or 16384
                        }
                        15 -> {
                            lDrawStyleL = input.decodeSerializableElement(desc, 15, serializers[15], lDrawStyleL) as List<DrawStyleItem>
                            firstMask = firstMask or 32768
                        }
                        16 -> {
                            locL = input.decodeSerializableElement(desc, 16, serializers[16], locL) as List<HciLocation>
                            firstMask = firstMask or 65536
                        }
                        17 -> {
                            mapLayerL = input.decodeSerializableElement(desc, 17, serializers[17], mapLayerL) as List<MapLayerItem>
                            firstMask = firstMask or 131072
                        }
                        18 -> {
                            netMapL = input.decodeSerializableElement(desc, 18, serializers[18], netMapL) as List<NetMapItem>
                            firstMask = firstMask or 262144
                        }
                        19 -> {
                            opL = input.decodeSerializableElement(desc, 19, serializers[19], opL) as List<OperationItem>
                            firstMask = firstMask or 524288
                        }
                        20 -> {
                            polyL = input.decodeSerializableElement(desc, 20, serializers[20], polyL) as List<PolygonItem>
                            firstMask = firstMask or 1048576
                        }
                        21 -> {
                            prodL = input.decodeSerializableElement(desc, 21, serializers[21], prodL) as List<ProductItem>
                            firstMask = firstMask or 2097152
                        }
                        22 -> {
                            prvL = input.decodeSerializableElement(desc, 22, serializers[22], prvL) as List<ProviderInfo>
                            firstMask = firstMask or 4194304
                        }
                        23 -> {
                            remL = input.decodeSerializableElement(desc, 23, serializers[23], remL) as List<InfoText>
                            firstMask = firstMask or 8388608
                        }
                        24 -> {
                            reqLocL = input.decodeSerializableElement(desc, 24, serializers[24], reqLocL) as List<RawNotice>
                            firstMask = firstMask or 16777216
                        }
                        25 -> {
                            rtSrcL = input.decodeSerializableElement(desc, 25, serializers[25], rtSrcL) as List<RealTimeSourceItem>
                            firstMask = firstMask or 33554432
                        }
                        26 -> {
                            stcCarL = input.decodeSerializableElement(desc, 26, serializers[26], stcCarL) as List<StationCarItem>
                            firstMask = firstMask or 67108864
                        }
                        27 -> {
                            stcGrpL = input.decodeSerializableElement(desc, 27, serializers[27], stcGrpL) as List<TrainCompositionGroup>
                            firstMask = firstMask or 134217728
                        }
                        28 -> {
                            stcLiL = input.decodeSerializableElement(desc, 28, serializers[28], stcLiL) as List<StationLineItem>
                            firstMask = firstMask or 268435456
                        }
                        29 -> {
                            stcLiOrL = input.decodeSerializableElement(desc, 29, serializers[29], stcLiOrL) as List<StationLineItem>
                            firstMask = firstMask or 536870912
                        }
                        30 -> {
                            stcOL = input.decodeSerializableElement(desc, 30, serializers[30], stcOL) as List<StationLineOrItem>
                            firstMask = firstMask or 1073741824
                        }
                        31 -> {
                            structGraphEdgeL = input.decodeSerializableElement(desc, 31, serializers[31], structGraphEdgeL) as List<StationOItem>
                            // Element 31 uses the sign bit, Integer.MIN_VALUE or -2147483648, the
                            // last bit an Int can hold; this is why a second mask starts at
                            // element 32.
                            firstMask = firstMask or Integer.MIN_VALUE
                        }
                        32 -> {
                            structGraphNodeL = input.decodeSerializableElement(desc, 32, serializers[32], structGraphNodeL) as List<StructGraphNode>
                            // Bit numbering restarts here: element 32 sets bit 0 of secondMask, so
                            // element k sets 1 shl (k - 32), and element 40, for example, sets
                            // 256.
                            secondMask = secondMask or 1
                        }
                        33 -> {
                            subGraphL = input.decodeSerializableElement(desc, 33, serializers[33], subGraphL) as List<StructGraphNodeItem>
                            secondMask = secondMask or 2
                        }
                        34 -> {
                            tcctL = input.decodeSerializableElement(desc, 34, serializers[34], tcctL) as List<SubGraphItem>
                            secondMask = secondMask or 4
                        }
                        35 -> {
                            tcgL = input.decodeSerializableElement(desc, 35, serializers[35], tcgL) as List<TcctItem>
                            secondMask = secondMask or 8
                        }
                        36 -> {
                            tcocL = input.decodeSerializableElement(desc, 36, serializers[36], tcocL) as List<TcgItem>
                            secondMask = secondMask or 16
                        }
                        37 -> {
                            tcpdL = input.decodeSerializableElement(desc, 37, serializers[37], tcpdL) as List<TcocItem>
                            secondMask = secondMask or 32
                        }
                        38 -> {
                            tctcL = input.decodeSerializableElement(desc, 38, serializers[38], tctcL) as List<TcpdItem>
                            secondMask = secondMask or 64
                        }
                        39 -> {
                            timeStyleL = input.decodeSerializableElement(desc, 39, serializers[39], timeStyleL) as List<TctcItem>
                            secondMask = secondMask or 128
                        }
                        40 -> {
                            trffMsgL = input.decodeSerializableElement(desc, 40, serializers[40], trffMsgL) as List<TimeStyleItem>
                            secondMask = secondMask or 256
                        }
                        41 -> {
                            txtInstL = input.decodeSerializableElement(desc, 41, serializers[41], txtInstL) as List<TrffMsgItem>
                            secondMask = secondMask or 512
                        }
                        42 -> {
                            urlL = input.decodeSerializableElement(desc, 42, serializers[42], urlL) as List<TxtInstItem>
                            secondMask = secondMask or 1024
                        }
                        43 -> {
                            viewL = input.decodeSerializableElement(desc, 43, serializers[43], viewL) as List<UrlItem>
                            // 2048 is bit 11, the highest of the 12 bits secondMask uses; all 12
                            // together make the 4095 set in sequential mode.
                            secondMask = secondMask or 2048
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed after the last element and before the instance is built, so
            // if decoding fails anywhere above, no instance is created and nothing is registered
            // with Lookups.
            input.endStructure(desc)
            // The Int constructor skips both the empty-list defaults and the registration; the
            // lines below assign every field before the instance reaches anything else.
            val result = HciCommon(0)
            // List is covariant, so this one List<Nothing> can go into every field whatever its
            // element type, and all absent elements share the same empty list.
            val empty: List<Nothing> = emptyList<Nothing>()
            // A field takes its decoded list when its bit is set and the shared empty list when it
            // is not. For input that has cFltrL but not cntStyleL, firstMask and 1 is 1, so the
            // decoded cFltrL is kept; firstMask and 2 is 0, so cntStyleL becomes empty.
            result.cFltrL = if ((firstMask and 1) == 0) empty else cFltrL as List<CFilterItem>
            result.cntStyleL = if ((firstMask and 2) == 0) empty else cntStyleL as List<CntStyleItem>
            result.dirL = if ((firstMask and 4) == 0) empty else dirL as List<DirectionItem>
            result.elmL = if ((firstMask and 8) == 0) empty else elmL as List<ElementItem>
            result.evtL = if ((firstMask and 16) == 0) empty else evtL as List<EventItem>
            result.extContL = if ((firstMask and 32) == 0) empty else extContL as List<ExternalContent>
            result.gTagL = if ((firstMask and 64) == 0) empty else gTagL as List<String>
            result.geoDataL = if ((firstMask and 128) == 0) empty else geoDataL as List<GeoDataItem>
            result.graphL = if ((firstMask and 256) == 0) empty else graphL as List<HciGraph>
            result.himL = if ((firstMask and 512) == 0) empty else himL as List<HimItem>
            result.himMsgCatL = if ((firstMask and 1024) == 0) empty else himMsgCatL as List<HimMsgCatItem>
            result.himMsgEdgeL = if ((firstMask and 2048) == 0) empty else himMsgEdgeL as List<HimMsgEdgeItem>
            result.himMsgEventL = if ((firstMask and 4096) == 0) empty else himMsgEventL as List<HimMsgEventItem>
            result.himMsgRegionL = if ((firstMask and 8192) == 0) empty else himMsgRegionL as List<HimMsgRegionItem>
            result.icoL = if ((firstMask and 16384) == 0) empty else icoL as List<HciIcon>
            result.lDrawStyleL = if ((firstMask and 32768) == 0) empty else lDrawStyleL as List<DrawStyleItem>
            result.locL = if ((firstMask and 65536) == 0) empty else locL as List<HciLocation>
            result.mapLayerL = if ((firstMask and 131072) == 0) empty else mapLayerL as List<MapLayerItem>
            result.netMapL = if ((firstMask and 262144) == 0) empty else netMapL as List<NetMapItem>
            result.opL = if ((firstMask and 524288) == 0) empty else opL as List<OperationItem>
            result.polyL = if ((firstMask and 1048576) == 0) empty else polyL as List<PolygonItem>
            result.prodL = if ((firstMask and 2097152) == 0) empty else prodL as List<ProductItem>
            result.prvL = if ((firstMask and 4194304) == 0) empty else prvL as List<ProviderInfo>
            result.remL = if ((firstMask and 8388608) == 0) empty else remL as List<InfoText>
            result.reqLocL = if ((firstMask and 16777216) == 0) empty else reqLocL as List<RawNotice>
            result.rtSrcL = if ((firstMask and 33554432) == 0) empty else rtSrcL as List<RealTimeSourceItem>
            result.stcCarL = if ((firstMask and 67108864) == 0) empty else stcCarL as List<StationCarItem>
            result.stcGrpL = if ((firstMask and 134217728) == 0) empty else stcGrpL as List<TrainCompositionGroup>
            result.stcLiL = if ((firstMask and 268435456) == 0) empty else stcLiL as List<StationLineItem>
            result.stcLiOrL = if ((firstMask and 536870912) == 0) empty else stcLiOrL as List<StationLineItem>
            result.stcOL = if ((firstMask and 1073741824) == 0) empty else stcOL as List<StationLineOrItem>
            // Masking with Integer.MIN_VALUE isolates the sign bit, so the result is non-zero
            // exactly when element 31 was read.
            result.structGraphEdgeL = if ((firstMask and Integer.MIN_VALUE) == 0) empty else structGraphEdgeL as List<StationOItem>
            // From here the tests use secondMask, with the same shifted bits the keyed loop set,
            // starting from bit 0 for element 32.
            result.structGraphNodeL = if ((secondMask and 1) == 0) empty else structGraphNodeL as List<StructGraphNode>
            result.subGraphL = if ((secondMask and 2) == 0) empty else subGraphL as List<StructGraphNodeItem>
            result.tcctL = if ((secondMask and 4) == 0) empty else tcctL as List<SubGraphItem>
            result.tcgL = if ((secondMask and 8) == 0) empty else tcgL as List<TcctItem>
            result.tcocL = if ((secondMask and 16) == 0) empty else tcocL as List<TcgItem>
            result.tcpdL = if ((secondMask and 32) == 0) empty else tcpdL as List<TcocItem>
            result.tctcL = if ((secondMask and 64) == 0) empty else tctcL as List<TcpdItem>
            result.timeStyleL = if ((secondMask and 128) == 0) empty else timeStyleL as List<TctcItem>
            result.trffMsgL = if ((secondMask and 256) == 0) empty else trffMsgL as List<TimeStyleItem>
            result.txtInstL = if ((secondMask and 512) == 0) empty else txtInstL as List<TrffMsgItem>
            result.urlL = if ((secondMask and 1024) == 0) empty else urlL as List<TxtInstItem>
            // After this last assignment no field of result is unassigned, so the instance can be
            // read safely from here on.
            result.viewL = if ((secondMask and 2048) == 0) empty else viewL as List<UrlItem>
            // Registration happens here instead of in the Int constructor, and only once every
            // field holds a list, so the wrapped instance is complete when Lookups receives it;
            // the arguments match those in the no-argument constructor.
            Lookups.register(emptyList<Any>(), CmdHandlerFirst(result), "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
            Lookups.register(emptyList<Any>(), CmdHandlerSecond(result), "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
            return result
        }


        // Writes the 44 elements in descriptor order. A list that equals the empty list is skipped
        // unless the format asks for defaults to be written. Every field must already be assigned,
        // or reading it throws UninitializedPropertyAccessException.
        override fun serialize(encoder: Encoder, value: HciCommon) {
            val desc = this.descriptor
            // The composite encoder returned here takes every element of this one object until
            // endStructure.
            val output = encoder.beginStructure(desc)

            // Reference value for the default test; List equality compares contents, so any list
            // with no items equals it, whatever its class.
            val empty = emptyList<Nothing>()
            // Encoding uses the same serializer at index i as decoding, so a written element reads
            // back with the type it was written with.
            val serializers = HciCommon.Companion.fieldSerializers
            // With the format's default setting off, an empty cFltrL is left out and reads back as
            // empty because its mask bit stays clear; a one-item list differs from empty and is
            // written, so a round trip gives the same contents either way.
            if (output.shouldEncodeElementDefault(desc, 0) || value.cFltrL != empty) {
                output.encodeSerializableElement(desc, 0, serializers[0], value.cFltrL)
            }
            if (output.shouldEncodeElementDefault(desc, 1) || value.cntStyleL != empty) {
                output.encodeSerializableElement(desc, 1, serializers[1], value.cntStyleL)
            }
            if (output.shouldEncodeElementDefault(desc, 2) || value.dirL != empty) {
                output.encodeSerializableElement(desc, 2, serializers[2], value.dirL)
            }
            if (output.shouldEncodeElementDefault(desc, 3) || value.elmL != empty) {
                output.encodeSerializableElement(desc, 3, serializers[3], value.elmL)
            }
            if (output.shouldEncodeElementDefault(desc, 4) || value.evtL != empty) {
                output.encodeSerializableElement(desc, 4, serializers[4], value.evtL)
            }
            if (output.shouldEncodeElementDefault(desc, 5) || value.extContL != empty) {
                output.encodeSerializableElement(desc, 5, serializers[5], value.extContL)
            }
            // gTagL items go through the StringSerializer inside its list serializer and are
            // written as plain strings.
            if (output.shouldEncodeElementDefault(desc, 6) || value.gTagL != empty) {
                output.encodeSerializableElement(desc, 6, serializers[6], value.gTagL)
            }
            if (output.shouldEncodeElementDefault(desc, 7) || value.geoDataL != empty) {
                output.encodeSerializableElement(desc, 7, serializers[7], value.geoDataL)
            }
            if (output.shouldEncodeElementDefault(desc, 8) || value.graphL != empty) {
                output.encodeSerializableElement(desc, 8, serializers[8], value.graphL)
            }
            if (output.shouldEncodeElementDefault(desc, 9) || value.himL != empty) {
                output.encodeSerializableElement(desc, 9, serializers[9], value.himL)
            }
            if (output.shouldEncodeElementDefault(desc, 10) || value.himMsgCatL != empty) {
                output.encodeSerializableElement(desc, 10, serializers[10], value.himMsgCatL)
            }
            if (output.shouldEncodeElementDefault(desc, 11) || value.himMsgEdgeL != empty) {
                output.encodeSerializableElement(desc, 11, serializers[11], value.himMsgEdgeL)
            }
            if (output.shouldEncodeElementDefault(desc, 12) || value.himMsgEventL != empty) {
                output.encodeSerializableElement(desc, 12, serializers[12], value.himMsgEventL)
            }
            if (output.shouldEncodeElementDefault(desc, 13) || value.himMsgRegionL != empty) {
                output.encodeSerializableElement(desc, 13, serializers[13], value.himMsgRegionL)
            }
            if (output.shouldEncodeElementDefault(desc, 14) || value.icoL != empty) {
                output.encodeSerializableElement(desc, 14, serializers[14], value.icoL)
            }
            if (output.shouldEncodeElementDefault(desc, 15) || value.lDrawStyleL != empty) {
                output.encodeSerializableElement(desc, 15, serializers[15], value.lDrawStyleL)
            }
            if (output.shouldEncodeElementDefault(desc, 16) || value.locL != empty) {
                output.encodeSerializableElement(desc, 16, serializers[16], value.locL)
            }
            if (output.shouldEncodeElementDefault(desc, 17) || value.mapLayerL != empty) {
                output.encodeSerializableElement(desc, 17, serializers[17], value.mapLayerL)
            }
            if (output.shouldEncodeElementDefault(desc, 18) || value.netMapL != empty) {
                output.encodeSerializableElement(desc, 18, serializers[18], value.netMapL)
            }
            if (output.shouldEncodeElementDefault(desc, 19) || value.opL != empty) {
                output.encodeSerializableElement(desc, 19, serializers[19], value.opL)
            }
            if (output.shouldEncodeElementDefault(desc, 20) || value.polyL != empty) {
                output.encodeSerializableElement(desc, 20, serializers[20], value.polyL)
            }
            if (output.shouldEncodeElementDefault(desc, 21) || value.prodL != empty) {
                output.encodeSerializableElement(desc, 21, serializers[21], value.prodL)
            }
            if (output.shouldEncodeElementDefault(desc, 22) || value.prvL != empty) {
                output.encodeSerializableElement(desc, 22, serializers[22], value.prvL)
            }
            if (output.shouldEncodeElementDefault(desc, 23) || value.remL != empty) {
                output.encodeSerializableElement(desc, 23, serializers[23], value.remL)
            }
            if (output.shouldEncodeElementDefault(desc, 24) || value.reqLocL != empty) {
                output.encodeSerializableElement(desc, 24, serializers[24], value.reqLocL)
            }
            if (output.shouldEncodeElementDefault(desc, 25) || value.rtSrcL != empty) {
                output.encodeSerializableElement(desc, 25, serializers[25], value.rtSrcL)
            }
            if (output.shouldEncodeElementDefault(desc, 26) || value.stcCarL != empty) {
                output.encodeSerializableElement(desc, 26, serializers[26], value.stcCarL)
            }
            if (output.shouldEncodeElementDefault(desc, 27) || value.stcGrpL != empty) {
                output.encodeSerializableElement(desc, 27, serializers[27], value.stcGrpL)
            }
            if (output.shouldEncodeElementDefault(desc, 28) || value.stcLiL != empty) {
                output.encodeSerializableElement(desc, 28, serializers[28], value.stcLiL)
            }
            if (output.shouldEncodeElementDefault(desc, 29) || value.stcLiOrL != empty) {
                output.encodeSerializableElement(desc, 29, serializers[29], value.stcLiOrL)
            }
            if (output.shouldEncodeElementDefault(desc, 30) || value.stcOL != empty) {
                output.encodeSerializableElement(desc, 30, serializers[30], value.stcOL)
            }
            // Elements 31 and 32 sit on either side of the boundary between the two decode masks,
            // but encoding uses no masks and handles them like any other element.
            if (output.shouldEncodeElementDefault(desc, 31) || value.structGraphEdgeL != empty) {
                output.encodeSerializableElement(desc, 31, serializers[31], value.structGraphEdgeL)
            }
            if (output.shouldEncodeElementDefault(desc, 32) || value.structGraphNodeL != empty) {
                output.encodeSerializableElement(desc, 32, serializers[32], value.structGraphNodeL)
            }
            if (output.shouldEncodeElementDefault(desc, 33) || value.subGraphL != empty) {
                output.encodeSerializableElement(desc, 33, serializers[33], value.subGraphL)
            }
            if (output.shouldEncodeElementDefault(desc, 34) || value.tcctL != empty) {
                output.encodeSerializableElement(desc, 34, serializers[34], value.tcctL)
            }
            if (output.shouldEncodeElementDefault(desc, 35) || value.tcgL != empty) {
                output.encodeSerializableElement(desc, 35, serializers[35], value.tcgL)
            }
            if (output.shouldEncodeElementDefault(desc, 36) || value.tcocL != empty) {
                output.encodeSerializableElement(desc, 36, serializers[36], value.tcocL)
            }
            if (output.shouldEncodeElementDefault(desc, 37) || value.tcpdL != empty) {
                output.encodeSerializableElement(desc, 37, serializers[37], value.tcpdL)
            }
            if (output.shouldEncodeElementDefault(desc, 38) || value.tctcL != empty) {
                output.encodeSerializableElement(desc, 38, serializers[38], value.tctcL)
            }
            if (output.shouldEncodeElementDefault(desc, 39) || value.timeStyleL != empty) {
                output.encodeSerializableElement(desc, 39, serializers[39], value.timeStyleL)
            }
            if (output.shouldEncodeElementDefault(desc, 40) || value.trffMsgL != empty) {
                output.encodeSerializableElement(desc, 40, serializers[40], value.trffMsgL)
            }
            if (output.shouldEncodeElementDefault(desc, 41) || value.txtInstL != empty) {
                output.encodeSerializableElement(desc, 41, serializers[41], value.txtInstL)
            }
            if (output.shouldEncodeElementDefault(desc, 42) || value.urlL != empty) {
                output.encodeSerializableElement(desc, 42, serializers[42], value.urlL)
            }
            // Element 43 is the last; the descriptor count of 44 covers indices 0 to 43.
            if (output.shouldEncodeElementDefault(desc, 43) || value.viewL != empty) {
                output.encodeSerializableElement(desc, 43, serializers[43], value.viewL)
            }
            // If every list is empty and the format skips defaults, no element is written between
            // beginStructure and this call.
            output.endStructure(desc)
        }
    }
}
