/*
 * Restart lambda that calls the tariff info box renderer again for one group, with the captured
 * scope and flags.
 */
package talnolor;

import de.talnolor.tariff.TariffInfoBoxGroupDefinition;

public final class ContentInvoker2 implements Function2 {
    public final TariffInfoBoxRenderer renderer;
    public final BodyScope scope;
    public final TariffInfoBoxGroupDefinition group;
    public final int changed;

    public ContentInvoker2(TariffInfoBoxRenderer renderer, BodyScope bodyScope, TariffInfoBoxGroupDefinition tariffInfoBoxGroupDefinition, int i) {
        this.renderer = renderer;
        this.scope = bodyScope;
        this.group = tariffInfoBoxGroupDefinition;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The incoming int argument is ignored. The stored changed flags, with their lowest bit
        // set, go through ComposeUpdateFlags instead.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = ComposeUpdateFlags.updateChangedFlags(this.changed | 1);
        this.renderer.render(this.scope, this.group, composer, flags);
        return Unit.INSTANCE;
    }
}
