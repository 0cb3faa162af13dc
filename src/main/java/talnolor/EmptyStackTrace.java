/*
 * Provides one shared zero-length StackTraceElement array as a constant.
 */
package talnolor;

public final class EmptyStackTrace {
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
}
