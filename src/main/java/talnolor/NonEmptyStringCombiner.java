/*
 * Returns the text only when both inputs are present and isUsageEnded reports false for the result
 * data; otherwise it returns null.
 */
package talnolor;

public final class NonEmptyStringCombiner implements Func2 {
    @Override
    public final Object invoke(final Object first, final Object second) {
        final String text = (String) first;
        final ResultData resultData = (ResultData) second;
        final UsageState usageState = SelectedConnectionHolder.sharedUsageState;
        boolean keep;
        // A null on either side short-circuits before isUsageEnded is called.
        if (text == null || resultData == null) {
            keep = false;
        }
        else {
            keep = !SpfUtilsKt.isUsageEnded(resultData);
        }
        return keep ? text : null;
    }
}
