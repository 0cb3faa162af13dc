/*
 * Function that takes a ConnectionRequest.Builder, calls setBadge with that builder's own badge
 * field, and returns Unit.
 */
package talnolor;

public final class BadgeUpdater implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        ConnectionRequest.Builder builder = (ConnectionRequest.Builder) obj;
        builder.setBadge(builder.badge);
        return Unit.INSTANCE;
    }
}
