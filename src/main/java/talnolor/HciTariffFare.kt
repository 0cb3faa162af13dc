/*
 * Converts HciTariffFare objects to and from any kotlinx.serialization format through a
 * hand-written serializer object. HciTariffFare is a mutable holder of 32 serialized properties
 * whose defaults are an empty list, null or false. For eight of them the serialized value sits in
 * a ...Value field, and callers read it through a read-only delegate that Lookups builds from a
 * bound reference to that field and a list of string keys. TariffFareSerializer fixes the element
 * order in its descriptor, and childSerializers, deserialize and serialize all address elements by
 * the same indices 0 to 31. HciTariffFare.serializers supplies the list serializers at indices 0,
 * 4 and 6. Decoding gathers values in locals and records which ones arrived in a 32-bit mask
 * before it builds the object, while encoding leaves out every element still at its default unless
 * the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.Serializable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Binds the class to TariffFareSerializer, so serializer() for HciTariffFare, and any serializable
 * class holding one, goes through that object instead of plugin-made code.
 */
@Serializable(with = TariffFareSerializer::class)
class HciTariffFare {
    /**
     * Element 0. Like msgL and ticketL, it is never null: it is emptyList() both by default and
     * when the key is missing from the input, and serialize writes it only when it is non-empty
     * unless the format forces defaults.
     */
    var cFltrDataL: List<CFilterData> = emptyList()
    var extCont: ExternalContent? = null
    var filterProps: HciTariffFilterProps? = null
    var infoExt: ExternalContent? = null
    var msgL: List<HciMessage> = emptyList()
    var price: TariffPrice? = null
    var ticketL: List<TariffTicket> = emptyList()
    var addData: String? = null
    var addHint: String? = null
    var bookStatus: String? = null
    /**
     * Element 10, a non-nullable Boolean. It is read with decodeBooleanElement and written only
     * when true unless defaults are forced, so in output a false value and an absent one look the
     * same.
     */
    var circa: Boolean = false
    var desc: String? = null
    var descOverv: String? = null
    var dtl: String? = null
    var fSecId: String? = null
    /**
     * Element 15. Like the other Int? and String? fields it is null when absent and is omitted
     * from output while null.
     */
    var fStopRefX: Int? = null
    // Serialized as "fahrrad"; read through [fahrrad]
    var fahrradValue: Boolean? = null
    /**
     * Nullable, so it is built with createDelegateNoOwner and gets no default argument. The
     * serializer reads and writes fahrradValue and never this property, so whatever Lookups
     * returns here has no effect on encoded output.
     */
    val fahrrad: Boolean? by Lookups.createDelegateNoOwner(this::fahrradValue, "DB.R22.04.a", "DB.R22.08.a")
    // Serialized as "hasCity"; read through [hasCity]
    var hasCityValue: Boolean = false
    /**
     * Unlike the NoOwner form used for the nullable properties, createDelegate also receives
     * false, the same value hasCityValue starts with. hasCity is element 17 in the descriptor,
     * right after fahrrad at 16.
     */
    val hasCity: Boolean by Lookups.createDelegate(false, this::hasCityValue, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    var icoX: Int? = null
    /**
     * Element 19, a plain Boolean handled like circa: it is dropped from output when false and
     * falls back to false when absent.
     */
    var isBookable: Boolean = false
    // Serialized as "isUpsell"; read through [isUpsell]
    var isUpsellValue: Boolean = false
    /**
     * Declared here before isFromPrice and isPartPrice, yet it is element 22 after them, 20 and
     * 21. The descriptor order, not the declaration order, decides the indices every serializer
     * method uses, so moving declarations changes nothing on the wire.
     */
    val isUpsell: Boolean by Lookups.createDelegate(false, this::isUpsellValue, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    /**
     * Element 20. It is encoded only when true, and decoding gives false when the key is missing.
     */
    var isFromPrice: Boolean = false
    var isPartPrice: Boolean = false
    var name: String? = null
    // Serialized as "retDesc"; read through [retDesc]
    var retDescValue: String? = null
    /**
     * Element 24, with a shorter key list than hasCity's. deserialize stores a missing retDesc as
     * null in retDescValue, the same as the field's initializer.
     */
    val retDesc: String? by Lookups.createDelegateNoOwner(this::retDescValue, "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // Serialized as "retDescOverv"; read through [retDescOverv]
    var retDescOvervValue: String? = null
    /**
     * Element 25. It takes the same key list as retDesc, and its decoded value goes to
     * retDescOvervValue.
     */
    val retDescOverv: String? by Lookups.createDelegateNoOwner(this::retDescOvervValue, "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // Serialized as "retPrice"; read through [retPrice]
    var retPriceValue: Int? = null
    /**
     * Element 26, an Int? read with IntSerializer.nullable. A missing key leaves retPriceValue
     * null, and a null retPriceValue is left out of the output.
     */
    val retPrice: Int? by Lookups.createDelegateNoOwner(this::retPriceValue, "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // Serialized as "retPriceIsCompletePrice"; read through [retPriceIsCompletePrice]
    var retPriceIsCompletePriceValue: Boolean = false
    /**
     * Element 27. It uses createDelegate with false, like the other Boolean delegates, and its
     * backing field is written only when true.
     */
    val retPriceIsCompletePrice: Boolean by Lookups.createDelegate(false, this::retPriceIsCompletePriceValue, "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    /**
     * Element 28, a plain nullable String with no delegate.
     */
    var tSecId: String? = null
    var tStopRefX: Int? = null
    // Serialized as "targetCtx"; read through [targetCtx]
    var targetCtxValue: String? = null
    /**
     * Element 30. Its key list is the same as the one used by hasCity and isUpsell, and decoding
     * fills targetCtxValue.
     */
    val targetCtx: String? by Lookups.createDelegateNoOwner(this::targetCtxValue, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    /**
     * Element 31, the last index. Its presence bit is bit 31, which is why deserialize tests it
     * with Int.MIN_VALUE.
     */
    var verbundName: String? = null

    /**
     * Holds state shared by TariffFareSerializer and nothing else in this class.
     */
    companion object {
        /**
         * Has one slot per descriptor element, 32 in all, but only slots 0, 4 and 6 are filled,
         * with ArrayListSerializer for the three List properties. The serializer reads those slots
         * with !!, so they must stay non-null and keep lining up with the descriptor order. The
         * casts to KSerializer<Any?> are unchecked, which is why decoded values are cast back to
         * the concrete list type.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val serializers = arrayOf<KSerializer<Any?>?>(
            ArrayListSerializer(CFilterData.serializer()) as KSerializer<Any?>,
            null,
            null,
            null,
            ArrayListSerializer(HciMessage.serializer()) as KSerializer<Any?>,
            null,
            ArrayListSerializer(TariffTicket.TariffTicketSerializer) as KSerializer<Any?>,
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
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }

}

@Serializable3
object TariffFareSerializer : GeneratedSerializer<HciTariffFare> {
    /**
     * Set once in init and never changed. Every method passes this descriptor to the encoder or
     * decoder together with an element index.
     */
    override val descriptor: SerialDescriptor

    init {
        // Formats that record or compare type names see this serial name, not the Kotlin name
        // talnolor.HciTariffFare. The 32 sizes the descriptor's element tables, so it has to equal
        // the number of addElement calls below.
        val serialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCITariffFare", this, 32)
        // Each call assigns the next index in order, starting at 0. The true flag marks every
        // element optional, so decoders accept input that lacks any of these keys.
        serialDescriptor.addElement("cFltrDataL", true)
        serialDescriptor.addElement("extCont", true)
        serialDescriptor.addElement("filterProps", true)
        serialDescriptor.addElement("infoExt", true)
        serialDescriptor.addElement("msgL", true)
        serialDescriptor.addElement("price", true)
        serialDescriptor.addElement("ticketL", true)
        serialDescriptor.addElement("addData", true)
        serialDescriptor.addElement("addHint", true)
        serialDescriptor.addElement("bookStatus", true)
        serialDescriptor.addElement("circa", true)
        serialDescriptor.addElement("desc", true)
        serialDescriptor.addElement("descOverv", true)
        serialDescriptor.addElement("dtl", true)
        serialDescriptor.addElement("fSecId", true)
        serialDescriptor.addElement("fStopRefX", true)
        // Delegated properties are registered under their public names, fahrrad here, while the
        // serializer methods move the values through the matching ...Value fields.
        serialDescriptor.addElement("fahrrad", true)
        serialDescriptor.addElement("hasCity", true)
        serialDescriptor.addElement("icoX", true)
        serialDescriptor.addElement("isBookable", true)
        serialDescriptor.addElement("isFromPrice", true)
        serialDescriptor.addElement("isPartPrice", true)
        // Index 22 is given to isUpsell here. Changing this call order would shift every index
        // after it out of step with the deserialize branches and the serialize calls.
        serialDescriptor.addElement("isUpsell", true)
        serialDescriptor.addElement("name", true)
        serialDescriptor.addElement("retDesc", true)
        serialDescriptor.addElement("retDescOverv", true)
        serialDescriptor.addElement("retPrice", true)
        serialDescriptor.addElement("retPriceIsCompletePrice", true)
        serialDescriptor.addElement("tSecId", true)
        serialDescriptor.addElement("tStopRefX", true)
        serialDescriptor.addElement("targetCtx", true)
        // Index 31, the highest, because this is the 32nd call.
        serialDescriptor.addElement("verbundName", true)
        descriptor = serialDescriptor
    }

    /**
     * Returns one serializer per element in descriptor order. Nullable reference and Int? elements
     * get the .nullable wrapper, while the seven plain Boolean elements (10, 17, 19, 20, 21, 22,
     * 27) get bare BooleanSerializer, which matches the decodeBooleanElement and
     * encodeBooleanElement calls used for them.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // The !! on slots 0, 4 and 6 throws NullPointerException if any of those entries were
        // null.
        val kSerializerArr = HciTariffFare.serializers
        return arrayOf(
            kSerializerArr[0]!!,
            ExternalContent.serializer().nullable,
            HciTariffFilterProps.serializer().nullable,
            ExternalContent.serializer().nullable,
            kSerializerArr[4]!!,
            TariffPrice.serializer().nullable,
            kSerializerArr[6]!!,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
            StringSerializer.nullable, IntSerializer.nullable, BooleanSerializer.nullable, BooleanSerializer, IntSerializer.nullable, BooleanSerializer,
            BooleanSerializer, BooleanSerializer, BooleanSerializer, StringSerializer.nullable, StringSerializer.nullable,
            StringSerializer.nullable, IntSerializer.nullable, BooleanSerializer, StringSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable,
            StringSerializer.nullable
        )
    }

    /**
     * Builds the result in two stages. First every element read goes into a local. Then, after
     * endStructure, a fresh object is created and each property receives either its local or its
     * default, chosen by the element's bit in readMask.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): HciTariffFare {
        val serialDescriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val kSerializerArr = HciTariffFare.serializers
        // The list locals start as null rather than empty, so only the mask, not the local's
        // value, tells whether a list arrived.
        var cFltrDataL: List<CFilterData>? = null
        var extCont: ExternalContent? = null
        var filterProps: HciTariffFilterProps? = null
        var infoExt: ExternalContent? = null
        var msgL: List<HciMessage>? = null
        var price: TariffPrice? = null
        var ticketL: List<TariffTicket>? = null
        var addData: String? = null
        var addHint: String? = null
        var bookStatus: String? = null
        var circa = false
        var desc: String? = null
        var descOverv: String? = null
        var dtl: String? = null
        var fSecId: String? = null
        var fStopRefX: Int? = null
        // The fahrrad local is a nullable Boolean, since element 16 may carry an explicit null.
        // The other Boolean locals are plain and start at false.
        var fahrrad: Boolean? = null
        var hasCity = false
        var icoX: Int? = null
        var isBookable = false
        var isFromPrice = false
        var isPartPrice = false
        var isUpsell = false
        var name: String? = null
        var retDesc: String? = null
        var retDescOverv: String? = null
        var retPrice: Int? = null
        var retPriceIsCompletePrice = false
        var tSecId: String? = null
        var tStopRefX: Int? = null
        var targetCtx: String? = null
        var verbundName: String? = null
        // Bit n is set once element n has been read
        var readMask = 0
        // A format that returns true here delivers all elements in descriptor order. So all 32 are
        // read one after another with null as the previous value, and no index lookup is done.
        if (compositeDecoder.decodeSequentially()) {
            // List elements use decodeSerializableElement with the shared serializer, and the
            // unchecked cast turns the Any? result back into a typed list.
            cFltrDataL = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, kSerializerArr[0]!!, null) as List<CFilterData>?
            extCont = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, ExternalContent.serializer(), null)
            filterProps = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, HciTariffFilterProps.serializer(), null)
            infoExt = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, ExternalContent.serializer(), null)
            msgL = compositeDecoder.decodeSerializableElement(serialDescriptor, 4, kSerializerArr[4]!!, null) as List<HciMessage>?
            price = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, TariffPrice.serializer(), null)
            ticketL = compositeDecoder.decodeSerializableElement(serialDescriptor, 6, kSerializerArr[6]!!, null) as List<TariffTicket>?
            addData = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer, null)
            addHint = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer, null)
            bookStatus = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer, null)
            // Plain Boolean elements use decodeBooleanElement and so can never be null. The
            // nullable fahrrad at index 16 goes through BooleanSerializer inside
            // decodeNullableSerializableElement instead.
            circa = compositeDecoder.decodeBooleanElement(serialDescriptor, 10)
            desc = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer, null)
            descOverv = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, StringSerializer, null)
            dtl = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 13, StringSerializer, null)
            fSecId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 14, StringSerializer, null)
            fStopRefX = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 15, IntSerializer, null)
            fahrrad = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 16, BooleanSerializer, null)
            hasCity = compositeDecoder.decodeBooleanElement(serialDescriptor, 17)
            icoX = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 18, IntSerializer, null)
            isBookable = compositeDecoder.decodeBooleanElement(serialDescriptor, 19)
            isFromPrice = compositeDecoder.decodeBooleanElement(serialDescriptor, 20)
            isPartPrice = compositeDecoder.decodeBooleanElement(serialDescriptor, 21)
            isUpsell = compositeDecoder.decodeBooleanElement(serialDescriptor, 22)
            name = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 23, StringSerializer, null)
            retDesc = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 24, StringSerializer, null)
            retDescOverv = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 25, StringSerializer, null)
            retPrice = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 26, IntSerializer, null)
            retPriceIsCompletePrice = compositeDecoder.decodeBooleanElement(serialDescriptor, 27)
            tSecId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 28, StringSerializer, null)
            tStopRefX = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 29, IntSerializer, null)
            targetCtx = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 30, StringSerializer, null)
            verbundName = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 31, StringSerializer, null)
            // -1 has all 32 bits set, so in the assembly step every property takes the value just
            // decoded rather than its default.
            readMask = -1
        } else {
            // This loop runs for formats that give keys one at a time, possibly in any order and
            // possibly repeated.
            var readMore = true
            while (readMore) {
                // -1 marks the end of the structure. Indices 0 to 31 pick a branch, and any other
                // value reaches the else branch and throws UnknownFieldException.
                val index = compositeDecoder.decodeElementIndex(serialDescriptor)
                when (index) {
                    -1 -> readMore = false

                    0 -> {
                        // The value read so far is passed as previousValue, so when a key repeats,
                        // the decoder and element serializer decide whether the new value replaces
                        // it or adds to it. Each branch then sets bit 1 shl index, here 1 for
                        // index 0.
                        cFltrDataL = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, kSerializerArr[0]!!, cFltrDataL) as List<CFilterData>?
                        readMask = readMask or 1
                    }

                    1 -> {
                        extCont = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, ExternalContent.serializer(), extCont)
                        readMask = readMask or 2
                    }

                    2 -> {
                        filterProps = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, HciTariffFilterProps.serializer(), filterProps)
                        readMask = readMask or 4
                    }

                    3 -> {
                        infoExt = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, ExternalContent.serializer(), infoExt)
                        readMask = readMask or 8
                    }

                    4 -> {
                        msgL = compositeDecoder.decodeSerializableElement(serialDescriptor, 4, kSerializerArr[4]!!, msgL) as List<HciMessage>?
                        readMask = readMask or 16
                    }

                    5 -> {
                        price = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, TariffPrice.serializer(), price)
                        readMask = readMask or 32
                    }

                    6 -> {
                        ticketL = compositeDecoder.decodeSerializableElement(serialDescriptor, 6, kSerializerArr[6]!!, ticketL) as List<TariffTicket>?
                        readMask = readMask or 64
                    }

                    7 -> {
                        addData = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer, addData)
                        readMask = readMask or 128
                    }

                    8 -> {
                        addHint = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer, addHint)
                        readMask = readMask or 256
                    }

                    9 -> {
                        bookStatus = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer, bookStatus)
                        readMask = readMask or 512
                    }

                    10 -> {
                        // decodeBooleanElement takes no previous value, so a repeated circa key
                        // simply overwrites the earlier one. The bit is 1024, which is 1 shl 10.
                        circa = compositeDecoder.decodeBooleanElement(serialDescriptor, 10)
                        readMask = readMask or 1024
                    }

                    11 -> {
                        desc = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer, desc)
                        readMask = readMask or 2048
                    }

                    12 -> {
                        descOverv = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, StringSerializer, descOverv)
                        readMask = readMask or 4096
                    }

                    13 -> {
                        dtl = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 13, StringSerializer, dtl)
                        readMask = readMask or 8192
                    }

                    14 -> {
                        fSecId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 14, StringSerializer, fSecId)
                        readMask = readMask or 16384
                    }

                    15 -> {
                        fStopRefX = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 15, IntSerializer, fStopRefX)
                        readMask = readMask or 32768
                    }

                    16 -> {
                        // Index 16 sets bit 65536, which is 1 shl 16. An explicit null in the
                        // input still sets the bit, so null is then stored as a decoded value.
                        fahrrad = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 16, BooleanSerializer, fahrrad)
                        readMask = readMask or 65536
                    }

                    17 -> {
                        hasCity = compositeDecoder.decodeBooleanElement(serialDescriptor, 17)
                        readMask = readMask or 131072
                    }

                    18 -> {
                        icoX = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 18, IntSerializer, icoX)
                        readMask = readMask or 262144
                    }

                    19 -> {
                        isBookable = compositeDecoder.decodeBooleanElement(serialDescriptor, 19)
                        readMask = readMask or 524288
                    }

                    20 -> {
                        isFromPrice = compositeDecoder.decodeBooleanElement(serialDescriptor, 20)
                        readMask = readMask or 1048576
                    }

                    21 -> {
                        isPartPrice = compositeDecoder.decodeBooleanElement(serialDescriptor, 21)
                        readMask = readMask or 2097152
                    }

                    22 -> {
                        isUpsell = compositeDecoder.decodeBooleanElement(serialDescriptor, 22)
                        readMask = readMask or 4194304
                    }

                    23 -> {
                        name = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 23, StringSerializer, name)
                        readMask = readMask or 8388608
                    }

                    24 -> {
                        retDesc = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 24, StringSerializer, retDesc)
                        readMask = readMask or 16777216
                    }

                    25 -> {
                        retDescOverv = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 25, StringSerializer, retDescOverv)
                        readMask = readMask or 33554432
                    }

                    26 -> {
                        retPrice = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 26, IntSerializer, retPrice)
                        readMask = readMask or 67108864
                    }

                    27 -> {
                        // Index 27 gives bit 134217728, which is 1 shl 27. Like every other
                        // branch, it records only presence and not the value.
                        retPriceIsCompletePrice = compositeDecoder.decodeBooleanElement(serialDescriptor, 27)
                        readMask = readMask or 134217728
                    }

                    28 -> {
                        tSecId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 28, StringSerializer, tSecId)
                        readMask = readMask or 268435456
                    }

                    29 -> {
                        tStopRefX = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 29, IntSerializer, tStopRefX)
                        readMask = readMask or 536870912
                    }

                    30 -> {
                        targetCtx = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 30, StringSerializer, targetCtx)
                        readMask = readMask or 1073741824
                    }

                    31 -> {
                        // 1 shl 31 does not fit a positive Int, so bit 31 is written as
                        // Int.MIN_VALUE. For example, input holding only verbundName and circa
                        // leaves readMask equal to Int.MIN_VALUE or 1024.
                        verbundName = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 31, StringSerializer, verbundName)
                        readMask = readMask or Int.MIN_VALUE
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Runs before the object is built, closing the structure the decoder opened in
        // beginStructure.
        compositeDecoder.endStructure(serialDescriptor)
        // The fresh instance already holds the class initializers. Each default in the branches
        // below mirrors them, so a missing key and an untouched field end up equal.
        val self = HciTariffFare()
        // A set bit means the list was decoded, which is what keeps the !! from failing. With
        // readMask equal to 64 alone, ticketL gets the decoded list while cFltrDataL and msgL
        // become emptyList().
        self.cFltrDataL = if ((readMask and 1) == 0) emptyList() else cFltrDataL!!
        self.extCont = if ((readMask and 2) == 0) null else extCont
        self.filterProps = if ((readMask and 4) == 0) null else filterProps
        self.infoExt = if ((readMask and 8) == 0) null else infoExt
        self.msgL = if ((readMask and 16) == 0) emptyList() else msgL!!
        self.price = if ((readMask and 32) == 0) null else price
        self.ticketL = if ((readMask and 64) == 0) emptyList() else ticketL!!
        self.addData = if ((readMask and 128) == 0) null else addData
        self.addHint = if ((readMask and 256) == 0) null else addHint
        self.bookStatus = if ((readMask and 512) == 0) null else bookStatus
        // When bit 10 is clear, the local circa is still false, so for plain Booleans the result
        // equals the local either way, and the check only keeps the same pattern for every
        // element.
        self.circa = if ((readMask and 1024) == 0) false else circa
        self.desc = if ((readMask and 2048) == 0) null else desc
        self.descOverv = if ((readMask and 4096) == 0) null else descOverv
        self.dtl = if ((readMask and 8192) == 0) null else dtl
        self.fSecId = if ((readMask and 16384) == 0) null else fSecId
        self.fStopRefX = if ((readMask and 32768) == 0) null else fStopRefX
        // Decoded values for delegated properties are stored in their ...Value fields, because
        // fahrrad and the other delegated vals have no setter.
        self.fahrradValue = if ((readMask and 65536) == 0) null else fahrrad
        self.hasCityValue = if ((readMask and 131072) == 0) false else hasCity
        self.icoX = if ((readMask and 262144) == 0) null else icoX
        self.isBookable = if ((readMask and 524288) == 0) false else isBookable
        self.isFromPrice = if ((readMask and 1048576) == 0) false else isFromPrice
        self.isPartPrice = if ((readMask and 2097152) == 0) false else isPartPrice
        self.isUpsellValue = if ((readMask and 4194304) == 0) false else isUpsell
        self.name = if ((readMask and 8388608) == 0) null else name
        self.retDescValue = if ((readMask and 16777216) == 0) null else retDesc
        self.retDescOvervValue = if ((readMask and 33554432) == 0) null else retDescOverv
        self.retPriceValue = if ((readMask and 67108864) == 0) null else retPrice
        self.retPriceIsCompletePriceValue = if ((readMask and 134217728) == 0) false else retPriceIsCompletePrice
        self.tSecId = if ((readMask and 268435456) == 0) null else tSecId
        self.tStopRefX = if ((readMask and 536870912) == 0) null else tStopRefX
        self.targetCtxValue = if ((readMask and 1073741824) == 0) null else targetCtx
        // Int.MIN_VALUE and readMask is non-zero only when bit 31, the verbundName bit, is set.
        self.verbundName = if ((readMask and Int.MIN_VALUE) == 0) null else verbundName
        return self
    }

    /**
     * Writes elements in descriptor order and skips each one that still holds its default, unless
     * shouldEncodeElementDefault returns true for that index, as it does for a format set to
     * encode defaults.
     */
    override fun serialize(encoder: Encoder, value: HciTariffFare) {
        val descriptor2 = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor2)
        val kSerializerArr = HciTariffFare.serializers
        // List defaults are compared with emptyList() by equals, so any empty list, whatever its
        // class, is skipped, while a list with one entry is written.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 0) || value.cFltrDataL != emptyList<CFilterData>()) {
            beginStructure.encodeSerializableElement(descriptor2, 0, kSerializerArr[0]!!, value.cFltrDataL)
        }
        // When defaults are forced, a null extCont is still written, as an explicit null through
        // encodeNullableSerializableElement.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 1) || value.extCont != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 1, ExternalContent.serializer(), value.extCont)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 2) || value.filterProps != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 2, HciTariffFilterProps.serializer(), value.filterProps)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 3) || value.infoExt != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 3, ExternalContent.serializer(), value.infoExt)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 4) || value.msgL != emptyList<HciMessage>()) {
            beginStructure.encodeSerializableElement(descriptor2, 4, kSerializerArr[4]!!, value.msgL)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 5) || value.price != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 5, TariffPrice.serializer(), value.price)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 6) || value.ticketL != emptyList<TariffTicket>()) {
            beginStructure.encodeSerializableElement(descriptor2, 6, kSerializerArr[6]!!, value.ticketL)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 7) || value.addData != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 7, StringSerializer, value.addData)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 8) || value.addHint != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 8, StringSerializer, value.addHint)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 9) || value.bookStatus != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 9, StringSerializer, value.bookStatus)
        }
        // Booleans are written only when true. A false value still round-trips because deserialize
        // falls back to false for a missing key.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 10) || value.circa) {
            beginStructure.encodeBooleanElement(descriptor2, 10, value.circa)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 11) || value.desc != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 11, StringSerializer, value.desc)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 12) || value.descOverv != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 12, StringSerializer, value.descOverv)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 13) || value.dtl != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 13, StringSerializer, value.dtl)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 14) || value.fSecId != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 14, StringSerializer, value.fSecId)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 15) || value.fStopRefX != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 15, IntSerializer, value.fStopRefX)
        }
        // Tests and writes the backing field rather than the fahrrad delegate, so the output is
        // exactly what was decoded into or assigned to fahrradValue.
        if (beginStructure.shouldEncodeElementDefault(
                descriptor2,
                16
            ) || value.fahrradValue != null
        ) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 16, BooleanSerializer, value.fahrradValue)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 17) || value.hasCityValue) {
            beginStructure.encodeBooleanElement(descriptor2, 17, value.hasCityValue)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 18) || value.icoX != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 18, IntSerializer, value.icoX)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 19) || value.isBookable) {
            beginStructure.encodeBooleanElement(descriptor2, 19, value.isBookable)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 20) || value.isFromPrice) {
            beginStructure.encodeBooleanElement(descriptor2, 20, value.isFromPrice)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 21) || value.isPartPrice) {
            beginStructure.encodeBooleanElement(descriptor2, 21, value.isPartPrice)
        }
        // Uses the same backing-field rule for isUpsell, written as element 22 to match its
        // descriptor index and not its declaration position.
        if (beginStructure.shouldEncodeElementDefault(
                descriptor2,
                22
            ) || value.isUpsellValue
        ) {
            beginStructure.encodeBooleanElement(descriptor2, 22, value.isUpsellValue)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 23) || value.name != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 23, StringSerializer, value.name)
        }
        if (beginStructure.shouldEncodeElementDefault(
                descriptor2,
                24
            ) || value.retDescValue != null
        ) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 24, StringSerializer, value.retDescValue)
        }
        if (beginStructure.shouldEncodeElementDefault(
                descriptor2,
                25
            ) || value.retDescOvervValue != null
        ) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 25, StringSerializer, value.retDescOvervValue)
        }
        // retPriceValue is left out while null. If defaults are forced, it is written as an
        // explicit null, which deserialize reads back as null with bit 26 set.
        if (beginStructure.shouldEncodeElementDefault(
                descriptor2,
                26
            ) || value.retPriceValue != null
        ) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 26, IntSerializer, value.retPriceValue)
        }
        if (beginStructure.shouldEncodeElementDefault(
                descriptor2,
                27
            ) || value.retPriceIsCompletePriceValue
        ) {
            beginStructure.encodeBooleanElement(descriptor2, 27, value.retPriceIsCompletePriceValue)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 28) || value.tSecId != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 28, StringSerializer, value.tSecId)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 29) || value.tStopRefX != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 29, IntSerializer, value.tStopRefX)
        }
        if (beginStructure.shouldEncodeElementDefault(
                descriptor2,
                30
            ) || value.targetCtxValue != null
        ) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 30, StringSerializer, value.targetCtxValue)
        }
        // The last element, index 31. After this call every descriptor element has been either
        // written or deliberately skipped.
        if (beginStructure.shouldEncodeElementDefault(
                descriptor2,
                31
            ) || value.verbundName != null
        ) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 31, StringSerializer, value.verbundName)
        }
        // Closes the structure opened by beginStructure. Formats finish the object's output only
        // once this call is made.
        beginStructure.endStructure(descriptor2)
    }

    /**
     * HciTariffFare has no type parameters, so there are no parameter serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
