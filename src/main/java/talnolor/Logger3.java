package talnolor;

/**
 * A log sink that {@link LogHelper} writes its lines to: the level, whether to add the stack
 * trace and the thread, the message template and up to three values.
 */
public interface Logger3 {
    void log(int level, boolean showTrace, boolean showThread, String template, Object arg1, Object arg2, Object arg3);
}
