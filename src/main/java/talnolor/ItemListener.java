/*
 * Declares a test, canHandle, and a handler, handle, for ListItem objects.
 */
package talnolor;

public interface ItemListener {
    boolean canHandle(ListItem item);

    void handle(ListItem item, ListItemContext context);

}
