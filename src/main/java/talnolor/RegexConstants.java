/*
 * The static initializer sets ZERO to 0 and compiles a comma regex Pattern.
 */
package talnolor;

import java.util.regex.Pattern;

public final class RegexConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
        Pattern.compile(",");
    }
}
