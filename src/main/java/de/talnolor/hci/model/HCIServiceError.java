package de.talnolor.hci.model;

import haf.WireName;

import java.util.HashMap;
import java.util.Map;

public enum HCIServiceError {
    @WireName("ARRIVAL")
    ARRIVAL("ARRIVAL"),
    @WireName("BAIM_ERROR")
    BAIM_ERROR("BAIM_ERROR"),
    @WireName("BAIM_REDIRECT")
    BAIM_REDIRECT("BAIM_REDIRECT"),
    @WireName("CGI_CON_REQUEST_FAILED")
    CGI_CON_REQUEST_FAILED("CGI_CON_REQUEST_FAILED"),
    @WireName("CGI_NO_RESPONSE")
    CGI_NO_RESPONSE("CGI_NO_RESPONSE"),
    @WireName("CGI_NO_SERVER")
    CGI_NO_SERVER("CGI_NO_SERVER"),
    @WireName("CGI_READ_FAILED")
    CGI_READ_FAILED("CGI_READ_FAILED"),
    @WireName("CGI_SEND_FAILED")
    CGI_SEND_FAILED("CGI_SEND_FAILED"),
    @WireName("CGI_SERVER_OVERLOAD")
    CGI_SERVER_OVERLOAD("CGI_SERVER_OVERLOAD"),
    @WireName("CONTEXT")
    CONTEXT("CONTEXT"),
    @WireName("COORDSYSTEM")
    COORDSYSTEM("COORDSYSTEM"),
    @WireName("DATE_TIME")
    DATE_TIME("DATE_TIME"),
    @WireName("DELFI_REDIRECT")
    DELFI_REDIRECT("DELFI_REDIRECT"),
    @WireName("DEPARTURE")
    DEPARTURE("DEPARTURE"),
    @WireName("FAIL")
    FAIL("FAIL"),
    /**
     * Java identifiers get an underscore after the H, but the wire string keeps the bare form. So
     * H_390 maps to "H390", and fromValue("H_390") throws.
     */
    @WireName("H390")
    H_390("H390"),
    @WireName("H410")
    H_410("H410"),
    @WireName("H455")
    H_455("H455"),
    @WireName("H456")
    H_456("H456"),
    @WireName("H460")
    H_460("H460"),
    @WireName("H480")
    H_480("H480"),
    @WireName("H481")
    H_481("H481"),
    @WireName("H482")
    H_482("H482"),
    @WireName("H500")
    H_500("H500"),
    @WireName("H510")
    H_510("H510"),
    @WireName("H886")
    H_886("H886"),
    @WireName("H887")
    H_887("H887"),
    @WireName("H888")
    H_888("H888"),
    @WireName("H889")
    H_889("H889"),
    @WireName("H890")
    H_890("H890"),
    @WireName("H890_1")
    H_890_1("H890_1"),
    @WireName("H890_2")
    H_890_2("H890_2"),
    @WireName("H890_R")
    H_890_R("H890_R"),
    @WireName("H891")
    H_891("H891"),
    @WireName("H892")
    H_892("H892"),
    @WireName("H895")
    H_895("H895"),
    @WireName("H899")
    H_899("H899"),
    @WireName("H900")
    H_900("H900"),
    @WireName("H900_1")
    H_900_1("H900_1"),
    @WireName("H900_2")
    H_900_2("H900_2"),
    @WireName("H901")
    H_901("H901"),
    @WireName("H9220")
    H_9220("H9220"),
    @WireName("H9230")
    H_9230("H9230"),
    @WireName("H9240")
    H_9240("H9240"),
    @WireName("H9250")
    H_9250("H9250"),
    @WireName("H9260")
    H_9260("H9260"),
    @WireName("H9280")
    H_9280("H9280"),
    @WireName("H9300")
    H_9300("H9300"),
    @WireName("H9320")
    H_9320("H9320"),
    @WireName("H9360")
    H_9360("H9360"),
    @WireName("H9380")
    H_9380("H9380"),
    @WireName("H9400")
    H_9400("H9400"),
    /**
     * H_UNKNOWN is the only H-prefixed constant whose wire string contains an underscore. Its Java
     * name and wire name are the same.
     */
    @WireName("H_UNKNOWN")
    H_UNKNOWN("H_UNKNOWN"),
    @WireName("INVALID_CAPTCHA_TOKEN")
    INVALID_CAPTCHA_TOKEN("INVALID_CAPTCHA_TOKEN"),
    @WireName("INVALID_GROUP_FILTER")
    INVALID_GROUP_FILTER("INVALID_GROUP_FILTER"),
    @WireName("LANGUAGE")
    LANGUAGE("LANGUAGE"),
    @WireName("LAYER")
    LAYER("LAYER"),
    @WireName("LINE_NO_MATCH")
    LINE_NO_MATCH("LINE_NO_MATCH"),
    @WireName("LOCATION")
    LOCATION("LOCATION"),
    @WireName("LOCATIONS_TOO_CLOSE")
    LOCATIONS_TOO_CLOSE("LOCATIONS_TOO_CLOSE"),
    @WireName("LS_EARLY")
    LS_EARLY("LS_EARLY"),
    @WireName("LS_LATE")
    LS_LATE("LS_LATE"),
    @WireName("MAIL_RECEIVER")
    MAIL_RECEIVER("MAIL_RECEIVER"),
    @WireName("MAIL_SENDER")
    MAIL_SENDER("MAIL_SENDER"),
    @WireName("MAIL_TRANSFER")
    MAIL_TRANSFER("MAIL_TRANSFER"),
    @WireName("MEMORY")
    MEMORY("MEMORY"),
    @WireName("METHOD")
    METHOD("METHOD"),
    @WireName("METHOD_NA")
    METHOD_NA("METHOD_NA"),
    @WireName("NETWORK")
    NETWORK("NETWORK"),
    @WireName("NO_MATCH")
    NO_MATCH("NO_MATCH"),
    @WireName("NULLPTR")
    NULLPTR("NULLPTR"),
    @WireName("OK")
    OK("OK"),
    @WireName("OUT_OF_REGION")
    OUT_OF_REGION("OUT_OF_REGION"),
    @WireName("PARAMETER")
    PARAMETER("PARAMETER"),
    @WireName("PARTIALSEARCH_INCORRECT_PARAM")
    PARTIALSEARCH_INCORRECT_PARAM("PARTIALSEARCH_INCORRECT_PARAM"),
    @WireName("PLANRT_TOO_OLD")
    PLANRT_TOO_OLD("PLANRT_TOO_OLD"),
    @WireName("PROBLEMS")
    PROBLEMS("PROBLEMS"),
    @WireName("P_BITFIELD")
    P_BITFIELD("P_BITFIELD"),
    @WireName("SEINT")
    SEINT("SEINT"),
    @WireName("SEJC")
    SEJC("SEJC"),
    @WireName("SEJPE")
    SEJPE("SEJPE"),
    @WireName("SEJPL")
    SEJPL("SEJPL"),
    @WireName("SEML")
    SEML("SEML"),
    @WireName("SEPREBOOK")
    SEPREBOOK("SEPREBOOK"),
    @WireName("SESPE")
    SESPE("SESPE"),
    @WireName("SESPL")
    SESPL("SESPL"),
    @WireName("SMS_NUMBER")
    SMS_NUMBER("SMS_NUMBER"),
    @WireName("SMS_TRANSFER")
    SMS_TRANSFER("SMS_TRANSFER"),
    @WireName("SOT_ALL_TRAINS_FILTERED")
    SOT_ALL_TRAINS_FILTERED("SOT_ALL_TRAINS_FILTERED"),
    @WireName("SOT_AT_DEST")
    SOT_AT_DEST("SOT_AT_DEST"),
    @WireName("SOT_BEFORE_START")
    SOT_BEFORE_START("SOT_BEFORE_START"),
    @WireName("SOT_CANCELLED")
    SOT_CANCELLED("SOT_CANCELLED"),
    @WireName("SOT_STAY_IN_CURRENT_CONNECTION")
    SOT_STAY_IN_CURRENT_CONNECTION("SOT_STAY_IN_CURRENT_CONNECTION"),
    @WireName("TARIFF")
    TARIFF("TARIFF"),
    @WireName("TOO_MANY")
    TOO_MANY("TOO_MANY"),
    @WireName("UNDEF")
    UNDEF("UNDEF");
    /**
     * The map is filled once, in the static block, and never changed afterwards. A duplicate wire
     * string would make the later constant silently replace the earlier one in lookups.
     */
    private static Map<String, HCIServiceError> constants;
    private final String value;

    static {
        constants = new HashMap<String, HCIServiceError>();
        for (HCIServiceError c : values()) {
            constants.put(c.value, c);
        }
    }

    HCIServiceError(String value) {
        this.value = value;
    }

    /**
     * Looks up a constant by its exact, case-sensitive wire string. An unknown string, including
     * an empty one, throws IllegalArgumentException with that string as the message. Passing null
     * also throws, because HashMap returns null for a missing null key. The method never returns
     * null.
     */
    public static HCIServiceError fromValue(String value) {
        HCIServiceError constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }
}
