/*
 * Holds five fixed settings for an event store: a storage size cap, a load batch size, a timeout
 * for entering a critical section, a clean-up age and a per-row blob size cap. Values are set once
 * in the constructor and read back through the getters of the parent type. Equality, hashing and
 * the text form all use all five fields, so two instances with the same values are interchangeable
 * as map keys.
 */
package talnolor;

public final class AutoValue_EventStoreConfig extends EventStoreConfig {
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public AutoValue_EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override // talnolor.EventStoreConfig
    public final int getCriticalSectionEnterTimeoutMs() {
        return this.criticalSectionEnterTimeoutMs;
    }

    @Override // talnolor.EventStoreConfig
    public final long getEventCleanUpAge() {
        return this.eventCleanUpAge;
    }

    @Override // talnolor.EventStoreConfig
    public final int getLoadBatchSize() {
        return this.loadBatchSize;
    }

    @Override // talnolor.EventStoreConfig
    public final int getMaxBlobByteSizePerRow() {
        return this.maxBlobByteSizePerRow;
    }

    @Override // talnolor.EventStoreConfig
    public final long getMaxStorageSizeInBytes() {
        return this.maxStorageSizeInBytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventStoreConfig) {
            EventStoreConfig other = (EventStoreConfig) obj;
            // Compares against any EventStoreConfig, not just this class, by reading the other
            // side through its getters, so another subclass with equal values also counts as
            // equal.
            return this.maxStorageSizeInBytes == other.getMaxStorageSizeInBytes() && this.loadBatchSize == other.getLoadBatchSize() && this.criticalSectionEnterTimeoutMs == other.getCriticalSectionEnterTimeoutMs() && this.eventCleanUpAge == other.getEventCleanUpAge() && this.maxBlobByteSizePerRow == other.getMaxBlobByteSizePerRow();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long maxStorage = this.maxStorageSizeInBytes;
        int loadBatch = this.loadBatchSize;
        // Each long is folded to an int by XORing its upper and lower 32 bits. For example,
        // 4294967297 (2^32 + 1) has 1 in both halves and folds to 0. The result is then mixed
        // field by field with the multiplier 1000003, so changing any field changes the hash
        // input.
        int hash = (((((((int) (maxStorage ^ (maxStorage >>> 32))) ^ 1000003) * 1000003) ^ loadBatch) * 1000003) ^ this.criticalSectionEnterTimeoutMs) * 1000003;
        long cleanUpAge = this.eventCleanUpAge;
        // The second long and the last int are mixed in last. Integer overflow in these
        // multiplications wraps silently, which is harmless for a hash.
        return ((hash ^ ((int) (cleanUpAge ^ (cleanUpAge >>> 32)))) * 1000003) ^ this.maxBlobByteSizePerRow;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
        builder.append(this.maxStorageSizeInBytes);
        builder.append(", loadBatchSize=");
        builder.append(this.loadBatchSize);
        builder.append(", criticalSectionEnterTimeoutMs=");
        builder.append(this.criticalSectionEnterTimeoutMs);
        builder.append(", eventCleanUpAge=");
        builder.append(this.eventCleanUpAge);
        builder.append(", maxBlobByteSizePerRow=");
        // The text starts with "EventStoreConfig{maxStorageSizeInBytes=" followed by the values.
        // The helper receives the builder, the last field and the closing brace to finish the
        // string.
        return CrashReportFormatter.appendAndBuild(builder, this.maxBlobByteSizePerRow, "}");
    }
}
