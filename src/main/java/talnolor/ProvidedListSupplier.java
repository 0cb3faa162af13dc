/*
 * Supplier whose type code picks its result. Type 0 asks whether the entitlement meta is of the
 * other-bookee type. Any other code returns the set of keys of the value map's entries whose value
 * is not null.
 */
package talnolor;

import de.talnolor.data.ticketing.EntitlementMeta;

import java.util.ArrayList;
import java.util.Iterator;

public final class ProvidedListSupplier implements Function0 {
    public final Object source;
    public final int type;

    public ProvidedListSupplier(int i10, Object obj) {
        this.type = i10;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return EntitlementMeta.isOtherBookeeType((EntitlementMeta) this.source);
            default:
                Iterable<OptionValue> values = (Iterable) ((ValueMap) this.source).entries.values();
                ArrayList arrayList = new ArrayList();
                for (Object obj : values) {
                    if (((OptionValue) obj).getValue() != null) {
                        arrayList.add(obj);
                    }
                }
                // Keys are collected in iteration order and then turned into a set, so a repeated
                // key appears once; e.g. entries a=1, b=null, c=2 give {a, c}.
                ArrayList arrayList2 = new ArrayList(CollectionSizeKt.sizeOrDefault(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    arrayList2.add(((OptionValue) it.next()).getKey());
                }
                return CollectionsKt2.toSet(arrayList2);
        }
    }
}
