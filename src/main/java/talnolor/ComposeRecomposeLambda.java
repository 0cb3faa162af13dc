/*
 * Replays the fragment's NavigationBarTopContent call with the captured state holder, the Composer
 * from invoke's first argument and the changed mask with its lowest bit set. The second argument
 * must be an Integer, but its value is ignored.
 */
package talnolor;

public final class ComposeRecomposeLambda implements Function2 {
    public final NavigationBarFragment $fragment;
    public final LazyStateHolder $stateHolder;
    public final int $$changed;

    public ComposeRecomposeLambda(NavigationBarFragment navigationBarFragment, LazyStateHolder state, int changed) {
        this.$fragment = navigationBarFragment;
        this.$stateHolder = state;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        this.$fragment.NavigationBarTopContent(this.$stateHolder, (Composer) obj, ChangedFlags.update(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
