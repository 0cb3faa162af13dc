/*
 * Holds one static java.util.logging Logger named "okio.Okio", created when the class is first
 * loaded.
 */
package talnolor;

import java.util.logging.Logger;

public final class LoggerHolder {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
