package talnolor;

import java.io.PrintStream;

/**
 * Static helpers that write messages and exceptions to standard error, plus a SecurityManager
 * subclass that exposes the classes on the current call stack.
 */
public final class Logger2 {
    public static CallerSecurityManager callerContext;
    public static boolean debugEnabled = false;

    public static final class CallerSecurityManager extends SecurityManager {
        /**
         * Overriding the protected getClassContext as public lets code outside SecurityManager
         * read the call-stack classes.
         */
        @Override
        public final Class<?>[] getClassContext() {
            return super.getClassContext();
        }
    }

    public static final void printException(String description, Throwable th) {
        // The description and the header line go to System.err, and printStackTrace also writes to
        // standard error.
        PrintStream printStream = System.err;
        printStream.println(description);
        printStream.println("Reported exception:");
        th.printStackTrace();
    }

    public static final void printMessage(String message) {
        System.err.println("" + message);
    }
}
