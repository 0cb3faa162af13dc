/*
 * SLF4J logger factory that ignores the requested name and always returns the shared NopLogger
 * instance.
 */
package talnolor;

import org.slf4j.ILoggerFactory;

public final class AppLoggerFactory implements ILoggerFactory {
    @Override
    public final org.slf4j.Logger getLogger(String str) {
        return a(str);
    }

    public final Logger a(String str) {
        return NopLogger.instance;
    }
}
