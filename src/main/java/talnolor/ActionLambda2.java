/*
 * Function2 that calls host.content again with the captured options, callbacks and enabled flag,
 * passing along the Composer it receives and a flags value built from the captured changed value.
 * It returns Unit.INSTANCE, and its Integer argument is unboxed without being used in the call.
 */
package talnolor;

public final class ActionLambda2 implements Function2 {
    public final AgreementListDelegate host;
    public final ButtonIconTint options;
    public final FabVisibilityBinding callbacks;
    public final boolean enabled;
    public final int changed;

    public ActionLambda2(AgreementListDelegate host, ButtonIconTint options, FabVisibilityBinding callbacks, boolean enabled, int changed) {
        this.host = host;
        this.options = options;
        this.callbacks = callbacks;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        Composer composer = (Composer)object1;
        ((Integer)object2).intValue();
        // The lowest bit is forced on before ChangedFlags.update. For example, changed 6 (binary
        // 110) becomes 7 (binary 111).
        int flags = ChangedFlags.update(this.changed | 0x1);
        ButtonIconTint options = this.options;
        FabVisibilityBinding callbacks = this.callbacks;
        boolean bool = this.enabled;
        AgreementListDelegate host = this.host;
        host.content(options, callbacks, bool, composer, flags);
        return Unit.INSTANCE;
    }
}
