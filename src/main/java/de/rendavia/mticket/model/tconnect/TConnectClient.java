package de.rendavia.mticket.model.tconnect;

/**
 * An app the customer allowed to use the account.
 */
public class TConnectClient {

    private String id;
    private String name;
    private String description;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
