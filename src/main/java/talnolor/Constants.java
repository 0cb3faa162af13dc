/*
 * DEFAULT is 0, assigned in a static initializer block.
 */
package talnolor;

public final class Constants extends BaseConstants {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }
}
