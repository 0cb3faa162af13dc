/*
 * Dialog button listener that, whichever dialog or button triggered it, passes Boolean.FALSE to
 * the stored callback.
 */
package talnolor;

import android.content.DialogInterface;

public final class NegativeClickListener implements DialogInterface.OnClickListener {

    public final BooleanCallback callback;

    public NegativeClickListener(BooleanCallback booleanCallback) {
        this.callback = booleanCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.callback.accept(Boolean.FALSE);
    }
}
