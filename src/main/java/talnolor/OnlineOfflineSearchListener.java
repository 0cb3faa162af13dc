/*
 * Bridges the online/offline search button to the fragment, starting a connection request with the
 * chosen online flag.
 */
package talnolor;

import de.talnolor.ui.view.OnlineOfflineSearchButton;

public final class OnlineOfflineSearchListener implements OnlineOfflineSearchButton.SearchListener {

    public final ConnectionRequestFragment owner;

    public OnlineOfflineSearchListener(ConnectionRequestFragment request) {
        owner = request;
    }

    @Override
    public void onSearchRequested(boolean onlineSearch) {
        owner.startRequest(onlineSearch);
    }
}
