/*
 * Immutable pair of a ResultData and a boolean; the constructor takes the result first.
 */
package talnolor;

public final class FlaggedResult {
    public final boolean flag;
    public final ResultData result;

    public FlaggedResult(ResultData result, boolean flag) {
        this.flag = flag;
        this.result = result;
    }
}
