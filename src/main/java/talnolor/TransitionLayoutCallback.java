/*
 * Callback that switches the transition layout to layout 2 and marks the search item as expanded,
 * so the view and the item state change together.
 */
package talnolor;

import de.talnolor.ui.view.MagicalTransitionLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TransitionLayoutCallback implements Function0<Unit> {

    public final MagicalTransitionLayout layout;
    public final SearchItem state;

    public TransitionLayoutCallback(MagicalTransitionLayout magicalTransitionLayout, SearchItem searchItem) {
        this.layout = magicalTransitionLayout;
        this.state = searchItem;
    }

    @Override
    public Unit invoke() {
        this.layout.setCurrentLayout(2);
        this.state.expanded = true;
        return Unit.INSTANCE;
    }
}
