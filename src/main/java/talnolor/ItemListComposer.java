/*
 * Function that renders ChunkedList with the captured items and modifier, using the composer
 * passed as the first argument.
 */
package talnolor;

import androidx.compose.ui.Modifier;

import java.util.ArrayList;

public final class ItemListComposer implements Function2 {
    public final ArrayList $items;
    public final Modifier $modifier;
    public final int $changed;

    public ItemListComposer(ArrayList $items, Modifier $modifier, int changed) {
        this.$items = $items;
        this.$modifier = $modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed flags are passed with their lowest bit set through ChangedFlags.update.
        ChunkedListKt.ChunkedList(this.$items, this.$modifier, composer, ChangedFlags.update(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
