package talnolor;

/**
 * Has no members; its type parameter only tags implementing types.
 */
public interface MessageTypeMarker<MessageType> {
}
