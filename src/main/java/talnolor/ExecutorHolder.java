/*
 * Holds one static cached thread pool shared through the class, plus a per-instance executor field
 * that stays null until set.
 */
package talnolor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final ExecutorService cachedPool = Executors.newCachedThreadPool();
    public ExecutorService executor;
}
