/*
 * Function that accepts a Throwable, launches a LocationInsertDismissContinuation for the error
 * store on ScopeProvider.a.E0(), and returns Unit.
 */
package talnolor;

public final class CrashReporter implements Function1 {
    public final ErrorStore errorStore;

    public CrashReporter(ErrorStore errorStore) {
        this.errorStore = errorStore;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast requires a Throwable argument, but the error itself is not passed on.
        Throwable error = (Throwable) obj;
        CoroutineDispatcher coroutineDispatcher = Dispatchers2.a;
        CoroutineLauncher.d(ScopeProvider.a.E0(), new LocationInsertDismissContinuation(this.errorStore, null));
        return Unit.a;
    }
}
