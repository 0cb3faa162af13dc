/*
 * ConnectionRequestListener whose callbacks all do nothing. onConnectionResult, onLoadResult and
 * onCancel can still be overridden, so a subclass can react to just those; the start and failure
 * callbacks are final and always ignored.
 */
package talnolor;

public class NoOpSelectionListener implements ConnectionRequestListener {

    @Override
    public void onConnectionResult(Connection connection, ConnectionHolder holder) {}

    @Override
    public final void onLoadStarted(ConnectionRequestListener.LoadType loadType) {}

    @Override
    public void onLoadResult(ConnectionRequestListener.LoadType loadType, ConnectionHolder holder) {}

    @Override
    public final void onRequestStarted() {}

    @Override
    public final void onLoadFailed(ConnectionRequestListener.LoadType loadType) {}

    @Override
    public void onCancel() {}
}
