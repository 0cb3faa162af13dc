/*
 * Immutable pair that holds a ChunkArray source together with a StateObserver and adds no
 * behaviour of its own.
 */
package talnolor;

public final class StateObserverHolder<T> {

    public final ChunkArray<T> source;

    public final StateObserver observer;

    public StateObserverHolder(ChunkArray sharedFlow, StateObserver stateObserver) {
        this.source = sharedFlow;
        this.observer = stateObserver;
    }
}
