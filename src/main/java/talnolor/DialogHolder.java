/*
 * Mutable holder for one AlertDialog reference, null until assigned.
 */
package talnolor;

public final class DialogHolder {
    public androidx.appcompat.app.AlertDialog dialog;
}
