/*
 * Refreshes every field of a connection header view from the view's own getters, as a Runnable to
 * be posted to that view. Each label is set through ViewUtils.setTextAndVisibility. After that,
 * the extra-info container is hidden when none of price, duration and transfers ended up visible.
 * Finally a favorite-icon update is posted and a spoken description is built from the start and
 * target texts.
 */
package talnolor;

import android.view.View;

import de.talnolor.android.R;
import de.talnolor.ui.view.ConnectionHeaderView;
import de.talnolor.utils.ViewUtils;

public final class ConnectionHeaderUpdater implements Runnable {
    public final ConnectionHeaderView headerView;

    public ConnectionHeaderUpdater(ConnectionHeaderView connectionHeaderView) {
        this.headerView = connectionHeaderView;
    }

    @Override
    public final void run() {
        ConnectionHeaderView connectionHeaderView = this.headerView;
        ViewUtils.setTextAndVisibility(connectionHeaderView.startDescrView, connectionHeaderView.getStartLabel());
        // The start and target views also get a description string as a second argument, next to
        // their displayed text.
        ViewUtils.setTextAndVisibility(connectionHeaderView.startView, connectionHeaderView.getDepartureText(), connectionHeaderView.getStartDescription());
        ViewUtils.setTextAndVisibility(connectionHeaderView.targetDescrView, connectionHeaderView.getTargetLabel());
        ViewUtils.setTextAndVisibility(connectionHeaderView.targetView, connectionHeaderView.getTargetText(), connectionHeaderView.getTargetDescription());
        ViewUtils.setTextAndVisibility(connectionHeaderView.dateView, connectionHeaderView.getDateText());
        ViewUtils.setTextAndVisibility(connectionHeaderView.durationView, connectionHeaderView.getDurationDescription());
        ViewUtils.setTextAndVisibility(connectionHeaderView.transfersView, connectionHeaderView.getChangesDescription());
        ViewUtils.setTextAndVisibility(connectionHeaderView.priceView, connectionHeaderView.getPriceText());
        // The extra-info container is hidden (GONE) only when the price, duration and transfers
        // views are all null or not VISIBLE.
        View view = connectionHeaderView.priceView;
        if ((view == null || view.getVisibility() != View.VISIBLE) &&
                ((view = connectionHeaderView.durationView) == null || view.getVisibility() != View.VISIBLE) &&
                ((view = connectionHeaderView.transfersView) == null || view.getVisibility() != View.VISIBLE)) {
            // If the layout has no such container, the lookup returns null and nothing is hidden.
            View viewById = connectionHeaderView.findViewById(R.id.conn_header_ext_info_container);
            if (viewById != null) {
                viewById.setVisibility(View.GONE);
            }
        }
        // Posted rather than run inline, so the favorite icon is updated on a later pass of the
        // view's message queue.
        connectionHeaderView.post(new FavoriteIconUpdater(connectionHeaderView));
        // Reads the texts just set on startView and targetView, so it has to stay after those
        // calls. Both views must be non-null at this point.
        connectionHeaderView.setContentDescription(connectionHeaderView.getResources().getString(R.string.haf_descr_connection_from_to, connectionHeaderView.startView.getText(), connectionHeaderView.targetView.getText()));
    }
}
