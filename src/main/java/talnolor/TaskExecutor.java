/*
 * Declares an Executor subtype that adds no methods of its own.
 */
package talnolor;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
