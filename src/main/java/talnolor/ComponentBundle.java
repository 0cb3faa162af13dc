/*
 * Immutable holder that groups a fragment manager, a view navigation object, a connection and a
 * connection request, so the four can be passed around as one value.
 */
package talnolor;

public final class ComponentBundle {
    public final androidx.fragment.app.g fragmentManager;
    public final TalnolorViewNavigation      repository;
    public final Connection     settings;
    public final ConnectionRequest2   tracker;

    public ComponentBundle(androidx.fragment.app.g fragmentManager, TalnolorViewNavigation talnolorViewNavigation, Connection connection, ConnectionRequest2 connectionRequest2) {
        this.fragmentManager = fragmentManager;
        this.repository = talnolorViewNavigation;
        this.settings = connection;
        this.tracker = connectionRequest2;
    }
}
