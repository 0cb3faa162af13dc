/*
 * VersionHandler that hands its protocol settings to the superclass and also keeps a callback
 * listener.
 */
package talnolor;

public final class CallbackVersionHandler extends VersionHandler {
    public final VersionHandler.Callback listener;

    public CallbackVersionHandler(VersionHandler.Callback listener, NameVersion[] protocols, boolean isAuth, int appType) {
        super(protocols, isAuth, appType);
        this.listener = listener;
    }

}
