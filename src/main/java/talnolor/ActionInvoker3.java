/*
 * Function2 callback that calls TripPlannerIconButton again with the stored composable and state
 * holder. It passes in the Composer it receives and the stored changed flags with bit 1 set.
 */
package talnolor;

public final class ActionInvoker3 implements Function2 {

    public final IconPainter stateHolder;
    public final Function0 composable;
    public final int changedFlags;


    @Override
    public final Object invoke(Object param1, Object param2) {
        ((Integer) param2).intValue();
        TripPlannerFieldsKt.TripPlannerIconButton(
                this.composable,
                this.stateHolder,
                (Composer) param1,
                ChangedFlags.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }

    public ActionInvoker3(Function0 composable, IconPainter stateHolder, final int changedFlags) {
        this.composable = composable;
        this.stateHolder = stateHolder;
        this.changedFlags = changedFlags;
    }
}
