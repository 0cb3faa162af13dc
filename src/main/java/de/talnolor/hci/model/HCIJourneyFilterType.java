package de.talnolor.hci.model;

import haf.SerializedValue;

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

    @SerializedValue("ADM")
    ADM("ADM"),
    @SerializedValue("ATTRF")
    ATTRF("ATTRF"),
    @SerializedValue("ATTRJ")
    ATTRJ("ATTRJ"),
    @SerializedValue("ATTRL")
    ATTRL("ATTRL"),
    @SerializedValue("BC")
    BC("BC"),
    @SerializedValue("CAT")
    CAT("CAT"),
    @SerializedValue("COUCH")
    COUCH("COUCH"),
    @SerializedValue("CTX_RECON")
    CTX_RECON("CTX_RECON"),
    @SerializedValue("DFLG")
    DFLG("DFLG"),
    @SerializedValue("DID")
    DID("DID"),
    @SerializedValue("DIR")
    DIR("DIR"),
    @SerializedValue("DIRECT")
    DIRECT("DIRECT"),
    @SerializedValue("FIDO")
    FIDO("FIDO"),
    @SerializedValue("FIDSOURCE")
    FIDSOURCE("FIDSOURCE"),
    @SerializedValue("GISPROD")
    GISPROD("GISPROD"),
    @SerializedValue("GROUP")
    GROUP("GROUP"),
    @SerializedValue("INFOTEXTS")
    INFOTEXTS("INFOTEXTS"),
    @SerializedValue("JID")
    JID("JID"),
    @SerializedValue("LID")
    LID("LID"),
    @SerializedValue("LINE")
    LINE("LINE"),
    @SerializedValue("LINEID")
    LINEID("LINEID"),
    @SerializedValue("META")
    META("META"),
    @SerializedValue("NAME")
    NAME("NAME"),
    @SerializedValue("NUM")
    NUM("NUM"),
    @SerializedValue("OP")
    OP("OP"),
    @SerializedValue("PARAM")
    PARAM("PARAM"),
    @SerializedValue("PID")
    PID("PID"),
    @SerializedValue("PROD")
    PROD("PROD"),
    @SerializedValue("ROUTE")
    ROUTE("ROUTE"),
    @SerializedValue("SLEEP")
    SLEEP("SLEEP"),
    @SerializedValue("STATIONS")
    STATIONS("STATIONS"),
    @SerializedValue("UIC")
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
