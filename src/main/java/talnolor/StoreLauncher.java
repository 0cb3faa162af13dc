/*
 * Function that takes a Connection, wraps it with the fare overview view model in a new
 * ConnectionFetchCoroutine, and returns the result of AsyncRunner.c for that coroutine.
 */
package talnolor;

public final class StoreLauncher implements Function1 {
    public final FareOverviewViewModel store;

    public StoreLauncher(FareOverviewViewModel store) {
        this.store = store;
    }

    @Override
    public final Object invoke(Object on) {
        return AsyncRunner.c(new ConnectionFetchCoroutine((Connection) on, this.store, null));
    }
}
