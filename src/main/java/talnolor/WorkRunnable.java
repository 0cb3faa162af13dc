/*
 * Base Runnable that runs doWork and records either success or the thrown failure in its future,
 * plus a helper that cancels a work item and everything depending on it.
 */
package talnolor;

import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;

public abstract class WorkRunnable implements Runnable {
    public final ResultFuture future = new ResultFuture();

    public static void cancelWorkChain(WorkerWrapper workerWrapper, String id) {
        WorkDatabase workDatabase = workerWrapper.workDatabase;
        androidx.work.impl.model.b workSpecDao = workDatabase.w();
        DependencyDao dependencyDao = workDatabase.r();
        LinkedList linkedList = new LinkedList<>();
        linkedList.add(id);
        // Breadth-first walk: ids are taken from the queue head and their dependents appended, so
        // the whole chain below id is visited.
        while (!linkedList.isEmpty()) {
            String workId = (String) linkedList.remove();
            WorkInfo.State state = workSpecDao.t(workId);
            // Succeeded or failed items are left alone; every other state is handed to
            // workSpecDao.x.
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                workSpecDao.x(workId);
            }
            linkedList.addAll(dependencyDao.getDependents(workId));
        }
        WorkProcessor workProcessor = workerWrapper.processor;
        StopResult stopResult;
        // Marking the id cancelled and removing its worker happen under one lock; the interrupt
        // runs after it is released.
        synchronized (workProcessor.lock) {
            Logger.get().getClass();
            workProcessor.cancelledIds.add(id);
            stopResult = workProcessor.removeWorker(id);
        }
        WorkProcessor.interrupt(stopResult, 1);
        for (Scheduler scheduler : workerWrapper.schedulers) {
            scheduler.cancel(id);
        }
    }

    public abstract void doWork();

    @Override
    public final void run() {
        ResultFuture future = this.future;
        try {
            doWork();
            future.setState(WorkResult.SUCCESS);
        } catch (Throwable th) {
            future.setState(new WorkResult.State.Failure(th));
        }
    }
}
