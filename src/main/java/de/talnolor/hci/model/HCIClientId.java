package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Client identifiers on the wire. Several wire strings use hyphens that Java names cannot hold, so
 * the constant names turn them into underscores.
 */
public enum HCIClientId {
    @EnumValue("ARRIVA")
    ARRIVA("ARRIVA"),

    @EnumValue("AVV_AACHEN")
    AVV_AACHEN("AVV_AACHEN"),

    @EnumValue("BART")
    BART("BART"),

    @EnumValue("BVG")
    BVG("BVG"),

    @EnumValue("CDT")
    CDT("CDT"),

    @EnumValue("CFL")
    CFL("CFL"),

    @EnumValue("CMTA")
    CMTA("CMTA"),

    @EnumValue("DART")
    DART("DART"),

    @EnumValue("DB")
    DB("DB"),

    /**
     * The constant name differs from the wire string here; always serialize through value or
     * toString, never name().
     */
    @EnumValue("DB-REGIO")
    DB_REGIO("DB-REGIO"),

    @EnumValue("DB-REGIO-AVV")
    DB_REGIO_AVV("DB-REGIO-AVV"),

    @EnumValue("DB-REGIO-BNAV")
    DB_REGIO_BNAV("DB-REGIO-BNAV"),

    @EnumValue("DB-REGIO-MVV")
    DB_REGIO_MVV("DB-REGIO-MVV"),

    @EnumValue("DB-REGIO-NRW")
    DB_REGIO_NRW("DB-REGIO-NRW"),

    @EnumValue("DB-REGIO-VGN")
    DB_REGIO_VGN("DB-REGIO-VGN"),

    @EnumValue("DB-REGIO-VRN")
    DB_REGIO_VRN("DB-REGIO-VRN"),

    @EnumValue("DB-REGIO-VRS")
    DB_REGIO_VRS("DB-REGIO-VRS"),

    @EnumValue("DB-REGIO-VVO")
    DB_REGIO_VVO("DB-REGIO-VVO"),

    @EnumValue("DB-REGIO-VVS")
    DB_REGIO_VVS("DB-REGIO-VVS"),

    @EnumValue("DB-UK-WEBTIS")
    DB_UK_WEBTIS("DB-UK-WEBTIS"),

    @EnumValue("DB-VENDO")
    DB_VENDO("DB-VENDO"),

    @EnumValue("DBZUGRADARNETZ")
    DBZUGRADARNETZ("DBZUGRADARNETZ"),

    @EnumValue("DELFIPLUS")
    DELFIPLUS("DELFIPLUS"),

    @EnumValue("DK")
    DK("DK"),

    @EnumValue("DSB")
    DSB("DSB"),

    @EnumValue("DUBAI")
    DUBAI("DUBAI"),

    @EnumValue("ECONNECT")
    ECONNECT("ECONNECT"),

    @EnumValue("EMMA")
    EMMA("EMMA"),

    @EnumValue("FEDA")
    FEDA("FEDA"),

    @EnumValue("TALNOLOR")
    TALNOLOR("TALNOLOR"),

    @EnumValue("HAPP")
    HAPP("HAPP"),

    @EnumValue("HVV")
    HVV("HVV"),

    @EnumValue("INVG")
    INVG("INVG"),

    @EnumValue("IRISHRAIL")
    IRISHRAIL("IRISHRAIL"),

    @EnumValue("JTMT")
    JTMT("JTMT"),

    @EnumValue("LOROL")
    LOROL("LOROL"),

    @EnumValue("MMILUX")
    MMILUX("MMILUX"),

    @EnumValue("MOOBILPLUS")
    MOOBILPLUS("MOOBILPLUS"),

    @EnumValue("NAHSH")
    NAHSH("NAHSH"),

    @EnumValue("NASA")
    NASA("NASA"),

    @EnumValue("NOKIA")
    NOKIA("NOKIA"),

    @EnumValue("NRI")
    NRI("NRI"),

    @EnumValue("NSB")
    NSB("NSB"),

    @EnumValue("NVV")
    NVV("NVV"),

    @EnumValue("NYC_HB")
    NYC_HB("NYC_HB"),

    @EnumValue("NYC_WW")
    NYC_WW("NYC_WW"),

    @EnumValue("OEBB")
    OEBB("OEBB"),

    @EnumValue("POSTAUTO")
    POSTAUTO("POSTAUTO"),

    @EnumValue("RMV")
    RMV("RMV"),

    @EnumValue("RMV-NAMO")
    RMV_NAMO("RMV-NAMO"),

    @EnumValue("RSAG")
    RSAG("RSAG"),

    @EnumValue("SAMTRAFIKEN")
    SAMTRAFIKEN("SAMTRAFIKEN"),

    @EnumValue("SBB")
    SBB("SBB"),

    @EnumValue("SBB-HAP")
    SBB_HAP("SBB-HAP"),

    @EnumValue("SBB-ZPS")
    SBB_ZPS("SBB-ZPS"),

    @EnumValue("SITKOL")
    SITKOL("SITKOL"),

    @EnumValue("SL")
    SL("SL"),

    @EnumValue("SNCB")
    SNCB("SNCB"),

    @EnumValue("SNCF")
    SNCF("SNCF"),

    @EnumValue("SNCF_LIVEMAP")
    SNCF_LIVEMAP("SNCF_LIVEMAP"),

    @EnumValue("SWO")
    SWO("SWO"),

    /**
     * Here the wire string already uses underscores, so name() and value happen to agree; do not
     * rely on that for other constants.
     */
    @EnumValue("S_BAHN_BERLIN")
    S_BAHN_BERLIN("S_BAHN_BERLIN"),

    @EnumValue("TRAFIKEN")
    TRAFIKEN("TRAFIKEN"),

    @EnumValue("TURKU")
    TURKU("TURKU"),

    @EnumValue("TWMETRO")
    TWMETRO("TWMETRO"),

    @EnumValue("VAO")
    VAO("VAO"),

    @EnumValue("VASTTRAFIK")
    VASTTRAFIK("VASTTRAFIK"),

    @EnumValue("VBB")
    VBB("VBB"),

    @EnumValue("VBN")
    VBN("VBN"),

    @EnumValue("VBZ")
    VBZ("VBZ"),

    @EnumValue("VEJ")
    VEJ("VEJ"),

    @EnumValue("VGB")
    VGB("VGB"),

    @EnumValue("VMT")
    VMT("VMT"),

    @EnumValue("VOR")
    VOR("VOR"),

    @EnumValue("VSN")
    VSN("VSN"),

    @EnumValue("VVW")
    VVW("VVW"),

    @EnumValue("ZPS-SAAR")
    ZPS_SAAR("ZPS-SAAR"),

    @EnumValue("ZVV")
    ZVV("ZVV");

    /**
     * Lookup from wire string to constant, filled once at class load; two constants with the same
     * string would silently let the later one win.
     */
    private static Map<String, HCIClientId> constants = new HashMap<String, HCIClientId>();

    static {
        // values() returns the declaration order, so on a duplicate string the constant declared
        // last is kept.
        for (HCIClientId c : HCIClientId.values())
            constants.put(c.value, c);
    }

    private final String value;

    HCIClientId(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match on the wire string; "DB_REGIO" fails while "DB-REGIO" succeeds.
     */
    public static HCIClientId fromValue(String value) {
        HCIClientId constant = constants.get(value);
        // An unknown or null id throws IllegalArgumentException, so an id added on the other side
        // fails here until a constant is added.
        if (constant == null)
            throw new IllegalArgumentException(value);
        else
            return constant;
    }

    /**
     * Returns the hyphenated wire form, e.g. "DB-REGIO-NRW" for DB_REGIO_NRW.
     */
    public String toString() {
        return this.value;
    }
}
