package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

/**
 * This enum is flexible to new types. The content is formatted for that specific type.
 * 
 */
public enum HCIContentType {

    /**
     * 
     * APP specific context string.
     * 
     */
    @SerializedName("APP_CTX")
    APP_CTX("APP_CTX"),

    /**
     * 
     * HTML content.
     * 
     */
    @SerializedName("HTML")
    HTML("HTML"),

    /**
     * 
     * Context string send by a particular library (lib-xxx) library server response.
     * 
     */
    @SerializedName("LIB_TARIFF")
    LIB_TARIFF("LIB_TARIFF"),

    /**
     * Wire value "POST_REQUEST"; has no description of its own.
     */
    @SerializedName("POST_REQUEST")
    POST_REQUEST("POST_REQUEST"),

    /**
     * 
     * ( Ignored on server side Server initiated error message. ) Prodinfo data string.
     * 
     */
    @SerializedName("TKTLIB_EOS_PRODDATA")
    TKTLIB_EOS_PRODDATA("TKTLIB_EOS_PRODDATA"),

    /**
     * 
     * ( Ignored on server side. Server internal use only: Server will enrich the error message and send it as TKTLIB_EOS_SERIALDATA.) Release notes text.
     * 
     */
    @SerializedName("TKTLIB_EOS_RELDATA")
    TKTLIB_EOS_RELDATA("TKTLIB_EOS_RELDATA"),

    /**
     * 
     * ( only semi ignored. can be read from the server - but should be ignored, because server sends asynchronously (to allow a different request)) Device specific error message.
     * 
     */
    @SerializedName("TKTLIB_EOS_SERIALDATA")
    TKTLIB_EOS_SERIALDATA("TKTLIB_EOS_SERIALDATA"),

    /**
     * 
     * Undefined.
     * 
     */
    @SerializedName("UNDEF")
    UNDEF("UNDEF"),

    /**
     * Wire value "URL_APP"; has no description of its own.
     */
    @SerializedName("URL_APP")
    URL_APP("URL_APP"),

    /**
     * 
     * none http/https url.
     * 
     */
    @SerializedName("URL_EXT")
    URL_EXT("URL_EXT"),

    /**
     * 
     * Full HCI API url.
     * 
     */
    @SerializedName("URL_INT")
    URL_INT("URL_INT"),

    /**
     * 
     * Relative HCI API url.
     * 
     */
    @SerializedName("URL_INT_EMBEDDED")
    URL_INT_EMBEDDED("URL_INT_EMBEDDED"),

    /**
     * Wire value "URL_INT_OVERLAY"; has no description of its own.
     */
    @SerializedName("URL_INT_OVERLAY")
    URL_INT_OVERLAY("URL_INT_OVERLAY"),

    /**
     * 
     * http[s]://xxx/..
     * 
     */
    @SerializedName("URL_UNIVERSAL")
    URL_UNIVERSAL("URL_UNIVERSAL"),

    /**
     * 
     * Webview context string send by a particular library (webview-xxx) library server response.
     * 
     */
    @SerializedName("WEBVIEW_TARIFF")
    WEBVIEW_TARIFF("WEBVIEW_TARIFF"),

    /**
     * 
     * XBook specific context string.
     * 
     */
    @SerializedName("XBOOK_CTX")
    XBOOK_CTX("XBOOK_CTX");
    /**
     * Filled once from values(); each wire string must be unique or a later constant would replace
     * an earlier one.
     */
    private final static java.util.Map<java.lang.String, HCIContentType> CONSTANTS = new java.util.HashMap<java.lang.String, HCIContentType>();

    static {
        for (HCIContentType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final java.lang.String value;

    private HCIContentType(java.lang.String value) {
        this.value = value;
    }

    /**
     * Unknown strings, including types negotiated by the server but not listed here, throw
     * IllegalArgumentException instead of mapping to UNDEF.
     */
    public static HCIContentType fromValue(java.lang.String value) {
        HCIContentType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public java.lang.String toString() {
        // Returns the wire string used by fromValue.
        return this.value;
    }
}
