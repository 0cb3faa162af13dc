/*
 * Describes one server by an id, a label, a logo identifier, three URIs and three parameter names,
 * all plain strings. No code here assigns them, so each stays null unless filled from outside.
 * They are read only through the getters.
 */
package de.rendavia.mticket.model.tconnect;

/**
 * A provider of the Tickeos Connect login.
 */
public class TConnectServer {

    private String serverId;
    private String label;
    private String authUri;
    private String doneUri;
    private String registrationDoneUri;
    /**
     * These three fields hold names that other code reads; nothing here checks them for null or
     * empty values.
     */
    private String requestCodeParam;
    private String requestErrorParam;
    private String requestErrorDescParam;
    private String logoIdent;

    public String getServerId() {
        return serverId;
    }

    public String getLabel() {
        return label;
    }

    public String getAuthUri() {
        return authUri;
    }

    public String getDoneUri() {
        return doneUri;
    }

    public String getRegistrationDoneUri() {
        return registrationDoneUri;
    }

    public String getRequestCodeParam() {
        return requestCodeParam;
    }

    public String getRequestErrorParam() {
        return requestErrorParam;
    }

    public String getRequestErrorDescParam() {
        return requestErrorDescParam;
    }

    public String getLogoIdent() {
        return logoIdent;
    }
}
