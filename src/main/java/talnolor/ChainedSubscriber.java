/*
 * A MutableSnapshot that has its own read and write observers but forwards id, write count,
 * invalid set, modified set, apply and read-only state to a delegate, or to the current global
 * snapshot when there is none. Its observers are merged with the parent's before the super
 * constructor runs. Setting id, invalid set or modified set and the locking calls are rejected.
 * Nested snapshots inherit the merged observers, and `ordered` decides whether the delegate's
 * nested snapshot holds them or a new wrapper does.
 */
package talnolor;

public final class ChainedSubscriber extends MutableSnapshot {

   /**
    * May be null; getDelegate then uses the current global snapshot, looked up again on each call,
    * so the target can change between calls.
    */
   public final MutableSnapshot delegate;
   /**
    * True hands the merged read observer straight to the delegate's nested snapshots; false gives
    * them no read observer and wraps them so the wrapper holds it.
    */
   public final boolean ordered;
   /**
    * When true, dispose also disposes the delegate, but only if a delegate was passed in.
    */
   public final boolean cancelOnDispose;
   public Function1<Object, Unit> onNextCallback;
   public Function1<Object, Unit> onErrorCallback;
   public final long createdTime;

   // Merges onNext with the parent's read observer, or the global snapshot's one when there is none
   private static final Function1<Object, Unit> resolveOnNext(MutableSnapshot delegate, Function1<Object, Unit> onNext, boolean ordered) {
      Function1<Object, Unit> parentObserver;
      if (delegate == null || (parentObserver = delegate.getMutableReadObserver()) == null) {
         parentObserver = Snapshots.currentGlobalSnapshot.get().readObserver;
      }

      return Snapshots.mergeReadObservers(onNext, parentObserver, ordered);
   }

   // Merges onError with the parent's write observer, or the global snapshot's one when there is none
   private static final Function1 resolveOnError(MutableSnapshot delegate, Function1<Object, Unit> onError) {
      Function1<Object, Unit> parentObserver;
      if (delegate == null || (parentObserver = delegate.getWriteObserver()) == null) {
         parentObserver = Snapshots.currentGlobalSnapshot.get().writeObserver;
      }

      return Snapshots.mergeWriteObservers(onError, parentObserver);
   }

   public ChainedSubscriber(MutableSnapshot delegate, Function1<Object, Unit> onNext, Function1<Object, Unit> onError, boolean ordered, boolean cancelOnDispose) {
      // Id 0 and an empty invalid set go to the super constructor, but getId and getInvalid read
      // the delegate instead; the observers must be resolved by the static helpers because nothing
      // can run before super.
      super(0, SnapshotIdSet.EMPTY, resolveOnNext(delegate, onNext, ordered), resolveOnError(delegate, onError));
      this.delegate = delegate;
      this.ordered = ordered;
      this.cancelOnDispose = cancelOnDispose;
      // These fields hold the merged observers from the super constructor, and all three observer
      // getters return them.
      this.onNextCallback = this.readObserver;
      this.onErrorCallback = this.writeObserver;
      this.createdTime = ThreadUtils.currentThreadId();
   }

   public final MutableSnapshot getDelegate() {
      MutableSnapshot current = this.delegate;
      if (current == null) {
         current = Snapshots.currentGlobalSnapshot.get();
      }

      return current;
   }

   @Override
   public final int getId() {
      return this.getDelegate().getId();
   }

   @Override
   public final void setWriteCount(int count) {
      this.getDelegate().setWriteCount(count);
   }

   @Override
   public final int getWriteCount() {
      return this.getDelegate().getWriteCount();
   }

   @Override
   public final SnapshotIdSet getInvalid() {
      return this.getDelegate().getInvalid();
   }

   @Override
   public final void setId(int id) {
      // Id, invalid set, modified set and locking belong to the delegate, so these overrides only
      // throw.
      NonInstantiable.throwUnsupported();
      throw null;
   }

   @Override
   public final void setInvalid(SnapshotIdSet invalid) {
      NonInstantiable.throwUnsupported();
      throw null;
   }

   @Override
   public final SnapshotApplyResult apply() {
      return this.getDelegate().apply();
   }

   @Override
   public final MutableScatterSet<ObservedState> getModified() {
      return this.getDelegate().getModified();
   }

   @Override
   public final void setModified(MutableScatterSet<ObservedState> modified) {
      NonInstantiable.throwUnsupported();
      throw null;
   }

   @Override
   public final boolean getReadOnly() {
      return this.getDelegate().getReadOnly();
   }

   @Override
   public final void dispose() {
      // Without cancelOnDispose the delegate stays open, and a global-snapshot fallback is never
      // disposed here.
      this.disposed = true;
      if (this.cancelOnDispose) {
         MutableSnapshot parent = this.delegate;
         if (parent != null) {
            parent.dispose();
         }
      }

   }

   @Override
   public final void closeLocked() {
      NonInstantiable.throwUnsupported();
      throw null;
   }

   @Override
   public final void releasePinnedSnapshots() {
      NonInstantiable.throwUnsupported();
      throw null;
   }

   @Override
   public final Function1 getReadObserver() {
      return this.onNextCallback;
   }

   @Override
   public final Function1<Object, Unit> getMutableReadObserver() {
      return this.onNextCallback;
   }

   @Override
   public final Function1<Object, Unit> getWriteObserver() {
      return this.onErrorCallback;
   }

   @Override
   public final MutableSnapshot takeNestedMutableSnapshot(Function1<Object, Unit> onNext, Function1<Object, Unit> onError) {
      // Nested snapshots see both the caller's observers and this snapshot's own.
      Function1<Object, Unit> mergedOnNext = Snapshots.mergeReadObservers(onNext, this.onNextCallback, true);
      Function1 mergedOnError = Snapshots.mergeWriteObservers(onError, this.onErrorCallback);
      MutableSnapshot newSnapshot;
      if (!this.ordered) {
         // Unordered case: the delegate's nested snapshot gets only the write observer, and the
         // wrapper, built with cancelOnDispose true, holds the merged read observer and disposes
         // that nested snapshot along with itself.
         newSnapshot = new ChainedSubscriber(this.getDelegate().takeNestedMutableSnapshot(null, mergedOnError), mergedOnNext, mergedOnError, false, true);
      } else {
         newSnapshot = this.getDelegate().takeNestedMutableSnapshot(mergedOnNext, mergedOnError);
      }

      return newSnapshot;
   }

   @Override
   public final Snapshot takeNestedSnapshot(Function1<Object, Unit> onWrite) {
      Function1<Object, Unit> mergedOnWrite = Snapshots.mergeReadObservers(onWrite, this.onNextCallback, true);
      Snapshot snapshot;
      if (!this.ordered) {
         // The same split for read-only nesting: the delegate's nested snapshot gets no observer,
         // and the transparent wrapper holds the merged one.
         snapshot = Snapshots.createTransparentSnapshot(this.getDelegate().takeNestedSnapshot(null), mergedOnWrite, true);
      } else {
         snapshot = this.getDelegate().takeNestedSnapshot(mergedOnWrite);
      }

      return snapshot;
   }

   @Override
   public final void notifyObjectsInitialized() {
      this.getDelegate().notifyObjectsInitialized();
   }

   @Override
   public final void recordModified(ObservedState state) {
      this.getDelegate().recordModified(state);
   }
}
