/*
 * Lets a frame return its caller's frame, so frames form a chain.
 */
package talnolor;

public interface CoroutineStackFrame {
    CoroutineStackFrame getCallerFrame();
}
