/*
 * Runnable that refreshes a header view's favorite button. When favorites are available, it shows
 * the button with the current icon and sets an accessibility description for removing or adding
 * the favorite, chosen by isFavorite. Otherwise it hides the button.
 */
package talnolor;

import android.view.View;
import de.talnolor.android.R;
import de.talnolor.ui.view.ConnectionHeaderView;

public final class FavoriteIconUpdater implements Runnable {
    public final ConnectionHeaderView view;

    public FavoriteIconUpdater(ConnectionHeaderView connectionHeaderView) {
        this.view = connectionHeaderView;
    }

    @Override
    public final void run() {
        ConnectionHeaderView connectionHeaderView = this.view;
        if (connectionHeaderView.isFavoriteAvailable()) {
            connectionHeaderView.favoriteButton.setVisibility(View.VISIBLE);
            connectionHeaderView.favoriteButton.setImageDrawable(connectionHeaderView.getFavoriteIcon());
            connectionHeaderView.favoriteButton.setContentDescription(connectionHeaderView.getResources().getString(connectionHeaderView.isFavorite() ? R.string.haf_descr_conn_remove_favorite : R.string.haf_descr_conn_add_favorite));
            return;
        }
        connectionHeaderView.favoriteButton.setVisibility(View.GONE);
    }
}
