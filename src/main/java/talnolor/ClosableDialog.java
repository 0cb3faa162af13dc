package talnolor;

/**
 * A dialog that a close button dismisses.
 */
public interface ClosableDialog {
    void dismiss();
}
