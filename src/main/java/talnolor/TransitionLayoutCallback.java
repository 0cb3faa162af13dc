package talnolor;

import de.talnolor.ui.view.MagicalTransitionLayout;

public final class TransitionLayoutCallback implements Function0 {

    public final MagicalTransitionLayout layout;
    public final SearchItem state;

    public TransitionLayoutCallback(MagicalTransitionLayout magicalTransitionLayout, SearchItem searchItem) {
        this.layout = magicalTransitionLayout;
        this.state = searchItem;
    }

    @Override
    public Object invoke() {
        this.layout.setCurrentLayout(2);
        this.state.expanded = true;
        return Unit.INSTANCE;
    }
}
