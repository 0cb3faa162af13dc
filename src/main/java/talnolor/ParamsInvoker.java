/*
 * Compose restart callback that redraws one drop-down item from the captured title, icon,
 * subtitle, enabled flag and action. On invoke it passes these, with the current composer and the
 * flags OR-ed with 1 through ChangedFlags.update, to EventsOverviewKt.DropDownItem, and returns
 * Unit.
 */
package talnolor;

public final class ParamsInvoker implements Function2 {
    public final String title;
    public final Icon3 state;
    public final String subtitle;
    public final boolean enabled;
    public final Function0 onAction;
    public final int flags;

    public ParamsInvoker(String str, Icon3 icon2, String str2, boolean z, Function0 function0, int i) {
        this.title = str;
        this.state = icon2;
        this.subtitle = str2;
        this.enabled = z;
        this.onAction = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        EventsOverviewKt.DropDownItem(this.title, this.state, this.subtitle, this.enabled, this.onAction, composer, ChangedFlags.update(this.flags | 1));
        return Unit.INSTANCE;
    }
}
