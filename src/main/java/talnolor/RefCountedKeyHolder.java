/*
 * Reference-counted pin on a key, kept in Compose snapshot state. The first getController adds
 * this holder to the registry's entries and acquires a controller from parentRef, if one is set,
 * storing it as parent. Each call raises refCount. Each onComplete lowers it. At zero the holder
 * leaves the registry, completes the parent handle and clears it. Example: two acquires add the
 * entry once and leave a count of 2; two releases remove it; a third release throws.
 */
package talnolor;

public final class RefCountedKeyHolder implements ControllerProvider, ControllerProvider.Callback, PinnedKeyList.Entry {
    public final Object key;
    public final PinnedKeyList registry;
    /**
     * Starts at -1 and is returned by getIndex.
     */
    public final MutableIntState index = SnapshotIntStateKt.mutableIntStateOf(-1);
    public final MutableIntState refCount = SnapshotIntStateKt.mutableIntStateOf(0);
    /**
     * Handle acquired from parentRef on the first acquire, then completed and cleared on the last
     * release.
     */
    public final MutableFlyoutState parent = SnapshotStateKt.mutableStateOf(null);
    public final MutableFlyoutState parentRef = SnapshotStateKt.mutableStateOf(null);

    public RefCountedKeyHolder(Object key, PinnedKeyList registry) {
        this.key = key;
        this.registry = registry;
    }

    @Override
    public final void onComplete() {
        // Releasing more often than acquiring is rejected before the count can go negative.
        if (this.refCount.getIntValue() <= 0) {
            throw new IllegalStateException("Release should only be called once");
        }
        IntValueState counter = this.refCount;
        counter.setIntValue(counter.getIntValue() - 1);
        if (this.refCount.getIntValue() == 0) {
            this.registry.entries.remove(this);
            ControllerProvider.Callback callback = (ControllerProvider.Callback) this.parent.getValue();
            if (callback != null) {
                callback.onComplete();
            }
            // Cleared so that a later first acquire fetches a fresh handle from parentRef.
            this.parent.setValue(null);
        }
    }

    @Override
    public final int getIndex() {
        return this.index.getIntValue();
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final RefCountedKeyHolder getController() {
        // Only the change from zero to one registers the holder and pins the parent; later
        // acquires only raise the count.
        if (this.refCount.getIntValue() == 0) {
            this.registry.entries.add(this);
            ControllerProvider controllerProvider = (ControllerProvider) this.parentRef.getValue();
            ControllerProvider.Callback parentHandle = null;
            if (controllerProvider != null) {
                parentHandle = controllerProvider.getController();
            }
            this.parent.setValue(parentHandle);
        }
        this.refCount.setIntValue(this.refCount.getIntValue() + 1);
        return this;
    }
}
