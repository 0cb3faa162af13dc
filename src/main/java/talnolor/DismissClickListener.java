/*
 * Click listener that dismisses the dialog it was built with whenever the bound view is clicked.
 */
package talnolor;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final DismissibleDialog dialog;

    public DismissClickListener(DismissibleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
