package talnolor;

/**
 * Holds two {@link SimpleCache} instances.
 */
public final class DualStore extends SharedFactoryHolder
{
    /**
     * Two separate caches, each created when the holder is constructed.
     */
    public final SimpleCache primaryCache = new SimpleCache();

    public final SimpleCache secondaryCache = new SimpleCache();
}
