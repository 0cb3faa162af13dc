/*
 * Holds a downloaded ticket: its purchase id, backend key, metadata, details, signature, key id,
 * signed data and encoded data. It can be built empty for a reflective reader, or through the full
 * constructor.
 */
package de.rendavia.mticket.model.ticket;

/**
 * A downloaded ticket: its metadata, what it shows, its inspection code and its signature.
 */
public class Ticket2 {

    private String purchaseId;
    private String backendKey;
    /**
     * No constructor takes meta, so it stays null unless code that writes fields directly fills
     * it.
     */
    private BaseTicketMeta meta;
    private TicketDetails details;
    /**
     * The signature and its key id are only stored here; no check against the signed data happens
     * in this class.
     */
    private String signature;
    private String signatureKeyId;
    private String signedData;
    private String encodedData;

    /**
     * Leaves every field null.
     */
    public Ticket2() {
    }

    /**
     * Sets every field except meta.
     */
    public Ticket2(String purchaseId, String backendKey, TicketDetails details, String signature, String signatureKeyId,
                   String signedData, String encodedData) {
        this.purchaseId = purchaseId;
        this.backendKey = backendKey;
        this.details = details;
        this.signature = signature;
        this.signatureKeyId = signatureKeyId;
        this.signedData = signedData;
        this.encodedData = encodedData;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getBackendKey() {
        return backendKey;
    }

    public BaseTicketMeta getMeta() {
        return meta;
    }

    public TicketDetails getDetails() {
        return details;
    }

    public String getSignature() {
        return signature;
    }

    public String getSignatureKeyId() {
        return signatureKeyId;
    }

    public String getSignedData() {
        return signedData;
    }

    public String getEncodedData() {
        return encodedData;
    }
}
