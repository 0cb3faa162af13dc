package talnolor;

import java.util.ArrayList;

/**
 * The list parameters are raw ArrayList types, so their element types are not checked at compile
 * time.
 */
public interface RequestFilterSource {
    void addItems(ArrayList list, ProductMask productMask);

    boolean isReady();

    void attach(SearchOptions searchOptions);

    void replaceItems(ArrayList arrayList, ArrayList arrayList2);
}
