package talnolor;

import android.content.DialogInterface;

/**
 * The rationale dialog's OK: the permission request goes on.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final RationaleAnswer request;

    public PositiveClickListener(RationaleAnswer request) {
        this.request = request;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        request.callback.accept(Boolean.TRUE);
    }
}
