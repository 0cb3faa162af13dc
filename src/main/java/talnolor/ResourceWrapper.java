package talnolor;

/**
 * Holds one WrappedResource reference.
 */
public final class ResourceWrapper {
    public final WrappedResource holder;

    public ResourceWrapper(WrappedResource holder) {
        super();
        this.holder = holder;
    }
}
