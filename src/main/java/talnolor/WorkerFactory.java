/*
 * Base class for factories that build a worker from a given list.
 */
package talnolor;

import java.util.ArrayList;

public abstract class WorkerFactory {
    public abstract androidx.work.c createWorker(ArrayList arrayList);
}
