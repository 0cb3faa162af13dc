/*
 * List holder subclass; the only working constructor passes the given ArrayList to ListHolder.
 */
package talnolor;

import java.util.ArrayList;

public final class EmptyBaseList extends ListHolder {
    // always fails
    public EmptyBaseList() {
        super(null);
        throw null;
    }

    public EmptyBaseList(ArrayList arrayList) {
        super(arrayList);
    }
}
