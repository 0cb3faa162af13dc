/*
 * Interface for a dialog with a title, message and content that can be shown and dismissed.
 */
package talnolor;

public interface BookingDialog {
    DialogContent getContent();

    String getMessage();

    String getTitle();

    void show();

    void dismiss();
}
