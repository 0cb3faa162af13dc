package talnolor;

/**
 * Thrown when the HCI server or the client's HCI version does not offer a requested feature.
 */
public class UnsupportedFeatureException extends Exception {

    public UnsupportedFeatureException(String message, Throwable cause) {
        super(message, cause);
    }
}
