/*
 * Performs one HTTP call synchronously. Subclasses give the URL, an optional body and the result
 * Type. getResult opens the connection through NetworkManager and sets the headers. It writes the
 * body, reads the code and text, and records the server clock offset. It then stores an
 * ApiResponse, throws BackendException for codes of 400 and above, and otherwise parses the JSON
 * with Gson. The stored answer stays readable through getResponse after a throw. cancel may run on
 * another thread: the volatile fields let it see the open connection and disconnect it.
 */
package de.rendavia.mticket.request;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.TimeUtils;
import de.rendavia.mticket.exception.BackendException;
import de.rendavia.mticket.exception.RequestException;
import de.rendavia.mticket.exception.ResponseException;
import de.rendavia.mticket.network.NetworkManager;
import de.rendavia.mticket.session.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * A call to the backend of the current backend in use: the subclass names the URL, the body (sent
 * as JSON) and the type the JSON answer is read into. Runs synchronously; the user's authorization,
 * the partner identifier and the user agent go with every call.
 */
public abstract class Request<T> {

    /**
     * The application context, so the object holds no activity passed in.
     */
    protected final Context context;
    private final Type resultType;
    /**
     * Set only while getResult runs; volatile so cancel on another thread sees it.
     */
    private volatile HttpURLConnection connection;
    private volatile boolean canceled;
    /**
     * Set once a status code has been read; null before any call got an answer.
     */
    private ApiResponse response;

    protected Request(Context context, Type resultType) {
        this.context = context.getApplicationContext();
        this.resultType = resultType;
    }

    public abstract URL getUrl();

    public Object getBody() {
        return null;
    }

    public String getMethod() {
        // The method follows the body: a non-null body means POST. getBody is called again in
        // getResult, so a subclass should return the same value both times.
        return getBody() == null ? "GET" : "POST";
    }

    public String getContentType() {
        return "application/json";
    }

    public Context getContext() {
        return context;
    }

    public ApiResponse getResponse() {
        return response;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        // The flag is set before disconnecting. The disconnect makes a blocking read in getResult
        // fail with IOException, and BaseRequest checks isCanceled before retrying.
        canceled = true;
        HttpURLConnection current = connection;
        if (current != null) {
            current.disconnect();
        }
    }

    /**
     * Same as getResult.
     */
    public T execute() throws RequestException, BackendException, ResponseException, IOException {
        return getResult();
    }

    public T getResult() throws RequestException, BackendException, ResponseException, IOException {
        URL url = getUrl();
        // A null URL fails before any connection is opened.
        if (url == null) {
            throw new RequestException("no url for " + getClass().getSimpleName(), null);
        }
        // The backend is read once per call, so the user agent and partner id come from the same
        // backend.
        Backend backend = BackendManager.getCurrentBackend();
        HttpURLConnection conn = NetworkManager.getInstance().open(url);
        connection = conn;
        try {
            conn.setRequestMethod(getMethod());
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Accept-Language", Locale.getDefault().getLanguage());
            conn.setRequestProperty("User-Agent", backend.getUserAgent(context));
            if (backend.getPartnerIdentifier() != null) {
                conn.setRequestProperty("X-Partner-Identifier", backend.getPartnerIdentifier());
            }
            String authorization = SessionManager.getAuthorization(context);
            // The bearer token is sent only when one is stored and the session counts as logged
            // in.
            if (authorization != null && SessionManager.isLoggedIn(context)) {
                conn.setRequestProperty("Authorization", "Bearer " + authorization);
            }
            Object body = getBody();
            if (body != null) {
                // A String body is sent raw; any other object, such as a JsonObject, is turned
                // into JSON by Gson. Both are encoded as UTF-8.
                byte[] bytes = (body instanceof String ? (String) body : GsonProvider.getGson().toJson(body))
                        .getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", getContentType());
                // The stream is closed before getResponseCode reads the answer.
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int code = conn.getResponseCode();
            // getDate gives 0 without a Date header, and then nothing is recorded. Otherwise the
            // offset is server minus local: a server time of 10000 ms against a local 9000 ms
            // stores +1000.
            long date = conn.getDate();
            if (date > 0) {
                TimeUtils.setServerTimeOffset(context, date - System.currentTimeMillis());
            }
            // For error codes the error stream is read; it may be null, which gives empty text.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = in == null ? "" : readText(in);
            HttpResponseStatus status = new HttpResponseStatus(conn);
            // A message is taken only from a JSON object with a primitive "message", so
            // {"message":"x"} gives "x".
            String message = serverMessage(text);
            if (message != null) {
                status.setServerMessage(message);
            }
            // Stored before the throw, so callers can still read the body and headers of a failed
            // answer.
            response = new ApiResponse(status, text, conn.getHeaderFields());
            if (code >= 400) {
                throw new BackendException(status);
            }
            return parse(text);
        } finally {
            // Runs on success and failure, so connection is null again afterwards and cancel has
            // nothing to disconnect.
            conn.disconnect();
            connection = null;
        }
    }

    /**
     * Reads the JSON answer into the result type; an empty answer gives null.
     */
    protected T parse(String text) throws ResponseException {
        // Empty text, as from a missing error stream or an empty body, gives null without calling
        // Gson.
        if (text.isEmpty()) {
            return null;
        }
        try {
            return GsonProvider.getGson().fromJson(text, resultType);
        } catch (JsonParseException e) {
            // Gson parse errors become a ResponseException naming the request class.
            throw new ResponseException("unexpected answer of " + getClass().getSimpleName(), e);
        }
    }

    /**
     * Never throws on non-JSON text; it gives null instead.
     */
    private static String serverMessage(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                if (object.has("message") && object.get("message").isJsonPrimitive()) {
                    return object.get("message").getAsString();
                }
            }
        } catch (JsonParseException e) {
            // not JSON: no message
        }
        return null;
    }

    protected static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Reads until end of stream, where read returns -1.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The whole body is decoded as UTF-8, whatever charset the answer declares.
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
