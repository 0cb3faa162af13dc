/*
 * A dialog button listener that closes the dialog and then subscribes the held connection to push
 * through the details screen.
 */
package talnolor;

import android.content.DialogInterface;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final Connection connection;
    public final ConnectionHolder item;
    public final ConnectionDetailsScreen screen;

    public DialogActionListener(ConnectionDetailsScreen connectionDetailsScreen, ConnectionHolder connectionHolder, Connection connection) {
        this.screen = connectionDetailsScreen;
        this.item = connectionHolder;
        this.connection = connection;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Runs the same way for every button index, because i is ignored. The dialog is dismissed
        // before the subscription call starts.
        dialogInterface.dismiss();
        this.screen.subscribeToPush(this.connection, this.item);
    }
}
