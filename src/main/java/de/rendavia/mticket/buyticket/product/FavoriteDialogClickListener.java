/*
 * Dialog button listener that opens the "favorite exists" dialog through
 * ProductFragment.showFavoriteExistsDialog, using the fragment and message it was built with. It
 * does this whichever button was pressed.
 */
package de.rendavia.mticket.buyticket.product;

import android.content.DialogInterface;

public final class FavoriteDialogClickListener implements android.content.DialogInterface.OnClickListener {

    private final ProductFragment fragment;
    private final String message;

    public FavoriteDialogClickListener(final ProductFragment fragment, final String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        ProductFragment.showFavoriteExistsDialog(fragment, message);
    }

}
