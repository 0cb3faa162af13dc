/*
 * A callback for a checked-state change on an item identified by its DateTime.
 */
package talnolor;

public interface OnItemCheckedChangeListener {
    void onItemCheckedChanged(DateTime dateTime, boolean checked);
}
