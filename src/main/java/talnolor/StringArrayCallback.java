/*
 * Receives an array of event strings. When the array is not null, it launches HandleBlock for the
 * owner and those events in the lifecycle scope of owner.scopeOwner; a null array does nothing.
 * Unit is returned either way, without waiting for the launched work.
 */
package talnolor;

public final class StringArrayCallback implements SingleArgFunction {

    public final StringArrayHandler owner;

    @Override
    public final Object invoke(Object e) {
        StringArrayHandler owner = this.owner;
        String[] events = (String[]) e;
        if (events != null) {
            CoroutineLauncher.launch(WebbugTracker.lifecycleScope(owner.scopeOwner), null, null,
                    new StringArrayHandler.HandleBlock(owner, events, null), 3);
        }
        return UnitValue.instance;
    }

    public StringArrayCallback(StringArrayHandler owner) {
        this.owner = owner;
    }
}
