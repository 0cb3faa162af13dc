/*
 * Shared WebSocket constants: a Named value for the WebSocket type, labels for the incoming and
 * outgoing processor coroutines, and a normal close reason with the message OK.
 */
package talnolor;

public final class WebSocketConstants {
    public static final Named WEBSOCKET_TYPE = NamedFactory.create("io.ktor.websocket.WebSocket");
    public static final CoroutineLabel INCOMING_PROCESSOR = new CoroutineLabel("ws-incoming-processor");
    public static final CoroutineLabel OUTGOING_PROCESSOR = new CoroutineLabel("ws-outgoing-processor");
    public static final CloseReason NORMAL_CLOSE = new CloseReason(CloseReason.Code.NORMAL, "OK");
}
