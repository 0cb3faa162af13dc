/*
 * Composes one TabRow for each index from 0 up to the itemCount parameter. Each row is titled
 * "Mein Item " plus its index, and is selected when its index equals the state's current value.
 * Subtitle, badge visibility and badge count are read from ItemListParameters for every row. Each
 * row gets a click handler remembered per index that carries that index and the shared state. The
 * results list only gathers Unit per row.
 */
package talnolor;

import java.util.ArrayList;
import kotlin.Pair;

public final class ItemsContent implements Function2 {
    public final Pair<Icon3, Icon3> items;
    public final IntValueProperty state;

    public ItemsContent(Pair<? extends Icon3, ? extends Icon3> items, IntValueProperty state) {
        this.items = (Pair<Icon3, Icon3>) items;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.hasPending()) {
            composer.flush();
        } else {
            ComposableValue<Integer> itemCount = ItemListParameters.itemCount;
            itemCount.read(composer);
            // The end is excluded, so an itemCount of 3 gives the indices 0, 1 and 2.
            final IntSpan range = RangeUtils.until(0, ((Number) itemCount.read(composer)).intValue());
            final ArrayList results = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(range, 10));
            final IntSpanIterator iterator = range.iterator();
            while (iterator.hasNextValue) {
                final int nextInt = iterator.nextInt();
                IntValueProperty state = this.state;
                // Reads the state's current value on every row, so exactly the matching index
                // shows as selected.
                final boolean selected = nextInt == state.currentValue();
                final String subtitle = (String) ItemListParameters.subtitle.read(composer);
                final boolean showBadge = (Boolean) ItemListParameters.showBadge.read(composer);
                final int badgeCount = ((Number) ItemListParameters.badgeCount.read(composer)).intValue();
                final String title = "Mein Item " + nextInt;
                composer.setPosition(731505354);
                // When applyInt returns true or the slot is EMPTY, a new IntDispatchTask for this
                // index and state is stored, so rows do not share one handler.
                boolean indexChanged = composer.applyInt(nextInt);
                Object remembered = composer.getSelected();
                if (indexChanged || remembered == Composer.EmptyHolder.EMPTY) {
                    remembered = new IntDispatchTask(nextInt, state);
                    composer.setValue(remembered);
                }
                final Function0 onClick = (Function0) remembered;
                composer.resume();
                TabComposables.TabRow(null, selected, subtitle, items, title, showBadge, badgeCount, onClick, composer, 0, 1);
                results.add(Unit.INSTANCE);
            }
        }
        return Unit.INSTANCE;
    }
}
