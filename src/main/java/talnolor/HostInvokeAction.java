/*
 * Function that runs the menu entry's onClick callback and returns Unit.
 */
package talnolor;

public final class HostInvokeAction implements Function0 {
    public final NxtBottomMenuEntry host;

    public HostInvokeAction(NxtBottomMenuEntry host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        this.host.onClick.invoke();
        return Unit.INSTANCE;
    }
}
