/*
 * Calls ProductFilterComposables.toggleItem again with the arguments captured at construction and
 * the Composer given as first argument. The fields hold those arguments unchanged.
 */
package talnolor;

public final class ToggleItemLambda implements Function2 {
    public final Modifier $modifier;
    public final RequestFilter2 $requestFilter;
    public final AlarmKind $alarmKind;
    public final String $title;
    public final Function2 $content;
    public final int $$changed;
    public final int $$default;

    public ToggleItemLambda(Modifier modifier, RequestFilter2 requestFilter, AlarmKind alarmKind, String title, Function2 content, int changed, int defaults) {
        this.$modifier = modifier;
        this.$requestFilter = requestFilter;
        this.$alarmKind = alarmKind;
        this.$title = title;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The Integer second argument is unboxed but not used. changed gets bit 0 set before
     * updateChangedFlags, defaults pass through as given, and the result is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        ProductFilterComposables.toggleItem(this.$modifier, this.$requestFilter, this.$alarmKind, this.$title, this.$content, (Composer) obj, ChangedFlags.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
