/*
 * Function that reads the value field from a StationTableFacade argument.
 */
package talnolor;

public final class ValueExtractor4 implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ((StationTableFacade) obj).value;
    }
}
