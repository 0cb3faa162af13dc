/*
 * Holds every argument of one ComposeBannerKt.BannerContent call, so the call can be repeated
 * later with a new Composer. invoke passes the stored values through unchanged. It sets the lowest
 * bit of the first flag word before passing both flag words through updateChangedFlags, and passes
 * the third flag word as is.
 */
package talnolor;

public final class IconRenderArgs implements Function2 {
    public final androidx.compose.ui.f modifier;
    public final String contentDescription;
    public final boolean enabled;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final Painter painter;
    public final boolean selected;
    public final AlarmState state;
    public final String text;
    public final String title;
    public final CharSequence subtitle;
    public final String label;

    public final AlarmKind colors;
    public final Function1 onClick;

    /**
     * The constructor takes its arguments in a different order from the field declarations. The
     * three trailing ints become flagsA, flagsB and flagsC in that order.
     */
    public IconRenderArgs(androidx.compose.ui.f fVar, AlarmState alarmState, Painter painter, String str, String str2, CharSequence charSequence, String str3, String str4, boolean z, boolean z2, AlarmKind alarmKind, Function1 function1, int i, int i2, int i3) {
        this.modifier = fVar;
        this.state = alarmState;
        this.painter = painter;
        this.contentDescription = str;
        this.title = str2;
        this.subtitle = charSequence;
        this.text = str3;
        this.label = str4;
        this.enabled = z;
        this.selected = z2;
        this.colors = alarmKind;
        this.onClick = function1;
        this.flagsA = i;
        this.flagsB = i2;
        this.flagsC = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ComposeBannerKt.BannerContent(this.modifier, this.state, this.painter, this.contentDescription, this.title, this.subtitle, this.text, this.label, this.enabled, this.selected, this.colors, this.onClick, composer, ChangedFlags.updateChangedFlags(this.flagsA | 1), ChangedFlags.updateChangedFlags(this.flagsB), this.flagsC);
        return Unit.INSTANCE;
    }
}
