/*
 * Wraps another resource handle so that recycling can be put off while the wrapper is locked.
 * recycle marks the wrapper as recycled. When the wrapper is not locked, it also frees the inner
 * resource and returns the wrapper to a shared pool of 20; otherwise unlock finishes the recycle.
 * get, getSize and getResourceClass forward to the inner resource, so they need it to be non-null.
 */
package talnolor;

public final class LockableResource<Z> implements ResourceHandle<Z>, ObjectPools.Poolable {
    public static final ObjectPools.Pool POOL = ObjectPools.newPool(20, new ObjectPools.Factory() {
        @Override
        public final Object create() {
            return new LockableResource<>();
        }
    });
    public final StateVerification.Verifier stateVerifier = new StateVerification.Verifier();
    public boolean isLocked;
    public boolean isRecycled;
    public ResourceHandle<Z> resource;

    public final synchronized void unlock() {
        stateVerifier.throwIfRecycled();
        if (!isLocked) {
            // Unlocking twice is an error, not a no-op.
            throw new IllegalStateException("Already unlocked");
        } else {
            isLocked = false;
            if (isRecycled) {
                recycle();
            }
        }
    }

    @Override
    public final synchronized void recycle() {
        stateVerifier.throwIfRecycled();
        isRecycled = true;
        // While the wrapper is locked, the inner resource is kept and the pending recycle runs
        // later from unlock.
        if (!isLocked) {
            resource.recycle();
            resource = null;
            POOL.release(this);
        }
    }

    @Override
    public final int getSize() {
        return resource.getSize();
    }

    @Override
    public final Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public final StateVerification.Verifier getVerifier() {
        return stateVerifier;
    }

    @Override
    public final Z get() {
        return resource.get();
    }
}
