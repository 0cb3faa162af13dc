package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

/**
 * HCI error codes.
 * 
 */
public enum HCICoreError {

    /**
     * 
     * Authorization related error.
     * 
     */
    @SerializedName("AUTH")
    AUTH("AUTH"),

    /**
     * 
     * HCI client versions too old or too new.
     * 
     */
    @SerializedName("CLIENTVERSION")
    CLIENTVERSION("CLIENTVERSION"),

    /**
     * 
     * Error issued by TALNOLOR software, e.g. due to faulty request, corrupted TALNOLOR installation...
     * 
     */
    @SerializedName("ERROR")
    ERROR("ERROR"),

    /**
     * 
     * Generic graph problem.
     * 
     */
    @SerializedName("GRAPH")
    GRAPH("GRAPH"),

    /**
     * 
     * Raw Memory access error.
     * 
     */
    @SerializedName("HAMM")
    HAMM("HAMM"),

    /**
     * 
     * TALNOLOR not fully started.
     * 
     */
    @SerializedName("HAMM_LOAD")
    HAMM_LOAD("HAMM_LOAD"),

    /**
     * 
     * Running out of memory.
     * 
     */
    @SerializedName("MEMORY")
    MEMORY("MEMORY"),

    /**
     * 
     * Not available.
     * 
     */
    @SerializedName("NULLPTR")
    NULLPTR("NULLPTR"),

    /**
     * 
     * No error.
     * 
     */
    @SerializedName("OK")
    OK("OK"),

    /**
     * 
     * JSON parsing error.
     * 
     */
    @SerializedName("PARSE")
    PARSE("PARSE"),

    /**
     * 
     * Generic subgraph problem.
     * 
     */
    @SerializedName("SUB_GRAPH")
    SUB_GRAPH("SUB_GRAPH"),

    /**
     * 
     * Invalid API version, communicated interface version is not supported.
     * 
     */
    @SerializedName("VERSION")
    VERSION("VERSION"),

    /**
     * 
     * Error occured during processing of the data, e.g. ID's used by GUI that are not valid on server anymore (mixed queries between servers).
     * 
     */
    @SerializedName("VIEW")
    VIEW("VIEW"),

    /**
     * 
     * Write to the network, probably failed due to broken pipe.
     * 
     */
    @SerializedName("WRITE")
    WRITE("WRITE");
    /**
     * Lookup from wire string to error constant, built once at class initialization.
     */
    private final static java.util.Map<java.lang.String, HCICoreError> CONSTANTS = new java.util.HashMap<java.lang.String, HCICoreError>();

    static {
        for (HCICoreError c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final java.lang.String value;

    private HCICoreError(java.lang.String value) {
        this.value = value;
    }

    /**
     * Unknown codes throw IllegalArgumentException; OK is itself a constant, so a successful
     * response still passes through this lookup.
     */
    public static HCICoreError fromValue(java.lang.String value) {
        HCICoreError constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public java.lang.String toString() {
        // Returns the wire code, identical to the constant name for every entry here.
        return this.value;
    }
}
