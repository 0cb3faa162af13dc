/*
 * Compose callback that renders an IconContent2 with its captured tint, colors and enabled flag,
 * passing on the Composer it receives.
 */
package talnolor;

public final class IconContentFunction implements Function2 {
    public final IconContent2 content;
    public final ButtonIconTint tint;
    public final ButtonColors2 colors;
    public final boolean enabled;
    public final int changed;

    public IconContentFunction(IconContent2 iconContent2, ButtonIconTint buttonIconTint, ButtonColors2 buttonColors2, boolean z, int i) {
        this.content = iconContent2;
        this.tint = buttonIconTint;
        this.colors = buttonColors2;
        this.enabled = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed is ORed with 1 and passed through ChangedFlags.update to give the flags for this
        // render call.
        int flags = ChangedFlags.update(this.changed | 1);
        this.content.render(this.tint, this.colors, this.enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
