/*
 * A dialog click listener that does nothing, for buttons that should just let the dialog close.
 */
package talnolor;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
