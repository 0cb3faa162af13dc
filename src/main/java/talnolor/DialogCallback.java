package talnolor;

/**
 * Told by a {@link DialogController} about its dialogs.
 */
public interface DialogCallback {
}
