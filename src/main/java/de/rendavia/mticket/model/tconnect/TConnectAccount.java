package de.rendavia.mticket.model.tconnect;

/**
 * A login with a Tickeos Connect provider offered on the login screen.
 */
public class TConnectAccount {

    private TConnectServer server;

    public TConnectAccount(TConnectServer server) {
        this.server = server;
    }

    public TConnectServer getServer() {
        return server;
    }
}
