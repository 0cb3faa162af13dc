/*
 * Completes its future with work info. run casts itself to ListLoader, loads work info for its key
 * through the source database's WorkSpec DAO and maps it with WORK_INFO_MAPPER. Any Throwable, a
 * failed cast included, completes the future exceptionally instead.
 */
package talnolor;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

public abstract class WorkInfoRunnable<T> implements Runnable {
    public final CompletableValueFuture<T> future = new CompletableValueFuture<>();

    @Override
    public final void run() {
        CompletableValueFuture future = this.future;
        try {
            ListLoader result = (ListLoader) this;
            ArrayList workInfos = result.source.database.workSpecDao().getWorkInfoPojos(result.key);
            future.complete((List) WorkSpec.WORK_INFO_MAPPER.apply(workInfos));
        } catch (Throwable e) {
            future.completeExceptionally(e);
        }
    }
}
