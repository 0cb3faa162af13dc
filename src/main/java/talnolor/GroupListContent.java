/*
 * Holds the arguments for ProductFilterComposables.GroupList and redraws it with the stored items,
 * group map and content whenever it is invoked with a Composer.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Map;

public final class GroupListContent implements Function2 {
    public final ArrayList items;
    public final Map groupMap;
    public final Function2 content;
    public final int changed;

    public GroupListContent(ArrayList arrayList, Map map, Function2 function2, int i) {
        this.items = arrayList;
        this.groupMap = map;
        this.content = function2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored changed flags get their low bit set through update before being passed on.
        ProductFilterComposables.GroupList(this.items, this.groupMap, this.content, composer, ChangedFlags.update(this.changed | 1));
        return Unit.INSTANCE;
    }
}
