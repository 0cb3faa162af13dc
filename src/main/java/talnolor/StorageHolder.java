package talnolor;

public final class StorageHolder {
    public long lastSeenMillis;
    public final MetaStorage storage;

    public StorageHolder(MetaStorage metaStorage) {
        Checks.checkNotNull(metaStorage);
        this.storage = metaStorage;
    }
}
