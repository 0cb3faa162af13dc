/*
 * Holds the parameters of a station board request and converts them to and from a
 * kotlinx.serialization structure of 30 named elements. Each field gets a default in the marker
 * constructor. The nested serializer writes a field only when it differs from that default or the
 * format asks for defaults, and on reading it gives every absent element that same default. The
 * serializer builds its result through the int constructor, which sets no fields, and then assigns
 * all 30 itself. Both the marker constructor and the deserializer end by passing a
 * WithRtOnlyProperty for the new object to Lookups.bindFlag.
 */
package talnolor;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callers reach this type's serializer through Companion.serializer(), which returns the shared
 * StationBoard instance.
 */
@Serializable
public final class HCIServiceRequest_StationBoard extends BaseRequest {
    /**
     * Holds exactly one reference, to the getWithRtOnly property. Its getter signature
     * getGetWithRtOnly()Z marks a boolean return, matching the field declared below.
     */
    public static final KProperty<Object>[] delegatedProperties = new KProperty[] {PropertyReferences.mutableProperty(HCIServiceRequest_StationBoard.class, "getWithRtOnly", "getGetWithRtOnly()Z", 0)};
    public static final Companion Companion = new Companion();
    /**
     * Indexed by descriptor element number and 30 entries long. Only slots 1, 2 and 3 (the three
     * lists) and slots 17, 23, 25 and 27 (grpMode, pslMode, sort and type) hold serializers. For
     * every null slot, childSerializers, deserialize and serialize name the serializer directly.
     * If these entries were reordered without reordering the descriptor, fields would be paired
     * with the wrong serializer.
     */
    public static final KSerializer<Object>[] fieldSerializers = new KSerializer[] {null, new ArrayListSerializer<>(HciLocation.Serializer.INSTANCE), new ArrayListSerializer<>(JourneyFilter.Serializer.INSTANCE), new ArrayListSerializer<>(LocType.Serializer.INSTANCE), null,
            null, null, null, null, null, null, null, null, null, null, null, null, GroupMode2.Companion.serializer(), null,
            null, null, null, null, PslMode.Companion.serializer(), null, SortMode2.Companion.serializer(), null,
            TypeMode.Companion.serializer(), null, null};
    /**
     * Element 0. It is nullable and defaults to null, so serialize leaves it out while it is null,
     * unless the format encodes defaults.
     */
    public HciLocation dirLoc;
    /**
     * Defaults to an empty list rather than null. Serialize skips this list while it equals
     * EmptyList, and deserialize restores EmptyList when the element is absent.
     */
    public List<? extends HciLocation> impLocL;
    public List<? extends JourneyFilter> jnyFltrL;
    public List<? extends LocType> locFltrL;
    /**
     * Element 4. Like dirLoc, it is a nullable location and defaults to null.
     */
    public HciLocation stbLoc;
    public String aTimeS;
    public String dTimeS;
    public String date;
    public String dateB;
    public String dateE;
    /**
     * A plain int with a default of 0, so a request that never sets it sends nothing for it when
     * defaults are omitted.
     */
    public int dur;
    /**
     * This flag and getJnySameTime are the only two booleans that default to true, so the encoder
     * writes them only when they are false.
     */
    public boolean getCancelledJnys;
    public boolean getJnySameTime;
    public boolean getPlannedOnly;
    public boolean getSimpleTrainComposition;
    public boolean getTrainComposition;
    /**
     * Also listed in delegatedProperties and wrapped in WithRtOnlyProperty by both construction
     * paths. The field itself defaults to false.
     */
    public boolean getWithRtOnly;
    /**
     * Element 17. It defaults to GroupMode2.NONE and is written only when it holds a different
     * constant.
     */
    public GroupMode2 grpMode;
    public String jid;
    /**
     * Defaults to 50. A request decoded without this element gets 50, not 0.
     */
    public int maxJny;
    /**
     * Defaults to -1, as does pslMaxStops. Because of this, an explicit 0 still counts as set and
     * is written.
     */
    public int minDur;
    public boolean per;
    public int pslMaxStops;
    /**
     * Defaults to PslMode.OFF, and the encoder writes it only when it differs from OFF.
     */
    public PslMode pslMode;
    public String qrCode;
    /**
     * Defaults to SortMode2.PT, and the encoder writes it only when it differs from PT.
     */
    public SortMode2 sort;
    public String time;
    /**
     * Defaults to TypeMode.DEP, and the encoder writes it only when it differs from DEP.
     */
    public TypeMode type;
    public String wDays;
    /**
     * The only boxed Integer field. Element 29 uses a nullable int serializer, so unlike dur,
     * maxJny, minDur and pslMaxStops, it can hold null, which is also its default.
     */
    public Integer zoom;

    /**
     * Delegates with a null marker, so both public constructors give the same defaults and the
     * same bindFlag call.
     */
    public HCIServiceRequest_StationBoard() {
        this(null);
    }

    /**
     * The marker argument is never read. Each field is set to the default that deserialize uses
     * for a missing element and that serialize compares against. As a result, a request built here
     * encodes with no elements unless the format encodes defaults. The bindFlag call comes after
     * all fields are set.
     */
    public HCIServiceRequest_StationBoard(Object marker) {
        super();
        this.dirLoc = null;
        this.impLocL = EmptyList.INSTANCE;
        this.jnyFltrL = EmptyList.INSTANCE;
        this.locFltrL = EmptyList.INSTANCE;
        this.stbLoc = null;
        this.aTimeS = null;
        this.dTimeS = null;
        this.date = null;
        this.dateB = null;
        this.dateE = null;
        this.dur = 0;
        this.getCancelledJnys = true;
        this.getJnySameTime = true;
        this.getPlannedOnly = false;
        this.getSimpleTrainComposition = false;
        this.getTrainComposition = false;
        this.getWithRtOnly = false;
        this.grpMode = GroupMode2.NONE;
        this.jid = null;
        this.maxJny = 50;
        this.minDur = -1;
        this.per = false;
        this.pslMaxStops = -1;
        this.pslMode = PslMode.OFF;
        this.qrCode = null;
        this.sort = SortMode2.PT;
        this.time = null;
        this.type = TypeMode.DEP;
        this.wDays = null;
        this.zoom = null;
        // Registers the getWithRtOnly property under the "BVG.2" key
        Lookups.bindFlag(Boolean.FALSE, new WithRtOnlyProperty(this), "BVG.2");
    }

    // Used by the deserializer, which sets the fields afterwards
    public HCIServiceRequest_StationBoard(int mask) {
        // Gives the fields no defaults, so they keep Java zero values: null, 0 and false. It also
        // skips bindFlag. The int argument is not read. Deserialize has to assign every field and
        // call bindFlag itself afterwards.
        super(0);
    }

    /**
     * Every member of this serializer refers to fields by the element indices fixed in the
     * descriptor below. Adding or moving a field therefore means updating the descriptor,
     * fieldSerializers, childSerializers and both switch-like sequences in deserialize and
     * serialize together.
     */
    @Deprecated
    public static final class StationBoard implements GeneratedSerializer {
        /**
         * A single shared instance, returned by Companion.serializer() and also passed into the
         * descriptor as its generated serializer.
         */
        public static final StationBoard INSTANCE = new StationBoard();
        private static final SerialDescriptor descriptor;

        static {
            // Declares 30 elements. Passing true to addElement marks each element as optional, so
            // input that lacks it still decodes. The order of these calls fixes indices 0 to 29,
            // and the mask bits and fieldSerializers slots depend on those indices.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_StationBoard", INSTANCE, 30);
            serialDescriptor.addElement("dirLoc", true);
            serialDescriptor.addElement("impLocL", true);
            serialDescriptor.addElement("jnyFltrL", true);
            serialDescriptor.addElement("locFltrL", true);
            serialDescriptor.addElement("stbLoc", true);
            serialDescriptor.addElement("aTimeS", true);
            serialDescriptor.addElement("dTimeS", true);
            serialDescriptor.addElement("date", true);
            serialDescriptor.addElement("dateB", true);
            serialDescriptor.addElement("dateE", true);
            serialDescriptor.addElement("dur", true);
            serialDescriptor.addElement("getCancelledJnys", true);
            serialDescriptor.addElement("getJnySameTime", true);
            serialDescriptor.addElement("getPlannedOnly", true);
            serialDescriptor.addElement("getSimpleTrainComposition", true);
            serialDescriptor.addElement("getTrainComposition", true);
            serialDescriptor.addElement("getWithRtOnly", true);
            serialDescriptor.addElement("grpMode", true);
            serialDescriptor.addElement("jid", true);
            serialDescriptor.addElement("maxJny", true);
            serialDescriptor.addElement("minDur", true);
            serialDescriptor.addElement("per", true);
            serialDescriptor.addElement("pslMaxStops", true);
            serialDescriptor.addElement("pslMode", true);
            serialDescriptor.addElement("qrCode", true);
            serialDescriptor.addElement("sort", true);
            serialDescriptor.addElement("time", true);
            serialDescriptor.addElement("type", true);
            serialDescriptor.addElement("wDays", true);
            serialDescriptor.addElement("zoom", true);
            descriptor = serialDescriptor;
        }

        /**
         * Returns one serializer per element, in descriptor order. Nullable fields are wrapped
         * with getNullable, and plain ints and booleans use the primitive serializers. The seven
         * non-null fieldSerializers slots are used as they are.
         */
        @Override
        public final KSerializer<?>[] childSerializers() {
            KSerializer<Object>[] fieldSerializers = HCIServiceRequest_StationBoard.fieldSerializers;
            return new KSerializer[] {
                    BuiltinSerializersKt.getNullable(HciLocation.Serializer.INSTANCE),
                    fieldSerializers[1],
                    fieldSerializers[2],
                    fieldSerializers[3],
                    BuiltinSerializersKt.getNullable(HciLocation.Serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    IntSerializer.INSTANCE,
                    BooleanSerializer.INSTANCE,
                    BooleanSerializer.INSTANCE,
                    BooleanSerializer.INSTANCE,
                    BooleanSerializer.INSTANCE,
                    BooleanSerializer.INSTANCE,
                    BooleanSerializer.INSTANCE,
                    fieldSerializers[17],
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    BooleanSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    fieldSerializers[23],
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    fieldSerializers[25],
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    fieldSerializers[27],
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)
            };
        }

        /**
         * Reads elements into locals and records in mask which indices appeared, with bit i
         * standing for element i. It then builds the result and gives each missing element its
         * default. For example, input that carries only maxJny = 20 sets just bit 19 (524288). The
         * result has maxJny 20, and every other field gets its default, such as sort PT and type
         * DEP.
         */
        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor descriptor = StationBoard.descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
            KSerializer<Object>[] fieldSerializers = HCIServiceRequest_StationBoard.fieldSerializers;
            HciLocation dirLoc, stbLoc;
            List impLocL, jnyFltrL, locFltrL;
            String _aTimeS, _dTimeS, _date, _dateB, _dateE, _jid, _qrCode, _time, _wDays;
            int _dur, _maxJny, _minDur, _pslMaxStops;
            boolean cancelledJnys, jnySameTime, plannedOnly, simpleTrainComposition, trainComposition, withRtOnly, _per;
            GroupMode2 grpMode;
            PslMode pslMode;
            SortMode2 sort;
            TypeMode type;
            Integer _zoom;

            int mask;
            // decodeSequentially is true when the decoder guarantees that all elements arrive in
            // descriptor order. In that case all 30 are read directly, with no index lookups.
            if(beginStructure.decodeSequentially()) {
                // Null is passed as the previous value because nothing has been read for this
                // element yet.
                dirLoc = beginStructure.decodeNullableSerializableElement(descriptor, 0, HciLocation.Serializer.INSTANCE, null);
                impLocL = (List) beginStructure.decodeSerializableElement(descriptor, 1, fieldSerializers[1], null);
                jnyFltrL = (List) beginStructure.decodeSerializableElement(descriptor, 2, fieldSerializers[2], null);
                locFltrL = (List) beginStructure.decodeSerializableElement(descriptor, 3, fieldSerializers[3], null);
                stbLoc = beginStructure.decodeNullableSerializableElement(descriptor, 4, HciLocation.Serializer.INSTANCE, null);
                _aTimeS = beginStructure.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, null);
                _dTimeS = beginStructure.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, null);
                _date = beginStructure.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, null);
                _dateB = beginStructure.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, null);
                _dateE = beginStructure.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, null);
                _dur = beginStructure.decodeIntElement(descriptor, 10);
                cancelledJnys = beginStructure.decodeBooleanElement(descriptor, 11);
                jnySameTime = beginStructure.decodeBooleanElement(descriptor, 12);
                plannedOnly = beginStructure.decodeBooleanElement(descriptor, 13);
                simpleTrainComposition = beginStructure.decodeBooleanElement(descriptor, 14);
                trainComposition = beginStructure.decodeBooleanElement(descriptor, 15);
                withRtOnly = beginStructure.decodeBooleanElement(descriptor, 16);
                grpMode = (GroupMode2) beginStructure.decodeSerializableElement(descriptor, 17, fieldSerializers[17], null);
                _jid = beginStructure.decodeNullableSerializableElement(descriptor, 18, StringSerializer.INSTANCE, null);
                _maxJny = beginStructure.decodeIntElement(descriptor, 19);
                _minDur = beginStructure.decodeIntElement(descriptor, 20);
                _per = beginStructure.decodeBooleanElement(descriptor, 21);
                _pslMaxStops = beginStructure.decodeIntElement(descriptor, 22);
                pslMode = (PslMode) beginStructure.decodeSerializableElement(descriptor, 23, fieldSerializers[23], null);
                _qrCode = beginStructure.decodeNullableSerializableElement(descriptor, 24, StringSerializer.INSTANCE, null);
                sort = (SortMode2) beginStructure.decodeSerializableElement(descriptor, 25, fieldSerializers[25], null);
                _time = beginStructure.decodeNullableSerializableElement(descriptor, 26, StringSerializer.INSTANCE, null);
                type = (TypeMode) beginStructure.decodeSerializableElement(descriptor, 27, fieldSerializers[27], null);
                _wDays = beginStructure.decodeNullableSerializableElement(descriptor, 28, StringSerializer.INSTANCE, null);
                _zoom = beginStructure.decodeNullableSerializableElement(descriptor, 29, IntSerializer.INSTANCE, null);
                // 1073741823 is 2^30 - 1, which sets bits 0 to 29. That marks all 30 elements as
                // present, so none of the default checks below replaces a decoded value.
                mask = 1073741823;
            } else {
                // The locals start at zero values here, but they reach the result only when their
                // mask bit is set. For example, the false in cancelledJnys never replaces that
                // field's true default.
                mask = 0;
                dirLoc = null;
                impLocL = null;
                jnyFltrL = null;
                locFltrL = null;
                stbLoc = null;
                _aTimeS = null;
                _dTimeS = null;
                _date = null;
                _dateB = null;
                _dateE = null;
                _dur = 0;
                cancelledJnys = false;
                jnySameTime = false;
                plannedOnly = false;
                simpleTrainComposition = false;
                trainComposition = false;
                withRtOnly = false;
                grpMode = null;
                _jid = null;
                _maxJny = 0;
                _minDur = 0;
                _per = false;
                _pslMaxStops = 0;
                pslMode = null;
                _qrCode = null;
                sort = null;
                _time = null;
                type = null;
                _wDays = null;
                _zoom = null;
                boolean reading = true;

                while(reading) {
                    // Returns the next element's index in whatever order the input holds them, so
                    // the same index can come back more than once. The branches below pass the
                    // current local as the previous value, and a later read overwrites an earlier
                    // one.
                    int index = beginStructure.decodeElementIndex(descriptor);
                    switch(index) {
                        // -1 means the structure has no more elements, and it ends the loop.
                        case -1: {
                            reading = false;
                            break;
                        }
                        case 0: {
                            dirLoc = beginStructure.decodeNullableSerializableElement(descriptor, 0, HciLocation.Serializer.INSTANCE, dirLoc);
                            mask |= 1;
                            break;
                        }
                        case 1: {
                            // The list read so far is passed as the previous value, so a repeated
                            // key is decoded with that earlier list available to the list
                            // serializer.
                            impLocL = (List) beginStructure.decodeSerializableElement(descriptor, 1, fieldSerializers[1], impLocL);
                            mask |= 2;
                            break;
                        }
                        case 2: {
                            jnyFltrL = (List) beginStructure.decodeSerializableElement(descriptor, 2, fieldSerializers[2], jnyFltrL);
                            mask |= 4;
                            break;
                        }
                        case 3: {
                            locFltrL = (List) beginStructure.decodeSerializableElement(descriptor, 3, fieldSerializers[3], locFltrL);
                            mask |= 8;
                            break;
                        }
                        case 4: {
                            stbLoc = beginStructure.decodeNullableSerializableElement(descriptor, 4, HciLocation.Serializer.INSTANCE, stbLoc);
                            mask |= 16;
                            break;
                        }
                        case 5: {
                            _aTimeS = beginStructure.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, _aTimeS);
                            mask |= 32;
                            break;
                        }
                        case 6: {
                            _dTimeS = beginStructure.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, _dTimeS);
                            mask |= 64;
                            break;
                        }
                        case 7: {
                            _date = beginStructure.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, _date);
                            mask |= 128;
                            break;
                        }
                        case 8: {
                            _dateB = beginStructure.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, _dateB);
                            mask |= 256;
                            break;
                        }
                        case 9: {
                            _dateE = beginStructure.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, _dateE);
                            mask |= 512;
                            break;
                        }
                        case 10: {
                            // For an int element the decoded value is stored as it is. Input that
                            // states 0 still sets bit 10, which gives the same result as the
                            // default.
                            _dur = beginStructure.decodeIntElement(descriptor, 10);
                            mask |= 1024;
                            break;
                        }
                        case 11: {
                            cancelledJnys = beginStructure.decodeBooleanElement(descriptor, 11);
                            mask |= 2048;
                            break;
                        }
                        case 12: {
                            jnySameTime = beginStructure.decodeBooleanElement(descriptor, 12);
                            mask |= 4096;
                            break;
                        }
                        case 13: {
                            plannedOnly = beginStructure.decodeBooleanElement(descriptor, 13);
                            mask |= 8192;
                            break;
                        }
                        case 14: {
                            simpleTrainComposition = beginStructure.decodeBooleanElement(descriptor, 14);
                            mask |= 16384;
                            break;
                        }
                        case 15: {
                            trainComposition = beginStructure.decodeBooleanElement(descriptor, 15);
                            mask |= '耀';
                            break;
                        }
                        case 16: {
                            withRtOnly = beginStructure.decodeBooleanElement(descriptor, 16);
                            mask |= 65536;
                            break;
                        }
                        case 17: {
                            grpMode = (GroupMode2) beginStructure.decodeSerializableElement(descriptor, 17, fieldSerializers[17], grpMode);
                            mask |= 131072;
                            break;
                        }
                        case 18: {
                            _jid = beginStructure.decodeNullableSerializableElement(descriptor, 18, StringSerializer.INSTANCE, _jid);
                            mask |= 262144;
                            break;
                        }
                        case 19: {
                            _maxJny = beginStructure.decodeIntElement(descriptor, 19);
                            mask |= 524288;
                            break;
                        }
                        case 20: {
                            _minDur = beginStructure.decodeIntElement(descriptor, 20);
                            mask |= 1048576;
                            break;
                        }
                        case 21: {
                            _per = beginStructure.decodeBooleanElement(descriptor, 21);
                            mask |= 2097152;
                            break;
                        }
                        case 22: {
                            _pslMaxStops = beginStructure.decodeIntElement(descriptor, 22);
                            mask |= 4194304;
                            break;
                        }
                        case 23: {
                            pslMode = (PslMode) beginStructure.decodeSerializableElement(descriptor, 23, fieldSerializers[23], pslMode);
                            mask |= 8388608;
                            break;
                        }
                        case 24: {
                            _qrCode = beginStructure.decodeNullableSerializableElement(descriptor, 24, StringSerializer.INSTANCE, _qrCode);
                            mask |= 16777216;
                            break;
                        }
                        case 25: {
                            sort = (SortMode2) beginStructure.decodeSerializableElement(descriptor, 25, fieldSerializers[25], sort);
                            mask |= 33554432;
                            break;
                        }
                        case 26: {
                            _time = beginStructure.decodeNullableSerializableElement(descriptor, 26, StringSerializer.INSTANCE, _time);
                            mask |= 67108864;
                            break;
                        }
                        case 27: {
                            type = (TypeMode) beginStructure.decodeSerializableElement(descriptor, 27, fieldSerializers[27], type);
                            mask |= 134217728;
                            break;
                        }
                        case 28: {
                            _wDays = beginStructure.decodeNullableSerializableElement(descriptor, 28, StringSerializer.INSTANCE, _wDays);
                            mask |= 268435456;
                            break;
                        }
                        case 29: {
                            _zoom = beginStructure.decodeNullableSerializableElement(descriptor, 29, IntSerializer.INSTANCE, _zoom);
                            mask |= 536870912;
                            break;
                        }
                        // An index outside 0 to 29 aborts decoding with UnknownFieldException.
                        // Whether unknown keys in the input ever reach this point depends on the
                        // decoder.
                        default: {
                            throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            // Runs before the object is built, so an error while closing the input is thrown
            // before any request exists.
            beginStructure.endStructure(descriptor);
            // The int constructor sets no fields and skips bindFlag, so each field must be
            // assigned in the checks that follow.
            HCIServiceRequest_StationBoard result = new HCIServiceRequest_StationBoard(0);
            // Each check gives the marker constructor's default when the element's bit is clear.
            // These defaults must stay equal to those in the marker constructor and to the
            // comparisons in serialize, or a round trip will change values.
            if((mask & 1) == 0) {
                result.dirLoc = null;
            } else {
                result.dirLoc = dirLoc;
            }

            if((mask & 2) == 0) {
                result.impLocL = EmptyList.INSTANCE;
            } else {
                result.impLocL = impLocL;
            }

            if((mask & 4) == 0) {
                result.jnyFltrL = EmptyList.INSTANCE;
            } else {
                result.jnyFltrL = jnyFltrL;
            }

            if((mask & 8) == 0) {
                result.locFltrL = EmptyList.INSTANCE;
            } else {
                result.locFltrL = locFltrL;
            }

            if((mask & 16) == 0) {
                result.stbLoc = null;
            } else {
                result.stbLoc = stbLoc;
            }

            if((mask & 32) == 0) {
                result.aTimeS = null;
            } else {
                result.aTimeS = _aTimeS;
            }

            if((mask & 64) == 0) {
                result.dTimeS = null;
            } else {
                result.dTimeS = _dTimeS;
            }

            if((mask & 128) == 0) {
                result.date = null;
            } else {
                result.date = _date;
            }

            if((mask & 256) == 0) {
                result.dateB = null;
            } else {
                result.dateB = _dateB;
            }

            if((mask & 512) == 0) {
                result.dateE = null;
            } else {
                result.dateE = _dateE;
            }

            if((mask & 1024) == 0) {
                result.dur = 0;
            } else {
                result.dur = _dur;
            }

            // The default here is true, as in the marker constructor. The local cannot be used
            // when the bit is clear, because the fallback branch left it false.
            if((mask & 2048) == 0) {
                result.getCancelledJnys = true;
            } else {
                result.getCancelledJnys = cancelledJnys;
            }

            if((mask & 4096) == 0) {
                result.getJnySameTime = true;
            } else {
                result.getJnySameTime = jnySameTime;
            }

            if((mask & 8192) == 0) {
                result.getPlannedOnly = false;
            } else {
                result.getPlannedOnly = plannedOnly;
            }

            if((mask & 16384) == 0) {
                result.getSimpleTrainComposition = false;
            } else {
                result.getSimpleTrainComposition = simpleTrainComposition;
            }

            if((mask & '耀') == 0) {
                result.getTrainComposition = false;
            } else {
                result.getTrainComposition = trainComposition;
            }

            if((mask & 65536) == 0) {
                result.getWithRtOnly = false;
            } else {
                result.getWithRtOnly = withRtOnly;
            }

            if((mask & 131072) == 0) {
                result.grpMode = GroupMode2.NONE;
            } else {
                result.grpMode = grpMode;
            }

            if((mask & 262144) == 0) {
                result.jid = null;
            } else {
                result.jid = _jid;
            }

            // A missing element restores 50 rather than the 0 left in the local by the fallback
            // branch.
            if((mask & 524288) == 0) {
                result.maxJny = 50;
            } else {
                result.maxJny = _maxJny;
            }

            // A missing element gives -1. An explicit -1 in the input ends the same way, and
            // serialize then leaves it out again.
            if((mask & 1048576) == 0) {
                result.minDur = -1;
            } else {
                result.minDur = _minDur;
            }

            if((mask & 2097152) == 0) {
                result.per = false;
            } else {
                result.per = _per;
            }

            if((mask & 4194304) == 0) {
                result.pslMaxStops = -1;
            } else {
                result.pslMaxStops = _pslMaxStops;
            }

            if((mask & 8388608) == 0) {
                result.pslMode = PslMode.OFF;
            } else {
                result.pslMode = pslMode;
            }

            if((mask & 16777216) == 0) {
                result.qrCode = null;
            } else {
                result.qrCode = _qrCode;
            }

            if((mask & 33554432) == 0) {
                result.sort = SortMode2.PT;
            } else {
                result.sort = sort;
            }

            if((mask & 67108864) == 0) {
                result.time = null;
            } else {
                result.time = _time;
            }

            if((mask & 134217728) == 0) {
                result.type = TypeMode.DEP;
            } else {
                result.type = type;
            }

            if((mask & 268435456) == 0) {
                result.wDays = null;
            } else {
                result.wDays = _wDays;
            }

            if((mask & 536870912) == 0) {
                result.zoom = null;
            } else {
                result.zoom = _zoom;
            }

            // Runs only after all 30 fields are assigned, matching the marker constructor's last
            // step, so decoded requests get the same binding as those built by the constructor.
            Lookups.bindFlag(Boolean.FALSE, new WithRtOnlyProperty(result), "BVG.2");
            return result;
        }

        /**
         * Returns the descriptor built once in the static block. Both encode and decode begin and
         * end their structure with this descriptor.
         */
        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Writes element i only when shouldEncodeElementDefault(descriptor, i) is true or the
         * field differs from its default. For example, with a format that leaves out defaults, a
         * request with maxJny 20 and sort PT writes maxJny but not sort.
         */
        @Override
        public final void serialize(Encoder encoder, Object obj) {
            // The cast throws ClassCastException if the object is any other type.
            HCIServiceRequest_StationBoard value = (HCIServiceRequest_StationBoard) obj;
            SerialDescriptor descriptor = StationBoard.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            KSerializer<Object>[] fieldSerializers = HCIServiceRequest_StationBoard.fieldSerializers;

            // The nullable fields are compared with null, and null is written only when the format
            // asks for defaults.
            if(output.shouldEncodeElementDefault(descriptor, 0) || value.dirLoc != null) {
                output.encodeNullableSerializableElement(descriptor, 0, HciLocation.Serializer.INSTANCE, value.dirLoc);
            }

            // The lists are compared with EmptyList through equals, not by reference, so the
            // list's contents decide whether it is written.
            if(output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(value.impLocL, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(descriptor, 1, fieldSerializers[1], value.impLocL);
            }

            if(output.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(value.jnyFltrL, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(descriptor, 2, fieldSerializers[2], value.jnyFltrL);
            }

            if(output.shouldEncodeElementDefault(descriptor, 3) || !Intrinsics.areEqual(value.locFltrL, EmptyList.INSTANCE)) {
                output.encodeSerializableElement(descriptor, 3, fieldSerializers[3], value.locFltrL);
            }

            if(output.shouldEncodeElementDefault(descriptor, 4) || value.stbLoc != null) {
                output.encodeNullableSerializableElement(descriptor, 4, HciLocation.Serializer.INSTANCE, value.stbLoc);
            }

            if(output.shouldEncodeElementDefault(descriptor, 5) || value.aTimeS != null) {
                output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, value.aTimeS);
            }

            if(output.shouldEncodeElementDefault(descriptor, 6) || value.dTimeS != null) {
                output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, value.dTimeS);
            }

            if(output.shouldEncodeElementDefault(descriptor, 7) || value.date != null) {
                output.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, value.date);
            }

            if(output.shouldEncodeElementDefault(descriptor, 8) || value.dateB != null) {
                output.encodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, value.dateB);
            }

            if(output.shouldEncodeElementDefault(descriptor, 9) || value.dateE != null) {
                output.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, value.dateE);
            }

            // dur is written when it is nonzero. The three other int elements, 19, 20 and 22, go
            // through the same H call, with the index first and the descriptor last.
            if(output.shouldEncodeElementDefault(descriptor, 10) || value.dur != 0) {
                output.H(10, value.dur, descriptor);
            }

            // The test is inverted because this flag defaults to true: it is written only when
            // false.
            if(output.shouldEncodeElementDefault(descriptor, 11) || !value.getCancelledJnys) {
                output.encodeBooleanElement(descriptor, 11, value.getCancelledJnys);
            }

            if(output.shouldEncodeElementDefault(descriptor, 12) || !value.getJnySameTime) {
                output.encodeBooleanElement(descriptor, 12, value.getJnySameTime);
            }

            if(output.shouldEncodeElementDefault(descriptor, 13) || value.getPlannedOnly) {
                output.encodeBooleanElement(descriptor, 13, value.getPlannedOnly);
            }

            if(output.shouldEncodeElementDefault(descriptor, 14) || value.getSimpleTrainComposition) {
                output.encodeBooleanElement(descriptor, 14, value.getSimpleTrainComposition);
            }

            if(output.shouldEncodeElementDefault(descriptor, 15) || value.getTrainComposition) {
                output.encodeBooleanElement(descriptor, 15, value.getTrainComposition);
            }

            if(output.shouldEncodeElementDefault(descriptor, 16) || value.getWithRtOnly) {
                output.encodeBooleanElement(descriptor, 16, value.getWithRtOnly);
            }

            // grpMode, pslMode, sort and type are compared with != against their default
            // constants.
            if(output.shouldEncodeElementDefault(descriptor, 17) || value.grpMode != GroupMode2.NONE) {
                output.encodeSerializableElement(descriptor, 17, fieldSerializers[17], value.grpMode);
            }

            if(output.shouldEncodeElementDefault(descriptor, 18) || value.jid != null) {
                output.encodeNullableSerializableElement(descriptor, 18, StringSerializer.INSTANCE, value.jid);
            }

            // Any maxJny other than 50 is written, including 0.
            if(output.shouldEncodeElementDefault(descriptor, 19) || value.maxJny != 50) {
                output.H(19, value.maxJny, descriptor);
            }

            // minDur and pslMaxStops have the default -1, so any other value, including 0, is
            // written.
            if(output.shouldEncodeElementDefault(descriptor, 20) || value.minDur != -1) {
                output.H(20, value.minDur, descriptor);
            }

            if(output.shouldEncodeElementDefault(descriptor, 21) || value.per) {
                output.encodeBooleanElement(descriptor, 21, value.per);
            }

            if(output.shouldEncodeElementDefault(descriptor, 22) || value.pslMaxStops != -1) {
                output.H(22, value.pslMaxStops, descriptor);
            }

            if(output.shouldEncodeElementDefault(descriptor, 23) || value.pslMode != PslMode.OFF) {
                output.encodeSerializableElement(descriptor, 23, fieldSerializers[23], value.pslMode);
            }

            if(output.shouldEncodeElementDefault(descriptor, 24) || value.qrCode != null) {
                output.encodeNullableSerializableElement(descriptor, 24, StringSerializer.INSTANCE, value.qrCode);
            }

            if(output.shouldEncodeElementDefault(descriptor, 25) || value.sort != SortMode2.PT) {
                output.encodeSerializableElement(descriptor, 25, fieldSerializers[25], value.sort);
            }

            if(output.shouldEncodeElementDefault(descriptor, 26) || value.time != null) {
                output.encodeNullableSerializableElement(descriptor, 26, StringSerializer.INSTANCE, value.time);
            }

            if(output.shouldEncodeElementDefault(descriptor, 27) || value.type != TypeMode.DEP) {
                output.encodeSerializableElement(descriptor, 27, fieldSerializers[27], value.type);
            }

            if(output.shouldEncodeElementDefault(descriptor, 28) || value.wDays != null) {
                output.encodeNullableSerializableElement(descriptor, 28, StringSerializer.INSTANCE, value.wDays);
            }

            if(output.shouldEncodeElementDefault(descriptor, 29) || value.zoom != null) {
                output.encodeNullableSerializableElement(descriptor, 29, IntSerializer.INSTANCE, value.zoom);
            }

            // Closes the structure opened with the same descriptor, after all 30 elements have
            // been considered in index order.
            output.endStructure(descriptor);
        }

        /**
         * The request has no type parameters, so the array is empty.
         */
        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * Gives callers the serializer for this type without naming the nested StationBoard class.
     */
    public static final class Companion {
        /**
         * Always returns the one shared instance, never a new serializer.
         */
        public final KSerializer<HCIServiceRequest_StationBoard> serializer() {
            return StationBoard.INSTANCE;
        }
    }
}
