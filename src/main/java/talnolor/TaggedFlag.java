/*
 * Immutable record pairing a string id with an enabled flag and a long timestamp.
 */
package talnolor;

public final class TaggedFlag {
    public final String id;
    public final boolean enabled;
    public final long timestamp;
    public TaggedFlag(String pId, boolean pEnabled, long pTimestamp) {
        this.id = pId;
        this.enabled = pEnabled;
        this.timestamp = pTimestamp;
    }
}
