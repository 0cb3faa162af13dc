/*
 * A null input yields null. Otherwise each element is cast to OperationResponseDto and its
 * operation is added, in order, to a new ArrayList; null operations are kept.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps an optional list of operation responses to the list of their operations.
 */
public final class DataItemMapper implements Function1 {

    @Override
    public final Object invoke(Object optionalListOfOperations) {
        List list = (List) optionalListOfOperations;
        ArrayList operations;
        if (list != null) {
            Iterable iterable = (Iterable) list;
            operations = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
            for (OperationResponseDto it : (Iterable<OperationResponseDto>) iterable) {
                // An element that is not an OperationResponseDto fails here with
                // ClassCastException.
                operations.add(it.operation);
            }
        } else {
            operations = null;
        }
        return operations;
    }
}
