/*
 * Maps each observed value on a background executor and posts the result to a derived state only
 * when it differs from the last posted value. The mapping, the comparison and the update of
 * lastValue all run under the supplied lock, so one task at a time reads and writes lastValue.
 */
package talnolor;

public final class MappedLiveDataObserver implements Observer2<Object> {

    public final WorkTaskExecutor executor;
    public final Object lock;
    public Object lastValue;
    public final Mapper mapper;
    public final DerivedState liveData;

    public MappedLiveDataObserver(
            WorkTaskExecutor executor,
            Object lock,
            Mapper function,
            DerivedState derivedState
    ) {
        this.executor = executor;
        this.lock = lock;
        this.mapper = function;
        this.liveData = derivedState;
        this.lastValue = null;
    }

    @Override
    public final void onChanged(Object object) {
        // The task captures the observed value now, but maps it only when the executor runs it.
        // The comparison is therefore made against whatever value was posted last by then.
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    // Only changed mapped values are posted.
                    Object mapped = mapper.apply(object);
                    // A null mapping is never posted while lastValue is null. Once a value has
                    // been posted, a null mapping counts as a change and is posted. For example,
                    // mapping to A and then to null posts both, but a second null posts nothing.
                    if (lastValue == null && mapped != null) {
                        lastValue = mapped;
                        liveData.postValue(mapped);
                    } else if (lastValue != null && !lastValue.equals(mapped)) {
                        lastValue = mapped;
                        liveData.postValue(mapped);
                    }
                }
            }
        };
        executor.execute(task);
    }
}
