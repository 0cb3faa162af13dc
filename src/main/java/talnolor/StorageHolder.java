package talnolor;

public final class StorageHolder {
    public long lastSeenMillis;
    public final PreferenceStore2 storage;

    /**
     * The sales platform's store (its device id, "spfDeviceId"), as the entitlement sync opens it.
     */
    public StorageHolder() {
        this(StorageUtils.getPrefs("spf"));
    }

    public StorageHolder(PreferenceStore2 metaStorage) {
        Checks.checkNotNull(metaStorage);
        this.storage = metaStorage;
    }
}
