package talnolor;

/**
 * Receives the position of a checkbox row and its new checked state.
 */
public interface CheckedChangeCallback {
    void invoke(int position, boolean isChecked);
}
