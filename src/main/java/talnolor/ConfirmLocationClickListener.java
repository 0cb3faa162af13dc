/*
 * Forwards a click to the dialog's helper, which is looked up at click time so a helper set later
 * is used; while the helper is null the click does nothing.
 */
package talnolor;

import android.view.View;

public final class ConfirmLocationClickListener implements View.OnClickListener {
    public final FavoriteLocationDialog presenter;

    public ConfirmLocationClickListener(FavoriteLocationDialog favoriteLocationDialog) {
        this.presenter = favoriteLocationDialog;
    }

    @Override
    public final void onClick(View view) {
        FavoriteLocationDialogHelper favoriteLocationDialogHelper = this.presenter.presenter;
        if (favoriteLocationDialogHelper != null) {
            favoriteLocationDialogHelper.confirmLocation();
        }
    }
}
