package de.talnolor.hci.model;

import haf.eq2;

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
    @eq2("CH")
    CH("CH"),
    /**
     * CIF change down, slipway, stair step, elevator, escalator
     */
    @eq2("CIF")
    CIF("CIF"),
    /**
     * COF crossing side
     */
    @eq2("COF")
    COF("COF"),
    /**
     * EF end of ER ramp
     */
    @eq2("EF")
    EF("EF"),
    /**
     * EL side of the street
     */
    @eq2("EL")
    EL("EL"),
    /**
     * ELD side of the street down
     */
    @eq2("ELD")
    ELD("ELD"),
    /**
     * ELU side of the street up
     */
    @eq2("ELU")
    ELU("ELU"),
    /**
     * EN end
     */
    @eq2("EN")
    EN("EN"),
    /**
     * ER end of right ramp, slip road, way, sidewalk, door, path, hole
     */
    @eq2("ER")
    ER("ER"),
    /**
     * ES end of street
     */
    @eq2("ES")
    ES("ES"),
    /**
     * ESD side of the street down
     */
    @eq2("ESD")
    ESD("ESD"),
    /**
     * ESU side of the street up
     */
    @eq2("ESU")
    ESU("ESU"),
    /**
     * FOC crossing
     */
    @eq2("FOC")
    FOC("FOC"),
    /**
     * FOL stair, crossing left, one way road, door, elevator, ramp, lowering, car load, transit
     */
    @eq2("FOL")
    FOL("FOL"),
    /**
     * FOR stair, crossing right, one way road, door, elevator, ramp,lift
     */
    @eq2("FOR")
    FOR("FOR"),
    /**
     * FR leave
     */
    @eq2("FR")
    FR("FR"),
    /**
     * HL hard left
     */
    @eq2("HL")
    HL("HL"),
    /**
     * HR hard right
     */
    @eq2("HR")
    HR("HR"),
    /**
     * KHL keep half left
     */
    @eq2("KHL")
    KHL("KHL"),
    /**
     * KHR keep half right
     */
    @eq2("KHR")
    KHR("KHR"),
    /**
     * KL keep left
     */
    @eq2("KL")
    KL("KL"),
    /**
     * KR keep right
     */
    @eq2("KR")
    KR("KR"),
    /**
     * KSL keep strong left
     */
    @eq2("KSL")
    KSL("KSL"),
    /**
     * KSR keep strong right
     */
    @eq2("KSR")
    KSR("KSR"),
    /**
     * LE left edge
     */
    @eq2("LE")
    LE("LE"),
    /**
     * LF left front
     */
    @eq2("LF")
    LF("LF"),
    /**
     * LR left back, left area, left steps, left side of the room, left side of the way
     */
    @eq2("LR")
    LR("LR"),
    /**
     * LV leave via stairs or elevator
     */
    @eq2("LV")
    LV("LV"),
    /**
     * NO no specific anchor point
     */
    @eq2("NO")
    NO("NO"),
    /**
     * ON on
     */
    @eq2("ON")
    ON("ON"),
    /**
     * RI right
     */
    @eq2("RI")
    RI("RI"),
    /**
     * RL right lane
     */
    @eq2("RL")
    RL("RL"),
    /**
     * RR right back, right exit
     */
    @eq2("RR")
    RR("RR"),
    /**
     * SIR structures right
     */
    @eq2("SIR")
    SIR("SIR"),
    /**
     * SL sidewalk to the left
     */
    @eq2("SL")
    SL("SL"),
    /**
     * SR straight, right
     */
    @eq2("SR")
    SR("SR"),
    /**
     * ST platform
     */
    @eq2("ST")
    ST("ST"),
    /**
     * STA station
     */
    @eq2("STA")
    STA("STA"),
    /**
     * STD down station step
     */
    @eq2("STD")
    STD("STD"),
    /**
     * STU up station step
     */
    @eq2("STU")
    STU("STU"),
    /**
     * TLL turn left
     */
    @eq2("TLL")
    TLL("TLL"),
    /**
     * TLR turn half left
     */
    @eq2("TLR")
    TLR("TLR"),
    /**
     * TO is the only code here without a description.
     */
    @eq2("TO")
    TO("TO"),
    /**
     * TRL turn half right
     */
    @eq2("TRL")
    TRL("TRL"),
    /**
     * TRR turn right
     */
    @eq2("TRR")
    TRR("TRR"),
    /**
     * UT u-turn
     */
    @eq2("UT")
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
