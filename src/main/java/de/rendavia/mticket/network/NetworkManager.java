package de.rendavia.mticket.network;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the HTTP connections of the library, with its timeouts; the cookies of the backend are
 * kept by the CookieHandlerFactory of this manager.
 */
public final class NetworkManager {

    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    private static final NetworkManager INSTANCE = new NetworkManager();

    private Context context;

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        CookieHandlerFactory.getCookieHandler(this).loadCookies();
    }

    public Context getContext() {
        return context;
    }

    public HttpURLConnection open(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        return connection;
    }
}
