package talnolor;

import java.util.ArrayList;

/**
 * Holds one mutable, untyped list of items, which starts empty.
 */
public final class ItemList2 {
    public final ArrayList items = new ArrayList();

}
