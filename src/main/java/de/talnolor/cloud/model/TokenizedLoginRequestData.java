package de.talnolor.cloud.model;

public abstract class TokenizedLoginRequestData extends MobileRequestData {
    public static final int $stable = 0;

    /**
     * Subclasses supply the token; this constructor always passes null to the superclass.
     */
    public TokenizedLoginRequestData() {
        super(null);
    }

    public abstract String getToken();
}
