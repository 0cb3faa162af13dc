package talnolor;

/**
 * Holds the location list adapter whose listener a row's click goes to.
 */
public final class ResourceWrapper {
    public final LocationListAdapter holder;

    public ResourceWrapper(LocationListAdapter holder) {
        super();
        this.holder = holder;
    }
}
