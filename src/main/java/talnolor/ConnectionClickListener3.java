/*
 * Opens the tariff link of a connection view when it is clicked, launching it from the hosting
 * overview screen with a fixed tracking key.
 */
package talnolor;

import android.view.View;

import androidx.fragment.app.Fragment;

import de.talnolor.tariff.ExternalLink;
import de.talnolor.ui.view.ConnectionView;

public final class ConnectionClickListener3 implements View.OnClickListener {
    public final ConnectionView connectionView;
    public final ConnectionHost host;

    public ConnectionClickListener3(ConnectionView connectionView, ConnectionHost host) {
        this.connectionView = connectionView;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        ExternalLink tariffLink = this.connectionView.tariffLink;
        // A click does nothing when there is no host or no tariff link. The host must be a
        // FragmentConnectionHost whose fragment is a ConnectionOverviewScreen, or the casts throw.
        if (this.host != null && tariffLink != null) {
            Fragment target = (ConnectionOverviewScreen) ((FragmentConnectionHost) this.host).fragment;
            ExternalLinkFactory.openLink(target.requireActivity(), tariffLink, NavigationProvider.getNavigation(target), "tripplanner-overview-tariffcontent-pressed");
        }
    }
}
