/*
 * Calls the wrapped function with the value only when isUsageEnded holds for the result, and
 * otherwise returns null.
 */
package talnolor;

public final class FilteredInvoker implements Function2 {
    public final Function1 function;

    public FilteredInvoker(Function1 function) {
        this.function = function;
    }

    @Override 
    public final Object invoke(Object value, Object resultObject) {
        ResultData result = (ResultData) resultObject;
        return SpfUtilsKt.isUsageEnded(result) ? this.function.invoke(value) : null;
    }
}
