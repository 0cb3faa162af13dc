package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * (Internal) Filter type,<br>
 * possible values: ADM, ATTRF, ATTRJ, ATTRL, BC,<br>
 * CAT, COUCH, CTX_RECON, DFLG, DID, DIR, DIRECT,<br>
 * FIDO, FIDSOURCE, GISPROD, GROUP, INFOTEXTS, JID,<br>
 * LID, LINE, LINEID, META, NAME, NUM, OP, PARAM,<br>
 * PID, PROD, ROUTE, SLEEP, STATIONS, UIC<br>
 * Enthält die Werte des HCIJourneyFilterTypes Attributs und kodiert diese
 */
public enum HCIJourneyFilterType {

    @SerializedName("ADM")
    ADM("ADM"),
    @SerializedName("ATTRF")
    ATTRF("ATTRF"),
    @SerializedName("ATTRJ")
    ATTRJ("ATTRJ"),
    @SerializedName("ATTRL")
    ATTRL("ATTRL"),
    @SerializedName("BC")
    BC("BC"),
    @SerializedName("CAT")
    CAT("CAT"),
    @SerializedName("COUCH")
    COUCH("COUCH"),
    @SerializedName("CTX_RECON")
    CTX_RECON("CTX_RECON"),
    @SerializedName("DFLG")
    DFLG("DFLG"),
    @SerializedName("DID")
    DID("DID"),
    @SerializedName("DIR")
    DIR("DIR"),
    @SerializedName("DIRECT")
    DIRECT("DIRECT"),
    @SerializedName("FIDO")
    FIDO("FIDO"),
    @SerializedName("FIDSOURCE")
    FIDSOURCE("FIDSOURCE"),
    @SerializedName("GISPROD")
    GISPROD("GISPROD"),
    @SerializedName("GROUP")
    GROUP("GROUP"),
    @SerializedName("INFOTEXTS")
    INFOTEXTS("INFOTEXTS"),
    @SerializedName("JID")
    JID("JID"),
    @SerializedName("LID")
    LID("LID"),
    @SerializedName("LINE")
    LINE("LINE"),
    @SerializedName("LINEID")
    LINEID("LINEID"),
    @SerializedName("META")
    META("META"),
    @SerializedName("NAME")
    NAME("NAME"),
    @SerializedName("NUM")
    NUM("NUM"),
    @SerializedName("OP")
    OP("OP"),
    @SerializedName("PARAM")
    PARAM("PARAM"),
    @SerializedName("PID")
    PID("PID"),
    @SerializedName("PROD")
    PROD("PROD"),
    @SerializedName("ROUTE")
    ROUTE("ROUTE"),
    @SerializedName("SLEEP")
    SLEEP("SLEEP"),
    @SerializedName("STATIONS")
    STATIONS("STATIONS"),
    @SerializedName("UIC")
    UIC("UIC");
    /**
     * Filled once when the class loads, keyed by the wire string, so fromValue is a single map
     * lookup. Two constants sharing a string would leave only the later one reachable.
     */
    private static Map<String, HCIJourneyFilterType> constants = new HashMap<>();
    static {
        // values() returns constants in declaration order, so each one is registered exactly once.
        for (HCIJourneyFilterType c: HCIJourneyFilterType.values()) {
            constants.put(c.value, c);
        }
    }
    private final String value;

    HCIJourneyFilterType(String value) {
        this.value = value;
    }

    /**
     * Konvertiert HCIJourneyFilterType String zu HCIJourneyFilterType enum
     */
    public static HCIJourneyFilterType fromValue(String value) {
        // Matching is exact and case-sensitive; "line" does not resolve to LINE. A null argument
        // finds no entry and so throws as well.
        HCIJourneyFilterType constant = constants.get(value);
        if (constant == null) {
            // An unknown string fails loudly rather than mapping to a default, so a new
            // server-side filter type must be added here before it can be parsed.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire string, not the constant name, so toString and fromValue round-trip.
     */
    @Override
    public String toString() {
        return value;
    }

}
