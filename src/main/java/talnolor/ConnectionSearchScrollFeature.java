/*
 * Singleton item list entry titled "ConnectionSearchScrolled" whose secondary preview content is
 * the shared ConnectionSearchComposables.content function.
 */
package talnolor;

public final class ConnectionSearchScrollFeature extends ItemListFactory {
    public static final ConnectionSearchScrollFeature INSTANCE = new ConnectionSearchScrollFeature();
    /**
     * getTitle returns this value as it stands.
     */
    public static final String groupName = "ConnectionSearchScrolled";

    @Override
    public final Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
        return ConnectionSearchComposables.content;
    }

    @Override
    public final String getTitle() {
        return groupName;
    }
}
