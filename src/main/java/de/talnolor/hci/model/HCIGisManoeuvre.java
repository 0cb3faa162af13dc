package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Manoeuvre codes used on the wire; each constant's value equals its name, and that value is the
 * key fromValue uses.
 */
public enum HCIGisManoeuvre {

    /**
     * CH change horizontal
     */
    @SerializedName("CH")
    CH("CH"),
    /**
     * CIF change down, slipway, stair step, elevator, escalator
     */
    @SerializedName("CIF")
    CIF("CIF"),
    /**
     * COF crossing side
     */
    @SerializedName("COF")
    COF("COF"),
    /**
     * EF end of ER ramp
     */
    @SerializedName("EF")
    EF("EF"),
    /**
     * EL side of the street
     */
    @SerializedName("EL")
    EL("EL"),
    /**
     * ELD side of the street down
     */
    @SerializedName("ELD")
    ELD("ELD"),
    /**
     * ELU side of the street up
     */
    @SerializedName("ELU")
    ELU("ELU"),
    /**
     * EN end
     */
    @SerializedName("EN")
    EN("EN"),
    /**
     * ER end of right ramp, slip road, way, sidewalk, door, path, hole
     */
    @SerializedName("ER")
    ER("ER"),
    /**
     * ES end of street
     */
    @SerializedName("ES")
    ES("ES"),
    /**
     * ESD side of the street down
     */
    @SerializedName("ESD")
    ESD("ESD"),
    /**
     * ESU side of the street up
     */
    @SerializedName("ESU")
    ESU("ESU"),
    /**
     * FOC crossing
     */
    @SerializedName("FOC")
    FOC("FOC"),
    /**
     * FOL stair, crossing left, one way road, door, elevator, ramp, lowering, car load, transit
     */
    @SerializedName("FOL")
    FOL("FOL"),
    /**
     * FOR stair, crossing right, one way road, door, elevator, ramp,lift
     */
    @SerializedName("FOR")
    FOR("FOR"),
    /**
     * FR leave
     */
    @SerializedName("FR")
    FR("FR"),
    /**
     * HL hard left
     */
    @SerializedName("HL")
    HL("HL"),
    /**
     * HR hard right
     */
    @SerializedName("HR")
    HR("HR"),
    /**
     * KHL keep half left
     */
    @SerializedName("KHL")
    KHL("KHL"),
    /**
     * KHR keep half right
     */
    @SerializedName("KHR")
    KHR("KHR"),
    /**
     * KL keep left
     */
    @SerializedName("KL")
    KL("KL"),
    /**
     * KR keep right
     */
    @SerializedName("KR")
    KR("KR"),
    /**
     * KSL keep strong left
     */
    @SerializedName("KSL")
    KSL("KSL"),
    /**
     * KSR keep strong right
     */
    @SerializedName("KSR")
    KSR("KSR"),
    /**
     * LE left edge
     */
    @SerializedName("LE")
    LE("LE"),
    /**
     * LF left front
     */
    @SerializedName("LF")
    LF("LF"),
    /**
     * LR left back, left area, left steps, left side of the room, left side of the way
     */
    @SerializedName("LR")
    LR("LR"),
    /**
     * LV leave via stairs or elevator
     */
    @SerializedName("LV")
    LV("LV"),
    /**
     * NO no specific anchor point
     */
    @SerializedName("NO")
    NO("NO"),
    /**
     * ON on
     */
    @SerializedName("ON")
    ON("ON"),
    /**
     * RI right
     */
    @SerializedName("RI")
    RI("RI"),
    /**
     * RL right lane
     */
    @SerializedName("RL")
    RL("RL"),
    /**
     * RR right back, right exit
     */
    @SerializedName("RR")
    RR("RR"),
    /**
     * SIR structures right
     */
    @SerializedName("SIR")
    SIR("SIR"),
    /**
     * SL sidewalk to the left
     */
    @SerializedName("SL")
    SL("SL"),
    /**
     * SR straight, right
     */
    @SerializedName("SR")
    SR("SR"),
    /**
     * ST platform
     */
    @SerializedName("ST")
    ST("ST"),
    /**
     * STA station
     */
    @SerializedName("STA")
    STA("STA"),
    /**
     * STD down station step
     */
    @SerializedName("STD")
    STD("STD"),
    /**
     * STU up station step
     */
    @SerializedName("STU")
    STU("STU"),
    /**
     * TLL turn left
     */
    @SerializedName("TLL")
    TLL("TLL"),
    /**
     * TLR turn half left
     */
    @SerializedName("TLR")
    TLR("TLR"),
    /**
     * TO is the only code here without a description.
     */
    @SerializedName("TO")
    TO("TO"),
    /**
     * TRL turn half right
     */
    @SerializedName("TRL")
    TRL("TRL"),
    /**
     * TRR turn right
     */
    @SerializedName("TRR")
    TRR("TRR"),
    /**
     * UT u-turn
     */
    @SerializedName("UT")
    UT("UT");
    /**
     * Built once from values(); a duplicate value would silently overwrite the earlier entry, so
     * the codes must stay distinct.
     */
    private static Map<String, HCIGisManoeuvre> constants = new HashMap<String, HCIGisManoeuvre>();

    static {
        for (HCIGisManoeuvre c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGisManoeuvre(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match; an unknown code such as a lowercase one, or null, throws
     * IllegalArgumentException, so callers parsing server data should be ready for it.
     */
    public static HCIGisManoeuvre fromValue(String value) {
        HCIGisManoeuvre constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire code rather than any description.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
