/*
 * Holds a single integer constant, NONE, which the static block sets to zero.
 */
package talnolor;

public final class AccountConstants extends ApiClient.Builder {
    public static final int NONE;

    static {
        NONE = 0;
    }
}
