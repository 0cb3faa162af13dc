/*
 * Lists the client identifiers known to the protocol and maps each one between its wire string and
 * an enum constant. Gson reads and writes the SerializedName strings, while fromValue and toString
 * go through the value field and a table filled from values() when the class loads. Where the wire
 * string has hyphens, the constant name uses underscores instead, so the two strings differ. Other
 * constants use the wire string itself as their name.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIClientId {
    @SerializedName("ARRIVA")
    ARRIVA("ARRIVA"),

    @SerializedName("AVV_AACHEN")
    AVV_AACHEN("AVV_AACHEN"),

    @SerializedName("BART")
    BART("BART"),

    @SerializedName("BVG")
    BVG("BVG"),

    @SerializedName("CDT")
    CDT("CDT"),

    @SerializedName("CFL")
    CFL("CFL"),

    @SerializedName("CMTA")
    CMTA("CMTA"),

    @SerializedName("DART")
    DART("DART"),

    @SerializedName("DB")
    DB("DB"),

    /**
     * First hyphenated code: the wire string "DB-REGIO" belongs to the constant DB_REGIO, so
     * DB_REGIO.toString() gives "DB-REGIO" while DB_REGIO.name() gives "DB_REGIO".
     */
    @SerializedName("DB-REGIO")
    DB_REGIO("DB-REGIO"),

    @SerializedName("DB-REGIO-AVV")
    DB_REGIO_AVV("DB-REGIO-AVV"),

    @SerializedName("DB-REGIO-BNAV")
    DB_REGIO_BNAV("DB-REGIO-BNAV"),

    @SerializedName("DB-REGIO-MVV")
    DB_REGIO_MVV("DB-REGIO-MVV"),

    @SerializedName("DB-REGIO-NRW")
    DB_REGIO_NRW("DB-REGIO-NRW"),

    @SerializedName("DB-REGIO-VGN")
    DB_REGIO_VGN("DB-REGIO-VGN"),

    @SerializedName("DB-REGIO-VRN")
    DB_REGIO_VRN("DB-REGIO-VRN"),

    @SerializedName("DB-REGIO-VRS")
    DB_REGIO_VRS("DB-REGIO-VRS"),

    @SerializedName("DB-REGIO-VVO")
    DB_REGIO_VVO("DB-REGIO-VVO"),

    @SerializedName("DB-REGIO-VVS")
    DB_REGIO_VVS("DB-REGIO-VVS"),

    @SerializedName("DB-UK-WEBTIS")
    DB_UK_WEBTIS("DB-UK-WEBTIS"),

    @SerializedName("DB-VENDO")
    DB_VENDO("DB-VENDO"),

    @SerializedName("DBZUGRADARNETZ")
    DBZUGRADARNETZ("DBZUGRADARNETZ"),

    @SerializedName("DELFIPLUS")
    DELFIPLUS("DELFIPLUS"),

    @SerializedName("DK")
    DK("DK"),

    @SerializedName("DSB")
    DSB("DSB"),

    @SerializedName("DUBAI")
    DUBAI("DUBAI"),

    @SerializedName("ECONNECT")
    ECONNECT("ECONNECT"),

    @SerializedName("EMMA")
    EMMA("EMMA"),

    @SerializedName("FEDA")
    FEDA("FEDA"),

    @SerializedName("TALNOLOR")
    TALNOLOR("TALNOLOR"),

    @SerializedName("HAPP")
    HAPP("HAPP"),

    @SerializedName("HVV")
    HVV("HVV"),

    @SerializedName("INVG")
    INVG("INVG"),

    @SerializedName("IRISHRAIL")
    IRISHRAIL("IRISHRAIL"),

    @SerializedName("JTMT")
    JTMT("JTMT"),

    @SerializedName("LOROL")
    LOROL("LOROL"),

    @SerializedName("MMILUX")
    MMILUX("MMILUX"),

    @SerializedName("MOOBILPLUS")
    MOOBILPLUS("MOOBILPLUS"),

    @SerializedName("NAHSH")
    NAHSH("NAHSH"),

    @SerializedName("NASA")
    NASA("NASA"),

    @SerializedName("NOKIA")
    NOKIA("NOKIA"),

    @SerializedName("NRI")
    NRI("NRI"),

    @SerializedName("NSB")
    NSB("NSB"),

    @SerializedName("NVV")
    NVV("NVV"),

    /**
     * This wire string already contains an underscore and no hyphen, so the constant name and the
     * wire string are identical.
     */
    @SerializedName("NYC_HB")
    NYC_HB("NYC_HB"),

    @SerializedName("NYC_WW")
    NYC_WW("NYC_WW"),

    @SerializedName("OEBB")
    OEBB("OEBB"),

    @SerializedName("POSTAUTO")
    POSTAUTO("POSTAUTO"),

    @SerializedName("RMV")
    RMV("RMV"),

    @SerializedName("RMV-NAMO")
    RMV_NAMO("RMV-NAMO"),

    @SerializedName("RSAG")
    RSAG("RSAG"),

    @SerializedName("SAMTRAFIKEN")
    SAMTRAFIKEN("SAMTRAFIKEN"),

    @SerializedName("SBB")
    SBB("SBB"),

    @SerializedName("SBB-HAP")
    SBB_HAP("SBB-HAP"),

    @SerializedName("SBB-ZPS")
    SBB_ZPS("SBB-ZPS"),

    @SerializedName("SITKOL")
    SITKOL("SITKOL"),

    @SerializedName("SL")
    SL("SL"),

    @SerializedName("SNCB")
    SNCB("SNCB"),

    @SerializedName("SNCF")
    SNCF("SNCF"),

    @SerializedName("SNCF_LIVEMAP")
    SNCF_LIVEMAP("SNCF_LIVEMAP"),

    @SerializedName("SWO")
    SWO("SWO"),

    @SerializedName("S_BAHN_BERLIN")
    S_BAHN_BERLIN("S_BAHN_BERLIN"),

    @SerializedName("TRAFIKEN")
    TRAFIKEN("TRAFIKEN"),

    @SerializedName("TURKU")
    TURKU("TURKU"),

    @SerializedName("TWMETRO")
    TWMETRO("TWMETRO"),

    @SerializedName("VAO")
    VAO("VAO"),

    @SerializedName("VASTTRAFIK")
    VASTTRAFIK("VASTTRAFIK"),

    @SerializedName("VBB")
    VBB("VBB"),

    @SerializedName("VBN")
    VBN("VBN"),

    @SerializedName("VBZ")
    VBZ("VBZ"),

    @SerializedName("VEJ")
    VEJ("VEJ"),

    @SerializedName("VGB")
    VGB("VGB"),

    @SerializedName("VMT")
    VMT("VMT"),

    @SerializedName("VOR")
    VOR("VOR"),

    @SerializedName("VSN")
    VSN("VSN"),

    @SerializedName("VVW")
    VVW("VVW"),

    /**
     * Here fromValue("ZPS-SAAR") returns ZPS_SAAR, whereas fromValue("ZPS_SAAR") throws, because
     * the table is keyed by the wire string.
     */
    @SerializedName("ZPS-SAAR")
    ZPS_SAAR("ZPS-SAAR"),

    @SerializedName("ZVV")
    ZVV("ZVV");

    /**
     * Keyed by the wire string, not by name(). The static block below fills it, and a repeated
     * value would overwrite the earlier constant's entry.
     */
    private static Map<String, HCIClientId> constants = new HashMap<String, HCIClientId>();

    static {
        for (HCIClientId c : HCIClientId.values())
            constants.put(c.value, c);
    }

    private final String value;

    /**
     * Stores the wire string each constant passes in. It must match the constant's SerializedName
     * so that Gson and fromValue agree.
     */
    HCIClientId(String value) {
        this.value = value;
    }

    /**
     * Takes the wire string, unlike the built-in valueOf, which takes the constant name.
     * valueOf("DB_REGIO") and fromValue("DB-REGIO") return the same constant, but swapping the two
     * arguments makes each call throw IllegalArgumentException.
     */
    public static HCIClientId fromValue(String value) {
        HCIClientId constant = constants.get(value);
        if (constant == null)
            throw new IllegalArgumentException(value);
        else
            return constant;
    }

    /**
     * Returns the wire string, so string concatenation and logging show "SBB-HAP" rather than
     * SBB_HAP.
     */
    public String toString() {
        return this.value;
    }
}
