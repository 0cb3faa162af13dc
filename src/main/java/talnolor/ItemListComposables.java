/*
 * Holds a single composable wrapper around ItemListContent, built once in the static block.
 */
package talnolor;

public final class ItemListComposables {
    public final static ComposableContent2 itemListComposable;

    static {
        ItemListContent content = ItemListContent.INSTANCE;
        itemListComposable = new ComposableContent2(1061471256, content, false);
    }
}
