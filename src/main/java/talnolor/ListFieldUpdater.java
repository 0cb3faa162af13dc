/*
 * Applies a boolean choice to a list of request filters by passing each filter's id, together with
 * the option value at the matching index, to the updater.
 */
package talnolor;

import java.util.ArrayList;

public final class ListFieldUpdater implements Function1 {
    public final ArrayList items;
    public final Function2 updater;

    public ListFieldUpdater(ArrayList arrayList, Function2 function2) {
        this.items = arrayList;
        this.updater = function2;
    }

    @Override
    public final Object invoke(Object obj) {
        String value;
        int index = ((Boolean) obj).booleanValue() ? 1 : 0;
        for (RequestFilter2 requestFilter2 : (ArrayList<RequestFilter2>) this.items) {
            String id = requestFilter2.id;
            // false selects index 0 and true selects index 1. If a filter has only one option,
            // true gets null from getOrNull and the updater receives (id, null).
            FilterOption filterOption = (FilterOption) CollectionsJVM.getOrNull(index, requestFilter2.options);
            if (filterOption != null) {
                value = filterOption.value;
            } else {
                value = null;
            }
            this.updater.invoke(id, value);
        }
        return Unit.INSTANCE;
    }
}
