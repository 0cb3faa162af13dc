/*
 * Captures every argument of one ImageBadge call so the call can be repeated later with the same
 * values. invoke receives a Composer and an ignored int, and re-runs ImageBadge with the captured
 * arguments.
 */
package talnolor;

public final class ComposableFunctionLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final AvatarState colors;
    public final Painter icon;
    public final boolean enabled;
    public final String label;
    public final AvatarSize shape;
    public final Integer maxLines;
    public final Painter trailingIcon;
    public final Float width;
    public final Function0 content;
    /**
     * changed and changedMask are the two flag words passed with the original call. They are
     * handed back on each replay.
     */
    public final int changed;
    public final int changedMask;

    public ComposableFunctionLambda(androidx.compose.ui.Modifier modifier, AvatarState avatarState, Painter painter, boolean z, String str, AvatarSize avatarSize, Integer num, Painter painter2, Float f, Function0 function0, int changed,
            int changedMask) {
        this.modifier = modifier;
        this.colors = avatarState;
        this.icon = painter;
        this.enabled = z;
        this.label = str;
        this.shape = avatarSize;
        this.maxLines = num;
        this.trailingIcon = painter2;
        this.width = f;
        this.content = function0;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit of the stored changed flags is set before they are passed through
        // updateChangedFlags, so the replayed call does not reuse the flags unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ImageBadgeKt.ImageBadge(this.modifier, this.colors, this.icon, this.enabled, this.label, this.shape, this.maxLines, this.trailingIcon, this.width, this.content, composer, flags, this.changedMask);
        return Unit.INSTANCE;
    }
}
