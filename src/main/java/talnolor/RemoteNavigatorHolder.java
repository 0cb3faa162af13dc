/*
 * Holds one IRemoteNavigator, fixed at construction and never reassigned.
 */
package talnolor;

public final class RemoteNavigatorHolder {
    public final IRemoteNavigator source;

    public RemoteNavigatorHolder(IRemoteNavigator iRemoteNavigator) {
        this.source = iRemoteNavigator;
    }
}
